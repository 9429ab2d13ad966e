// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	DIAMOND, IRON_INGOT, DIAMOND_SWORD, GRASS, STONE, MOB_SPAWNER, LOG, COAL
}
