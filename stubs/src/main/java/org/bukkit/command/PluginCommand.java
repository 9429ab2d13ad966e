// Stand-in for the Bukkit API.
package org.bukkit.command;

import standin.Server;

/**
 * Stores executors in a shared server map, whereas Bukkit keeps the executor on the command
 * itself.
 */
public final class PluginCommand extends Command {

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		Server.current.executors.put(this, executor);
	}

}
