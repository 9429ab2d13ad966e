package de.obvotec.coins.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

class CoinsTest {

	/**
	 * Expected shop opening: 27 slots, three items with slot and name, then cancelled, which the
	 * server prints when a handler cancelled the right-click.
	 */
	private static final String OPEN_SHOP = "[Bob] opens §5§lShop (27 slots)\n[Bob]   10: IRON_INGOT §7Eisen - §610 Coins\n"
			+ "[Bob]   13: DIAMOND_SWORD §bDiamantenschwert - §615 Coins\n[Bob]   16: DIAMOND §bDiamant §7- §615 Coins\ncancelled\n";
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// File.delete removes only empty folders, so the files go first; a missing folder leaves
		// nothing to delete.
		File folder = new File("plugins/PointsToqe");
		for (File f : folder.exists() ? folder.listFiles() : new File[0]) {
			f.delete();
		}
		folder.delete();
		// Redirected before the server loads, so the plugin's enable lines land in the buffer that
		// enablePrintsConsoleLine reads without run.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	@AfterEach
	void stop() {
		System.setOut(stdout);
	}

	/**
	 * Clears the buffer first and decodes as UTF-8, so the § colour codes compare correctly.
	 */
	private String run(String... lines) throws IOException {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	private Path file(String player) {
		// Same offline UUID the server gives a player, so this path is the plugin's balance file
		// for that name.
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8));
		return Paths.get("plugins/PointsToqe/" + id + ".yml");
	}

	private String balance(String player) throws IOException {
		return new String(Files.readAllBytes(file(player)), StandardCharsets.UTF_8).trim();
	}

	private void setBalance(String player, int points) throws IOException {
		Files.write(file(player), ("Points: " + points + "\n").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enablePrintsConsoleLine() throws IOException {
		assertEquals("§7Dieses Plugin hat ExampleDev programmiert!\nEnabled Coins 1.0\n", out.toString("UTF-8"));
	}

	@Test
	void coinsShowsInfoToPlayersOnly() throws IOException {
		String info = run("join Alice", "Alice /coins");
		assertEquals(6, info.split("\n").length);
		assertTrue(info.contains("[Alice] §8> §7Plugin by§8: §eexampleAuthor\n[Alice] §8> §7Plugin Version§8: §e1.0\n"), info);
		assertEquals("", run("console /coins", "Alice /coins x"));
	}

	/**
	 * Checks in order: a non-op is refused, an op with an extra argument gets the usage line, the
	 * console gets nothing and spawns nothing, then an op places exactly one villager with SLOW
	 * for 300000 ticks at amplifier 300000.
	 */
	private void setshop(String command, String name) throws IOException {
		run("join Alice", "join Bob");
		assertTrue(run("Bob " + command).contains("[Bob] §7» Dafür hast du keine §cRechte§7!!"));
		assertTrue(run("op Alice", "Alice " + command + " x").contains("[Alice] §7» Benutze bitte §c" + command + "§7!"));
		assertEquals("", run("console " + command, "entities"));
		assertTrue(run("Alice " + command).contains("[Alice] §7» Du hast den Shop §aerfolgreich §7gesetzt§7!"));
		assertEquals("1 VILLAGER " + name + " (visible) [SLOW 300000t x300000]\n", run("entities"));
	}

	@Test
	void setshopPlacesShopVillager() throws IOException {
		setshop("/setshop", "§5§lShop");
	}

	@Test
	void setshop2PlacesIslandShopVillager() throws IOException {
		setshop("/setshop2", "§a§lIsland §5Shop");
	}

	@Test
	void firstJoinStartsWithTenAndReturningPlayerKeepsBalance() throws IOException {
		// A first join writes 10; once the file holds 3, a second join keeps 3.
		run("join Alice");
		assertEquals("Points: 10", balance("Alice"));
		setBalance("Alice", 3);
		run("join Alice");
		assertEquals("Points: 3", balance("Alice"));
	}

	@Test
	void killGivesFiveAndTakesOneAboveZero() throws IOException {
		// Both start at 10, so Alice ends at 15 and Bob at 9; at 0 Bob loses nothing; Alice's
		// second kill makes 20, and her death with no killer prints nothing and leaves 20.
		String out = run("join Alice", "join Bob", "kill Bob Alice");
		assertTrue(out.contains("[Alice] §7» Für den Kill an §eBob §7wurde dir §c5 Coins §7gegeben"), out);
		assertTrue(out.contains("[Bob] §7» Für den Tod an §eAlice §7hast du §c-1 Coin §7verloren!"), out);
		assertEquals("Points: 15", balance("Alice"));
		assertEquals("Points: 9", balance("Bob"));
		setBalance("Bob", 0);
		assertTrue(run("kill Bob Alice").contains("[Bob] §7» Da du bereits keine Coins mehr besitzt wird dir keine §cPunkte §7abgezogen§7!"));
		assertEquals("Points: 0", balance("Bob"));
		assertEquals("", run("kill Alice"));
		assertEquals("Points: 20", balance("Alice"));
	}

	/**
	 * Setting the balance to exactly the price and expecting 0 after shows the full price is
	 * taken; each buy also closes the inventory and is cancelled.
	 */
	private void buyEach(int villager, int[] slots, int[] prices, String... types) throws IOException {
		for (int i = 0; i < slots.length; i++) {
			setBalance("Bob", prices[i]);
			String out = run("rightclick Bob " + villager, "click Bob " + slots[i]);
			assertTrue(out.contains("[Bob] receives " + types[i] + "\n"), out);
			assertTrue(out.endsWith("[Bob] closes the inventory\ncancelled\n"), out);
			assertEquals("Points: 0", balance("Bob"));
		}
	}

	@Test
	void shopOpensOnItsVillagerOnly() throws IOException {
		// The bare villager spawned first is entity 1 and gives no output; the shop villager is
		// entity 2.
		run("join Alice", "op Alice", "villager Alice", "Alice /setshop", "join Bob");
		assertEquals("", run("rightclick Bob 1"));
		assertEquals(OPEN_SHOP, run("rightclick Bob 2"));
	}

	@Test
	void shopPurchase() throws IOException {
		run("join Alice", "op Alice", "Alice /setshop", "join Bob");
		buyEach(1, new int[] { 10, 13, 16 }, new int[] { 10, 15, 15 }, "IRON_INGOT", "DIAMOND_SWORD", "DIAMOND");
		setBalance("Bob", 14);
		// With 14 coins the 15-coin diamond is refused and the balance stays 14; the empty slot 0
		// is still cancelled.
		assertEquals(OPEN_SHOP + "[Bob] §7\n[Bob] §7» Du hast zu wenige §cCoins§7!\n[Bob] §7\ncancelled\ncancelled\n",
				run("rightclick Bob 1", "click Bob 16", "click Bob 0"));
		assertEquals("Points: 14", balance("Bob"));
		// Slot 27 is the first slot of Bob's own inventory behind the 27 shop slots: a plain click
		// is left alone, a shift-click is cancelled, so nothing moves into the shop.
		assertEquals("", run("click Bob 27"));
		assertEquals("cancelled\n", run("click Bob 27 shift"));
	}

	@Test
	void islandShopOpens() throws IOException {
		run("join Alice", "op Alice", "Alice /setshop2", "join Bob");
		assertEquals("[Bob] opens §a§lIsland §5Shop (45 slots)\n[Bob]   10: IRON_INGOT §7Eisen - §610 Coins\n"
				+ "[Bob]   13: STONE §8Stein - §61 Coins\n[Bob]   16: GRASS §aGrass §7- §61 Coins\n"
				+ "[Bob]   28: COAL §0Kohle §7- §62 Coins\n[Bob]   31: MOB_SPAWNER §8Mobspawner §7- §650 Coins\n"
				+ "[Bob]   34: LOG §aHolz §7- §65 Coins\ncancelled\n", run("rightclick Bob 1"));
	}

	@Test
	void islandShopPurchase() throws IOException {
		run("join Alice", "op Alice", "Alice /setshop2", "join Bob");
		buyEach(1, new int[] { 16, 10, 13, 31, 34, 28 }, new int[] { 1, 10, 1, 50, 5, 2 }, "GRASS", "IRON_INGOT", "STONE",
				"MOB_SPAWNER", "LOG", "COAL");
		run("rightclick Bob 1");
		// Slot 45 is Bob's first own slot behind the 45 shop slots.
		assertEquals("cancelled\n", run("click Bob 45 shift"));
	}

	private Player joined;

	@Test
	void balanceCallsReadAndWriteThePlayerFile() throws IOException {
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onJoin(PlayerJoinEvent e) {
				joined = e.getPlayer();
			}
		}, null);
		run("join Alice");
		// 7 plus 5 minus 3 gives 9, checked in the file and through getPoints.
		PointsToqe.setPoints(joined, 7);
		PointsToqe.addPoints(joined, 5);
		PointsToqe.removePoints(joined, 3);
		assertEquals("Points: 9", balance("Alice"));
		assertEquals(9, PointsToqe.getPoints(joined));
	}

}
