// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.Server;

/**
 * getCommand returns any command of that name, whereas Bukkit gives null for another plugin's
 * command.
 */
public abstract class JavaPlugin implements Plugin {

	public PluginCommand getCommand(String name) {
		return Server.current.commands.get(name);
	}

	public void onEnable() {
	}

}
