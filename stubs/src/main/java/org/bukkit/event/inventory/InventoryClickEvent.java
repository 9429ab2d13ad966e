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

	public InventoryClickEvent(HumanEntity who, Inventory clicked, ItemStack current) {
		this.who = who;
		this.clicked = clicked;
		this.current = current;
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

	public void setCancelled(boolean cancel) {
		Server.current.cancelled = cancel;
	}

}
