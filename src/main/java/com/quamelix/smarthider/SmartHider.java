/*
 * Enables the plugin by writing the default config.yml when none exists, then routing the
 * smarthider command to SmartHiderCommand and every command preprocess to PreprocessEvent.
 */
package com.quamelix.smarthider;

import com.quamelix.smarthider.commands.SmartHiderCommand;
import com.quamelix.smarthider.events.PreprocessEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hides the plugin list from players without smarthider.show.
 */
public class SmartHider extends JavaPlugin {

	@Override
	public void onEnable() {
		saveDefaultConfig();
		getCommand("smarthider").setExecutor(new SmartHiderCommand());
		Bukkit.getPluginManager().registerEvents(new PreprocessEvent(), this);
	}
}
