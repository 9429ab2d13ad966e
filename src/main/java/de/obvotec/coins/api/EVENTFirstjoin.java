/*
 * On every join, creates the points folder if needed and then the player's points file, which
 * needs that folder to exist.
 */
package de.obvotec.coins.api;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EVENTFirstjoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		PointsToqe.createStartFile();
		PointsToqe.createPlayerFile(p);
	}

}
