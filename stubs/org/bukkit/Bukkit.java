// Stand-in for a Bukkit server (no registry serves one): loads the plug-in, runs typed commands.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	private static final Map<String, CommandSender> players = new HashMap<>();

	/**
	 * Returns nothing here, while Bukkit's broadcast returns how many senders received the
	 * message.
	 */
	public static void broadcast(String message, String permission) {
		players.values().stream().filter(player -> player.hasPermission(permission)).forEach(player -> player.sendMessage(message));
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		players.clear();
		for (String arg : args) {
			String[] part = arg.split("=", 2);
			List<String> permissions = Arrays.asList((part.length > 1 ? part[1] : "").split(","));
			players.put(part[0], new CommandSender() {
				public void sendMessage(String message) {
					out.println("[" + part[0] + "] " + message);
				}
				public boolean hasPermission(String permission) {
					return permissions.contains(permission);
				}
				public String getName() {
					return part[0];
				}
			});
		}
		Map<?, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" +");
			String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
			if (players.containsKey(words[0]) && ((Map<?, ?>) description.get("commands")).containsKey(label.toLowerCase())) {
				// The boolean result is ignored here, while Bukkit shows the plugin.yml usage text
				// when onCommand returns false.
				plugin.onCommand(players.get(words[0]), new Command(label.toLowerCase()), label,
						Arrays.copyOfRange(words, 2, words.length));
			} else {
				out.println("Unknown player or command: " + line);
			}
		}
		plugin.onDisable();
	}
}
