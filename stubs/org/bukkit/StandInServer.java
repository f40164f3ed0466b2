// Stand-in for a Bukkit server: enables the plugin and runs what players type.
package org.bukkit;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager {

	final List<Player> players = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private JavaPlugin plugin;

	/** Players are NAME[:op][:permission...]; their messages go to out as NAME: message. */
	public StandInServer(PrintStream out, String... players) throws ReflectiveOperationException {
		Bukkit.server = this;
		for (String player : players) {
			List<String> words = List.of(player.split(":"));
			this.players.add(new Player() {
				public String getName() {
					return words.get(0);
				}

				public void sendMessage(String message) {
					out.println(getName() + ": " + message);
				}

				public boolean hasPermission(String name) {
					// Ops pass every check here, while in Bukkit an op lacks a permission whose
					// default is false.
					return isOp() || words.lastIndexOf(name) > 0;
				}

				public boolean isOp() {
					return words.lastIndexOf("op") > 0;
				}
			});
		}
		String main = new Yaml().<Map<String, String>>load(getClass().getResourceAsStream("/plugin.yml")).get("main");
		plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
		plugin.onEnable();
	}

	@Override
	public Plugin[] getPlugins() {
		return new Plugin[] { plugin };
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** Runs a line NAME /command args as that player types it. */
	public void run(String line) throws ReflectiveOperationException {
		String[] typed = line.split(" ", 2);
		for (Player player : players) {
			if (typed.length == 2 && player.getName().equals(typed[0])) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, typed[1]);
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						// Priority is ignored and handlers run in reflection order, while Bukkit
						// runs LOWEST handlers before NORMAL ones.
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
							method.invoke(listener, event);
						}
					}
				}
				if (event.isCancelled()) {
					return;
				}
				String[] args = event.getMessage().substring(1).split(" ");
				PluginCommand command = plugin.getCommand(args[0].toLowerCase());
				// Only the plugin's own commands are known here, while a Bukkit server also has
				// built-ins such as /plugins.
				if (command == null) {
					player.sendMessage("Unknown command.");
				} else {
					command.getExecutor().onCommand(player, command, args[0], Arrays.copyOfRange(args, 1, args.length));
				}
			}
		}
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		StandInServer server = new StandInServer(System.out, args);
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			server.run(in.nextLine());
		}
	}
}
