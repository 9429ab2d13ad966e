// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import standin.Server;

public class InventoryClickEvent {

	private final HumanEntity who;
	private final Inventory clicked;
	private final ItemStack current;
	private final Inventory top;
	private final boolean shift;

	public InventoryClickEvent(HumanEntity who, Inventory clicked, ItemStack current, Inventory top, boolean shift) {
		this.who = who;
		this.clicked = clicked;
		this.current = current;
		this.top = top;
		this.shift = shift;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public Inventory getInventory() {
		return top;
	}

	public boolean isShiftClick() {
		return shift;
	}

	/**
	 * Writes a server-wide flag rather than event state, unlike Bukkit.
	 */
	public void setCancelled(boolean cancel) {
		Server.current.cancelled = cancel;
	}

}
