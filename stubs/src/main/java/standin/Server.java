// Stand-in for a Bukkit server: loads plugins/*.jar and takes player actions, one a line, from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public static Server current;

	/**
	 * The plugin argument is ignored, so null is accepted; Bukkit's plugin manager throws for a
	 * plugin that is not enabled.
	 */
	public final PluginManager plugins = (listener, plugin) -> register(listener);
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final Map<Command, CommandExecutor> executors = new HashMap<>();
	public boolean cancelled;
	private final List<Object[]> handlers = new ArrayList<>();
	private final Map<String, ServerPlayer> players = new HashMap<>();
	private final List<ServerEntity> entities = new ArrayList<>();
	private final World world = (loc, type) -> {
		ServerEntity e = type == EntityType.VILLAGER ? new ServerVillager(loc) : new ServerEntity(type, UUID.randomUUID(), loc);
		entities.add(e);
		return e;
	};
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server() {
		current = this;
		new File("plugins").mkdir();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e.getMessage());
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(name, new PluginCommand(name));
		}
		((JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
		System.out.println("Enabled " + yml.get("name") + " " + yml.get("version"));
	}

	public void handle(String line) {
		String[] w = line.trim().split(" +");
		if (w.length > 1 && w[1].startsWith("/")) {
			CommandSender sender = w[0].equals("console") ? console : player(w[0]);
			String label = w[1].substring(1);
			PluginCommand cmd = commands.get(label);
			CommandExecutor executor = executors.get(cmd);
			if (executor == null) {
				sender.sendMessage("Unknown command: " + w[1]);
			} else if (!executor.onCommand(sender, cmd, label, Arrays.copyOfRange(w, 2, w.length))) {
				sender.sendMessage("/" + label);
			}
		} else if (w[0].equals("join")) {
			call(new PlayerJoinEvent(players.computeIfAbsent(w[1], ServerPlayer::new)));
		} else if (w[0].equals("op")) {
			player(w[1]).op = true;
		} else if (w[0].equals("villager")) {
			world.spawnEntity(player(w[1]).getLocation(), EntityType.VILLAGER);
		} else if (w[0].equals("rightclick")) {
			call(new PlayerInteractEntityEvent(player(w[1]), entities.get(Integer.parseInt(w[2]) - 1)));
		} else if (w[0].equals("click")) {
			ServerPlayer p = player(w[1]);
			int slot = Integer.parseInt(w[2]);
			int top = p.open == null ? 0 : p.open.items.length;
			ServerInventory inv = slot < top ? p.open : p.inventory;
			int index = slot < top ? slot : slot - top;
			boolean shift = w.length > 3 && w[3].equals("shift");
			call(new InventoryClickEvent(p, inv, inv.items[index], p.open == null ? p.inventory : p.open, shift));
			int free = p.open == null ? -1 : Arrays.asList(p.open.items).indexOf(null);
			if (!cancelled && shift && inv == p.inventory && inv.items[index] != null && free >= 0) {
				p.open.items[free] = inv.items[index];
				inv.items[index] = null;
				p.sendMessage("moves " + p.open.items[free].getType() + " into " + p.open.title);
			}
		} else if (w[0].equals("kill")) {
			ServerPlayer victim = player(w[1]);
			victim.killer = w.length > 2 ? player(w[2]) : null;
			call(new PlayerDeathEvent(victim));
		} else if (w[0].equals("entities")) {
			for (int i = 0; i < entities.size(); i++) {
				ServerEntity e = entities.get(i);
				System.out.println((i + 1) + " " + e.type + " " + e.name + (e.nameVisible ? " (visible) " : " ") + e.effects);
			}
		} else {
			throw new IllegalArgumentException("unknown action: " + line);
		}
	}

	private ServerPlayer player(String name) {
		ServerPlayer p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("unknown player: " + name);
		}
		return p;
	}

	private void register(Listener listener) {
		// Only methods declared on the listener's own class are found and no priority is read, so
		// handlers run in registration order, unlike Bukkit.
		for (Method m : listener.getClass().getDeclaredMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.add(new Object[] { listener, m });
			}
		}
	}

	/**
	 * A handler's exception propagates as a RuntimeException, where Bukkit logs it and goes on;
	 * cancellation is one flag for all events, reset here before each call.
	 */
	private void call(Object event) {
		cancelled = false;
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e.getCause());
				}
			}
		}
		if (cancelled) {
			System.out.println("cancelled");
		}
	}

	public static class ServerItemMeta implements ItemMeta {
		String name;

		public void setDisplayName(String name) {
			this.name = name;
		}
	}

	public static class ServerInventory implements Inventory {
		final ItemStack[] items;
		private final String title;

		public ServerInventory(int size, String title) {
			items = new ItemStack[size];
			this.title = title;
		}

		public String getTitle() {
			return title;
		}

		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}
	}

	static class ServerEntity implements LivingEntity {
		final EntityType type;
		private final UUID id;
		private final Location loc;
		final List<PotionEffect> effects = new ArrayList<>();
		String name;
		boolean nameVisible;
		ServerPlayer killer;

		ServerEntity(EntityType type, UUID id, Location loc) {
			this.type = type;
			this.id = id;
			this.loc = loc;
		}

		public EntityType getType() {
			return type;
		}

		public World getWorld() {
			return current.world;
		}

		public Location getLocation() {
			return loc;
		}

		public UUID getUniqueId() {
			return id;
		}

		public String getCustomName() {
			return name;
		}

		public void setCustomName(String name) {
			this.name = name;
		}

		public void setCustomNameVisible(boolean flag) {
			nameVisible = flag;
		}

		public boolean addPotionEffect(PotionEffect effect) {
			return effects.add(effect);
		}

		public Player getKiller() {
			return killer;
		}
	}

	static class ServerVillager extends ServerEntity implements Villager {
		ServerVillager(Location loc) {
			super(EntityType.VILLAGER, UUID.randomUUID(), loc);
		}
	}

	static class ServerPlayer extends ServerEntity implements Player {
		private final String player;
		final ServerPlayerInventory inventory = new ServerPlayerInventory();
		ServerInventory open;
		boolean op;

		ServerPlayer(String player) {
			super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8)), new Location());
			this.player = player;
		}

		public PlayerInventory getInventory() {
			return inventory;
		}

		/**
		 * Prints the title and each filled slot instead of showing a window, and fires no open
		 * event, unlike Bukkit.
		 */
		public InventoryView openInventory(Inventory inventory) {
			open = (ServerInventory) inventory;
			sendMessage("opens " + open.title + " (" + open.items.length + " slots)");
			for (int i = 0; i < open.items.length; i++) {
				if (open.items[i] != null) {
					sendMessage("  " + i + ": " + open.items[i].getType() + " " + ((ServerItemMeta) open.items[i].getItemMeta()).name);
				}
			}
			return new InventoryView() {
			};
		}

		public void closeInventory() {
			open = null;
			sendMessage("closes the inventory");
		}

		public void sendMessage(String message) {
			System.out.println("[" + player + "] " + message);
		}

		public String getName() {
			return player;
		}

		/**
		 * Every permission name gets the op flag, unlike Bukkit, which checks each permission node
		 * and its default.
		 */
		public boolean hasPermission(String name) {
			return op;
		}

		class ServerPlayerInventory extends ServerInventory implements PlayerInventory {
			ServerPlayerInventory() {
				super(36, "Inventory");
			}

			/**
			 * Each item takes the first empty slot and never merges into a matching stack, unlike
			 * Bukkit; amounts are not modelled.
			 */
			public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
				HashMap<Integer, ItemStack> left = new HashMap<>();
				for (int i = 0; i < added.length; i++) {
					int slot = Arrays.asList(items).indexOf(null);
					if (slot < 0) {
						left.put(i, added[i]);
					} else {
						items[slot] = added[i];
						sendMessage("receives " + added[i].getType());
					}
				}
				return left;
			}
		}
	}

}
