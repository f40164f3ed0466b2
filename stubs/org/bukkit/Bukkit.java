// Stand-in for Bukkit's Bukkit class.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static StandInServer server;

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players;
	}

	public static PluginManager getPluginManager() {
		// The server itself is the manager.
		return server;
	}
}
