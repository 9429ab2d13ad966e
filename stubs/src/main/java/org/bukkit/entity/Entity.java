// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

	EntityType getType();

	World getWorld();

	Location getLocation();

	UUID getUniqueId();

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

}
