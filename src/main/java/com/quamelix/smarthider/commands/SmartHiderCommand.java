/*
 * Handles the smarthider command for players. The reload subcommand re-reads the config file;
 * enable and disable flip the "enable" config key, save it, and notify online admins. Every reply
 * is a language.* config string with & colour codes translated and %prefix% replaced by the
 * configured prefix. PreprocessEvent reads the same in-memory "enable" flag on each /plugins or
 * /pl, so a change made here applies to the next such command.
 */
package com.quamelix.smarthider.commands;

import com.quamelix.smarthider.SmartHider;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * smarthider [reload,enable,disable]
 *
 */
public class SmartHiderCommand implements CommandExecutor {

	/**
	 * Taken from the plugin instance, so this executor and the listener read and change the same
	 * in-memory configuration.
	 */
	Plugin plugin = SmartHider.getPlugin(SmartHider.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get no reply. Returning true keeps Bukkit from
		// printing the usage text.
		if (!(sender instanceof Player)) {
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("smarthider")) {
			// Each subcommand needs exactly one argument and is matched case-insensitively, so
			// "/smarthider RELOAD" also reloads.
			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if (sender.hasPermission("smarthider.admin.reload")) {
					// The message below is read after the reload, so an edited language.reload
					// text shows at once.
					plugin.reloadConfig();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.reload")
							.replace("%prefix%", plugin.getConfig().getString("prefix"))));
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.noPermission")
							.replace("%prefix%", plugin.getConfig().getString("prefix"))));
				}
			} else if (args.length == 1 && args[0].equalsIgnoreCase("enable")) {
				if (sender.hasPermission("smarthider.admin.enable")) {
					// When the flag is already true, the sender is only told so, yet the in-memory
					// config is still written to disk.
					if (plugin.getConfig().getBoolean("enable")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.wasEnabled")
								.replace("%prefix%", plugin.getConfig().getString("prefix"))));

						plugin.saveConfig();
					} else if (!plugin.getConfig().getBoolean("enable")) {
						// The flag is set before saveConfig so the file keeps it across restarts.
						plugin.getConfig().set("enable", true);
						plugin.saveConfig();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.pluginEnabled")
								.replace("%prefix%", plugin.getConfig().getString("prefix"))));
						// Players who hold smarthider.admin.notification or are operators are told
						// who ran it, through %player%. The sender gets this note too if they
						// qualify.
						for (Player player : Bukkit.getOnlinePlayers()) {
							if (player.hasPermission("smarthider.admin.notification") || (player.isOp())) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.pluginEnabledNote").replace("%prefix%", plugin.getConfig().getString("prefix")).replace("%player%", sender.getName())));
							}
						}
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.noPermission")
							.replace("%prefix%", plugin.getConfig().getString("prefix"))));
				}
			} else if (args.length == 1 && args[0].equalsIgnoreCase("disable")) {
				if (sender.hasPermission("smarthider.admin.disable")) {
					// Unlike enable, the already-disabled case sends a message and does not save
					// the config.
					if (!plugin.getConfig().getBoolean("enable")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.wasDisabled")
								.replace("%prefix%", plugin.getConfig().getString("prefix"))));
					} else if (plugin.getConfig().getBoolean("enable")) {
						plugin.getConfig().set("enable", false);
						plugin.saveConfig();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.pluginDisabled")
								.replace("%prefix%", plugin.getConfig().getString("prefix"))));
						for (Player player : Bukkit.getOnlinePlayers()) {
							if (player.hasPermission("smarthider.admin.notification") || (player.isOp())) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.pluginDisabledNote").replace("%prefix%", plugin.getConfig().getString("prefix")).replace("%player%", sender.getName())));
							}
						}
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.noPermission")
							.replace("%prefix%", plugin.getConfig().getString("prefix"))));
				}
			} else if (args.length == 0) {
				// With no arguments, a holder of any one of the three admin permissions gets
				// notEnoughArgs; anyone else gets noPermission.
				if (sender.hasPermission("smarthider.admin.reload") || sender.hasPermission("smarthider.admin.enable")
						|| sender.hasPermission("smarthider.admin.disable")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.notEnoughArgs")
							.replace("%prefix%", plugin.getConfig().getString("prefix"))));
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.noPermission")
							.replace("%prefix%", plugin.getConfig().getString("prefix"))));
				}
			} else {
				// Two or more arguments, or one unknown word such as "foo", give wrongArgs under
				// the same permission check.
				if (sender.hasPermission("smarthider.admin.reload") || sender.hasPermission("smarthider.admin.enable")
						|| sender.hasPermission("smarthider.admin.disable")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.wrongArgs")
							.replace("%prefix%", plugin.getConfig().getString("prefix"))));
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("language.noPermission")
							.replace("%prefix%", plugin.getConfig().getString("prefix"))));
				}
			}
		}
		// Every path returns true, so Bukkit never shows the usage message.
		return true;
	}
}
