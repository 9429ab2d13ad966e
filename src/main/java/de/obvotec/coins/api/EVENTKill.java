/*
 * Pays 5 coins to a player who kills another player and takes 1 coin from the victim, but only
 * while the victim still has more than zero.
 */
package de.obvotec.coins.api;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class EVENTKill implements Listener {

	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		Player victim = e.getEntity();
		if (victim.getKiller() != null || victim.getKiller() instanceof Player) {
			Player killer = victim.getKiller();
			killer.sendMessage("§7");
			killer.sendMessage("§7» Für den Kill an §e" + victim.getName() + " §7wurde dir §c5 Coins §7gegeben");
			killer.sendMessage("§7");
			PointsToqe.addPoints(killer, 5);
			// This check keeps the victim from dropping below zero: at 1 coin they go to 0, and at
			// 0 they only get a notice.
			if (PointsToqe.getPoints(victim) > 0) {
				victim.sendMessage("§7");
				victim.sendMessage("§7» Für den Tod an §e" + killer.getName() + " §7hast du §c-1 Coin §7verloren!");
				victim.sendMessage("§7");
				PointsToqe.removePoints(victim, 1);
			} else {
				victim.sendMessage("§7");
				victim.sendMessage("§7» Da du bereits keine Coins mehr besitzt wird dir keine §cPunkte §7abgezogen§7!");
				victim.sendMessage("§7");
			}
		}
	}

}
