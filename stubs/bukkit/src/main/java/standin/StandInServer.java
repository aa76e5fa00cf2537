// Stand-in for a Minecraft server (see README), not a game server: it loads the plugins in
// plugins/, keeps players, inventories and listeners, and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ItemFactory {
	private final PrintStream out;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();

	/**
	 * Loads every jar in root/plugins through one class loader and enables it.
	 */
	public StandInServer(File root, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		File[] jars = new File(root, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		jars = jars == null ? new File[0] : jars;
		Arrays.sort(jars);
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		// One class loader for all jars, enabled in file-name order, whereas Bukkit gives each
		// plugin its own loader and orders enabling by declared dependencies.
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		for (File jar : jars) {
			Map<String, Object> yml;
			try (InputStream in = new URL("jar:" + jar.toURI() + "!/plugin.yml").openStream()) {
				yml = new Yaml().load(in);
			}
			Map<String, PluginCommand> own = new HashMap<>();
			if (yml.get("commands") != null) {
				for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
					own.put((String) name, new PluginCommand((String) name));
				}
			}
			commands.putAll(own);
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, jar, new File(root, "plugins/" + yml.get("name")), own);
			plugins.put((String) yml.get("name"), plugin);
		}
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onEnable();
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}

	/**
	 * One console line: join NAME [PERMISSION...], quit NAME, command NAME|console LINE, click NAME SLOT.
	 */
	public void run(String line) {
		String[] words = line.trim().split(" +", 3);
		StandInPlayer player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
		case "join":
			player = new StandInPlayer(words[1], Arrays.asList(line.trim().split(" +")));
			players.put(words[1], player);
			call(new PlayerJoinEvent(player));
			break;
		case "quit":
			call(new PlayerQuitEvent(player));
			player.online = false;
			break;
		case "command":
			String[] args = words[2].split(" +");
			PluginCommand command = commands.get(args[0]);
			CommandSender sender = player != null ? player : m -> out.println("console <- " + m);
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.getExecutor().onCommand(sender, command, args[0], Arrays.copyOfRange(args, 1, args.length));
			}
			break;
		case "click":
			InventoryClickEvent event = new InventoryClickEvent(player.open);
			call(event);
			out.println(player.name + " clicks slot " + words[2] + " of " + player.open.getName() + ": "
					+ (event.isCancelled() ? "cancelled" : "not cancelled"));
			break;
		default:
			out.println("Unknown console command: " + line);
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onDisable();
		}
	}

	public StandInPlayer player(String name) {
		return players.get(name);
	}

	/**
	 * Handlers run in registration order and EventPriority is ignored, unlike Bukkit, which calls
	 * them by priority.
	 */
	private void call(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public OfflinePlayer[] getOfflinePlayers() {
		return players.values().toArray(new OfflinePlayer[0]);
	}

	@Override
	public ItemFactory getItemFactory() {
		return this;
	}

	/**
	 * The holder is ignored and the size is not checked, while CraftBukkit requires a multiple of
	 * 9.
	 */
	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(size, title);
	}

	/**
	 * The plugin argument is ignored, with no check that it is enabled, whereas Bukkit throws for
	 * a disabled plugin.
	 */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Every material gets skull-capable meta here, unlike Bukkit, which picks the meta by
	 * material.
	 */
	@Override
	public ItemMeta getItemMeta(Material material) {
		return new StandInMeta();
	}

	/**
	 * Online from its join; the words of the join line past the name are its permissions.
	 */
	public class StandInPlayer implements Player {
		private final String name;
		private final List<String> permissions;
		private boolean online = true;
		private StandInInventory open;

		StandInPlayer(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions.subList(2, permissions.size());
		}

		@Override
		public String getName() {
			return name;
		}

		/**
		 * From the name, as an offline-mode server makes it.
		 */
		@Override
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public boolean isOnline() {
			return online;
		}

		/**
		 * Only names on the join line count; Bukkit also falls back to the permission's default
		 * and the player's operator status.
		 */
		@Override
		public boolean hasPermission(Permission perm) {
			return permissions.contains(perm.getName());
		}

		@Override
		public void sendMessage(String message) {
			out.println(name + " <- " + message);
		}

		/**
		 * Prints the title and each filled slot's name, owner and lore instead of showing a
		 * window; the cast assumes an inventory made by createInventory.
		 */
		@Override
		public InventoryView openInventory(Inventory inventory) {
			open = (StandInInventory) inventory;
			out.println(name + " opens inventory \"" + open.title + "\"");
			for (int i = 0; i < open.items.length; i++) {
				if (open.items[i] != null) {
					StandInMeta meta = (StandInMeta) open.items[i].getItemMeta();
					out.println("  slot " + i + ": " + meta.displayName + " (head of " + meta.owner + ")");
					for (String lore : meta.lore) {
						out.println("    " + lore);
					}
				}
			}
			return new InventoryView();
		}
	}

	static class StandInInventory implements Inventory {
		private final ItemStack[] items;
		private final String title;

		StandInInventory(int size, String title) {
			this.items = new ItemStack[size];
			this.title = title;
		}

		@Override
		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}

		@Override
		public String getName() {
			return title;
		}
	}

	static class StandInMeta implements SkullMeta {
		private String displayName;
		private List<String> lore = new ArrayList<>();
		private String owner;

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public void setLore(List<String> lore) {
			this.lore = lore;
		}

		@Override
		public boolean setOwner(String owner) {
			this.owner = owner;
			return true;
		}
	}
}
