package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit game server, not a game server: it loads plug-ins by their plugin.yml and
 * lets a person type as players on the console, one line at a time:
 * "join NAME" or "join NAME op", "NAME /LABEL ARGS..." for a command, "NAME TEXT" for chat, and
 * "stop". Every message that a player receives is printed as "[NAME] message".
 */
public class ConsoleServer implements Server {

	private record Declared(JavaPlugin plugin, Command command) {
	}

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	/** Each declared command name and alias, lower-cased. */
	private final Map<String, Declared> commands = new HashMap<>();
	private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();

	public ConsoleServer(PrintStream out) {
		this.out = out;
	}

	/** Loads each plug-in jar that the arguments name, then reads the console until "stop". */
	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		for (String path : args) {
			server.load(Path.of(path));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Loads and enables the plug-in in a jar, or in a folder laid out like one. */
	@SuppressWarnings("unchecked")
	public void load(Path path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toUri().toURL() }, getClass().getClassLoader());
		URL manifest = loader.findResource("plugin.yml");
		if (manifest == null) {
			throw new IOException(path + " holds no plugin.yml");
		}
		Map<String, Object> description;
		try (InputStream in = manifest.openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(String.valueOf(description.get("version"))));

		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Declared command = new Declared(plugin, new Command(entry.getKey()));
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
			for (Object alias : aliases instanceof List ? (List<Object>) aliases : aliases == null ? List.of() : List.of(aliases)) {
				commands.put(String.valueOf(alias).toLowerCase(), command);
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Reads console lines until "stop" or the end of input, then disables every plug-in. */
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+", 2);
			String rest = words.length > 1 ? words[1] : "";
			if (words[0].isEmpty()) {
				continue;
			}
			if (words[0].equals("join") && !rest.isEmpty()) {
				String[] join = rest.split("\\s+");
				ConsolePlayer player = new ConsolePlayer(join[0], join.length > 1 && join[1].equals("op"));
				players.put(player.name, player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				continue;
			}
			ConsolePlayer player = players.get(words[0]);
			if (player == null) {
				out.println("No player named " + words[0] + " has joined.");
			} else if (rest.startsWith("/")) {
				String[] typed = rest.substring(1).split("\\s+");
				Declared command = commands.get(typed[0].toLowerCase());
				if (command == null) {
					player.sendMessage("Unknown command: /" + typed[0]);
				} else {
					command.plugin().onCommand(player, command.command(), typed[0], Arrays.copyOfRange(typed, 1, typed.length));
				}
			} else {
				PlayerChatEvent event = new PlayerChatEvent(player, rest);
				pluginManager.callEvent(event);
				broadcastMessage(String.format(event.getFormat(), player.name, event.getMessage()));
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public void broadcastMessage(String message) {
		for (ConsolePlayer player : players.values()) {
			player.sendMessage(message);
		}
	}

	/** A player typed on the console; what it receives is printed under its name. */
	private class ConsolePlayer implements Player {

		private final String name;
		private final boolean op;

		ConsolePlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		@Override
		public boolean isOp() {
			return op;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public Server getServer() {
			return ConsoleServer.this;
		}
	}
}
