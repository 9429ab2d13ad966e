/*
 * Runs the first villager shop: right-clicking a villager named like CMDsetshop's opens a
 * three-row menu of three goods, and clicks in that menu buy the clicked material through
 * PointsToqe. Both handlers match the menu by its title, so the villager name, inventory title and
 * click checks must stay identical.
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

public class EVENTShophandler implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// The shop is recognised only by its title. Clicks in the player's own inventory have a
		// different title and pass through, but for shift-clicks, which would move the stack into
		// the shop.
		if (e.isShiftClick() && e.getInventory().getTitle().equalsIgnoreCase("§5§lShop")) {
			e.setCancelled(true);
		}
		// Purchases are chosen by the clicked item's material, not its slot, and every click in
		// the menu is cancelled so nothing can be taken out.
		if (e.getClickedInventory() != null && e.getClickedInventory().getTitle().equalsIgnoreCase("§5§lShop")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null) {
				return;
			}
			if (e.getCurrentItem().getType() == Material.DIAMOND) {
				buyItem(15, "§bDiamant", p, Material.DIAMOND);
			}
			if (e.getCurrentItem().getType() == Material.IRON_INGOT) {
				buyItem(10, "§7Eisen", p, Material.IRON_INGOT);
			}
			if (e.getCurrentItem().getType() == Material.DIAMOND_SWORD) {
				buyItem(15, "§bDiamantenschwert", p, Material.DIAMOND_SWORD);

		}
	}
}
 
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (e.getRightClicked().getType() == EntityType.VILLAGER) {
			if ("§5§lShop".equalsIgnoreCase(e.getRightClicked().getCustomName())) {
				e.setCancelled(true);
				// 27 slots make three rows of nine; slot = row × 9 + column counting from 0, so
				// 10, 13 and 16 are the second, fifth and eighth columns of the middle row.
				Inventory inv = Bukkit.createInventory(null, 27, "§5§lShop");
				// Prices in these display names are only text; the amounts actually charged are in
				// onClick, so change both together.
				ItemStack i1 = createItem("§bDiamant §7- §615 Coins", Material.DIAMOND);
				ItemStack i2 = createItem("§7Eisen - §610 Coins", Material.IRON_INGOT);
				ItemStack i3 = createItem("§bDiamantenschwert - §615 Coins", Material.DIAMOND_SWORD);
				inv.setItem(16, i1);
				inv.setItem(10, i2);
				inv.setItem(13, i3);
				p.openInventory(inv);
			}
		}

	}

	private ItemStack createItem(String name, Material type) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;

	}

	/**
	 * Charges first, then hands over one plain item without the menu's display name.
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
