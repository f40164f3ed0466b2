// Stand-in for Bukkit's JavaPlugin: config in plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final File file = new File("plugins/" + getName(), "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	@Override
	public String getName() {
		return (String) description.get("name");
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	@Override
	public void reloadConfig() {
		// A missing file throws here, while Bukkit loads an empty config with the jar's defaults.
		config = new FileConfiguration(file);
	}

	@Override
	public void saveConfig() {
		getConfig().save(file);
	}

	public void saveDefaultConfig() {
		file.getParentFile().mkdirs();
		try {
			if (!file.exists()) {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public PluginCommand getCommand(String name) {
		// The lookup is case-sensitive here, while Bukkit lowercases the name first.
		return ((Map<?, ?>) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, PluginCommand::new) : null;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return Arrays.stream(Bukkit.getPluginManager().getPlugins()).filter(clazz::isInstance).map(clazz::cast).findFirst().orElseThrow();
	}
}
