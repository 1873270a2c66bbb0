// Stand-in for Bukkit's JavaPlugin (no registry serves it).
package org.bukkit.plugin.java;

import org.bukkit.command.*;

public abstract class JavaPlugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
