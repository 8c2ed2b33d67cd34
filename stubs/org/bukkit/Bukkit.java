// Stand-in for a Bukkit server: loads the plugin of plugin.yml, plays console lines to it.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final Bukkit server = new Bukkit();
	public final Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
	private final ArrayList<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner console = new Scanner(System.in);
		for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop");) {
			String[] words = line.split(" ");
			if (words[0].equals("op")) {
				server.player(words[1]).op = true;
			} else if (words[0].equals("perm")) {
				server.player(words[1]).permissions.add(words[2]);
			} else if (words.length > 1 && words[1].startsWith("/") && ((Map<?, ?>) server.description.get("commands")).containsKey(words[1].substring(1))) {
				String label = words[1].substring(1);
				plugin.onCommand(server.player(words[0]), new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(server.player(words[0]), line.substring(words[0].length()).strip());
				for (Listener listener : server.listeners) {
					for (Method method : listener.getClass().getMethods()) {
						if (method.isAnnotationPresent(EventHandler.class)) {
							// Here every @EventHandler method of each listener gets the chat
							// event, whatever its parameter type; Bukkit dispatches by the
							// handler's declared event type and priority.
							method.invoke(listener, event);
						}
					}
				}
				System.out.println(event.cancelled ? words[0] + "'s message was cancelled" : "<" + words[0] + "> " + event.getMessage());
			}
		}
		plugin.onDisable();
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public static Bukkit getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getGlobal();
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here; Bukkit records it as the owner of the handlers.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
}
