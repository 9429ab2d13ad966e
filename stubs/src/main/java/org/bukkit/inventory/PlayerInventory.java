// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory extends Inventory {

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

}
