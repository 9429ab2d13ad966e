/*
 * Keeps each player's coin balance in its own YAML file named by UUID under plugins/PointsToqe,
 * relative to the server's working directory. Each method that touches a balance reloads the file
 * from disk, and the writers save it straight back, so no balance is cached between calls.
 */
package de.obvotec.coins.api;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PointsToqe {

	public static int getPoints(Player p) {

		File playerFile = new File("plugins/PointsToqe/" + p.getUniqueId() + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(playerFile);

		// A missing file or key reads as 0.
		return cfg.getInt("Points");
	}

	public static void setPoints(Player p, int amount) {

		File playerFile = new File("plugins/PointsToqe/" + p.getUniqueId() + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(playerFile);
		cfg.set("Points", amount);
		try {
			cfg.save(playerFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void addPoints(Player p, int amount) {

		File playerFile = new File("plugins/PointsToqe/" + p.getUniqueId() + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(playerFile);
		cfg.set("Points", cfg.getInt("Points") + amount);
		try {
			cfg.save(playerFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void removePoints(Player p, int amount) {

		File playerFile = new File("plugins/PointsToqe/" + p.getUniqueId() + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(playerFile);
		// No lower bound is applied here; callers check the balance first, as the shops and
		// EVENTKill do.
		cfg.set("Points", cfg.getInt("Points") - amount);
		try {
			cfg.save(playerFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void createStartFile() {

		File statsFolder = new File("plugins/PointsToqe/");
		if (!statsFolder.exists()) {
			// mkdir creates only this last folder, so plugins must already exist.
			statsFolder.mkdir();
		}

	}

	public static void createPlayerFile(Player p) {

		File playerFile = new File("plugins/PointsToqe/" + p.getUniqueId() + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(playerFile);
		// Existing files are left alone, so the starting 10 points are granted only once per UUID.
		if (!playerFile.exists()) {
			try {
				playerFile.createNewFile();
				cfg.set("Points", 10);
				cfg.save(playerFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
