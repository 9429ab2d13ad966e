/*
 * Runs the island shop the same way as EVENTShophandler, but for villagers named like
 * CMDsetshop2's, with a five-row menu of six goods. Each handler checks its own title and villager
 * name, so both can be registered together without one reacting to the other's villager or menu.
 */
package de.obvotec.coins.api;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EVENTShophandler2 implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Also cancels shift-clicks made in the player's own inventory, since those would push the
		// stack into the menu.
		if (e.isShiftClick() && e.getInventory().getTitle().equalsIgnoreCase("§a§lIsland §5Shop")) {
			e.setCancelled(true);
		}
		// At most one branch below runs per click because each checks a different material; these
		// amounts, not the display names, are what gets charged.
		if (e.getClickedInventory() != null && e.getClickedInventory().getTitle().equalsIgnoreCase("§a§lIsland §5Shop")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null) {
				return;
			}
			if (e.getCurrentItem().getType() == Material.GRASS) {
				buyItem(1, "§aGrass", p, Material.GRASS);
			}
			if (e.getCurrentItem().getType() == Material.IRON_INGOT) {
				buyItem(10, "§7Eisen", p, Material.IRON_INGOT);
			}
			if (e.getCurrentItem().getType() == Material.STONE) {
				buyItem(1, "§8Stein", p, Material.STONE);
			}
			if (e.getCurrentItem().getType() == Material.MOB_SPAWNER) {
				buyItem(50, "§8Mobspawner", p, Material.MOB_SPAWNER);
			}
			if (e.getCurrentItem().getType() == Material.LOG) {
				buyItem(5, "§aHolz", p, Material.LOG);
			}
			if (e.getCurrentItem().getType() == Material.COAL) {
				buyItem(2, "§0Kohle", p, Material.COAL);
		}
	}
}
 
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (e.getRightClicked().getType() == EntityType.VILLAGER) {
			if ("§a§lIsland §5Shop".equalsIgnoreCase(e.getRightClicked().getCustomName())) {
				e.setCancelled(true);
				// 45 slots make five rows of nine; the goods sit in columns 2, 5 and 8 of the
				// second row (slots 10, 13, 16) and of the fourth row (28, 31, 34).
				Inventory inv = Bukkit.createInventory(null, 45, "§a§lIsland §5Shop");
				ItemStack i1 = createItem("§aGrass §7- §61 Coins", Material.GRASS);
				ItemStack i2 = createItem("§7Eisen - §610 Coins", Material.IRON_INGOT);
				ItemStack i3 = createItem("§8Stein - §61 Coins", Material.STONE);
				ItemStack i4 = createItem("§8Mobspawner §7- §650 Coins", Material.MOB_SPAWNER);
				ItemStack i5 = createItem("§aHolz §7- §65 Coins", Material.LOG);
				ItemStack i6 = createItem("§0Kohle §7- §62 Coins", Material.COAL);
				inv.setItem(16, i1);
				inv.setItem(10, i2);
				inv.setItem(13, i3);
				inv.setItem(31, i4);
				inv.setItem(34, i5);
				inv.setItem(28, i6);
				p.openInventory(inv);
			}
		}

	}

	/**
	 * Only the menu icon gets a display name; the item handed over on purchase has none.
	 */
	private ItemStack createItem(String name, Material type) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;

	}

	/**
	 * Takes the coins only after the balance check passes, then closes the menu, so each further
	 * purchase needs another right-click on the villager.
	 */
	private void buyItem(int neededCoins, String itemname, Player p, Material itemtype) {
		if (PointsToqe.getPoints(p) >= neededCoins) {
			PointsToqe.removePoints(p, neededCoins);
			p.getInventory().addItem(new ItemStack(itemtype));
			p.sendMessage("§7");
			p.sendMessage("§7» Du hast einen §b" + itemname + " §bgekauft§7!");
			p.sendMessage("§7");
			p.closeInventory();
		} else {
			p.sendMessage("§7");
			p.sendMessage("§7» Du hast zu wenige §cCoins§7!");
			p.sendMessage("§7");
		}
	}

}
