/*
 * Answers the coins command from a player with no arguments by sending a framed info box with
 * plugin credits; in any other case nothing is sent.
 */
package de.obvotec.coins.api;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDcoins implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("coins")) {
			if(sender instanceof Player) {
				if(args.length == 0) {
			sender.sendMessage("§8[]§8§m----------§r§8[] §bCOINS §8[]§8§m----------§r§8[]");
			sender.sendMessage("§3");
			sender.sendMessage("§8> §7Plugin by§8: §eexampleAuthor");
			sender.sendMessage("§8> §7Plugin Version§8: §e1.0");
			sender.sendMessage("§3");
			sender.sendMessage("§8[]§8§m----------§r§8[] §bCOINS §8[]§8§m----------§r§8[]");
				}
				

			}
		}
		// Returns true in every case, so Bukkit never prints the command's usage text, even for
		// console senders or extra arguments.
		return true;
	}

}
