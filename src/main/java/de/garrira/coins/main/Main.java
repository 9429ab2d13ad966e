/*
 * Plugin entry point that binds three command names to their executors and registers four event
 * listeners with Bukkit when enabled; all coin and shop behaviour then runs through those objects.
 */
package de.garrira.coins.main;

import de.obvotec.coins.api.CMDcoins;
import de.obvotec.coins.api.CMDsetshop;
import de.obvotec.coins.api.CMDsetshop2;
import de.obvotec.coins.api.EVENTFirstjoin;
import de.obvotec.coins.api.EVENTKill;
import de.obvotec.coins.api.EVENTShophandler;
import de.obvotec.coins.api.EVENTShophandler2;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    @Override
    public void onEnable() {
        // getCommand returns null for a name missing from plugin.yml, so each name must be
        // declared there.
        getCommand("setshop").setExecutor(new CMDsetshop());
        getCommand("setshop2").setExecutor(new CMDsetshop2());
        getCommand("coins").setExecutor(new CMDcoins());
        PluginManager pm = Bukkit.getPluginManager();
        // Registering with this plugin as owner ties each listener's lifetime to the plugin's.
        pm.registerEvents(new EVENTKill(), this);
        pm.registerEvents(new EVENTFirstjoin(), this);
        pm.registerEvents(new EVENTShophandler(), this);
        pm.registerEvents(new EVENTShophandler2(), this);
        System.out.println("§7Dieses Plugin hat ExampleDev programmiert!");
    }
}
