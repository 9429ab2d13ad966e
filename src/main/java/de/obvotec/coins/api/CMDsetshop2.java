/*
 * Follows the same steps as the first shop command, but for the setshop2 command and the
 * toqe.setshop2 permission, spawning a villager whose name ties it to EVENTShophandler2's larger
 * shop.
 */
package de.obvotec.coins.api;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CMDsetshop2 implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// This if has no braces, so it guards only the player check below; any other command name
		// falls straight through to return true.
		if (command.getName().equalsIgnoreCase("setshop2"))
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("toqe.setshop2")) {
					if (args.length == 0) {
						Villager v = (Villager) p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
						// EVENTShophandler2 opens its shop only for a villager with exactly this
						// name, ignoring case.
						v.setCustomName("§a§lIsland §5Shop");
						v.setCustomNameVisible(true);
						v.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 300000, 300000));
						p.sendMessage("§7");
						p.sendMessage("§7» Du hast den Shop §aerfolgreich §7gesetzt§7!");
						p.sendMessage("§7");
					} else {
						p.sendMessage("§7");
						p.sendMessage("§7» Benutze bitte §c/setshop2§7!");
						p.sendMessage("§7");
					}
				} else {
					p.sendMessage("§7");
					p.sendMessage("§7» Dafür hast du keine §cRechte§7!!");
					p.sendMessage("§7");

				}

			}
		return true;
	}

}
