// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {

	public static PluginManager getPluginManager() {
		return Server.current.plugins;
	}

	/**
	 * Ignores owner; Bukkit keeps it as holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Server.ServerInventory(size, title);
	}

}
