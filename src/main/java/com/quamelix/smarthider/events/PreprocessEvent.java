package com.quamelix.smarthider.events;

import com.quamelix.smarthider.SmartHider;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

public class PreprocessEvent implements Listener {

	Plugin plugin = SmartHider.getPlugin(SmartHider.class);

	/**
	 * LOWEST runs before other listeners, so the event is already cancelled when they see it.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPreprocess(PlayerCommandPreprocessEvent event) {
		// Compare only the command word so commands like /plot are not caught
		String command = event.getMessage().toLowerCase().split(" ")[0];
		// Only the exact command words /plugins and /pl match, and only while SmartHider is enabled.
		if (plugin.getConfig().getBoolean("enable") && (command.equals("/plugins")
				|| command.equals("/pl"))) {
			// Cancelled for every player, so the server's own list is not shown. Permitted
			// players get this listing instead.
			event.setCancelled(true);
			if (event.getPlayer().hasPermission("smarthider.show")) {
				event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.pluginListHeader").replace("%prefix%", plugin.getConfig().getString("prefix"))));
				for (Plugin listedPlugin : Bukkit.getPluginManager().getPlugins()) {
					event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.pluginList").replace("%prefix%", plugin.getConfig().getString("prefix")).replace("%plugin%", listedPlugin.getName())));
				}
			} else
				event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.cannotSee").replace("%prefix%", plugin.getConfig().getString("prefix"))));
		}
	}
}
