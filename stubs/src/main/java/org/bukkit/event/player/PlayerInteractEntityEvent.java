// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import standin.Server;

public class PlayerInteractEntityEvent {

	private final Player player;
	private final Entity clicked;

	public PlayerInteractEntityEvent(Player player, Entity clicked) {
		this.player = player;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getRightClicked() {
		return clicked;
	}

	/**
	 * Sets a server-wide flag, not this event's state.
	 */
	public void setCancelled(boolean cancel) {
		Server.current.cancelled = cancel;
	}

}
