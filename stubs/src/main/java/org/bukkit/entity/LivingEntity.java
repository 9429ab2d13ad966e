// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {

	boolean addPotionEffect(PotionEffect effect);

	Player getKiller();

}
