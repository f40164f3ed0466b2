/*
 * Drives the plugin through StandInServer, whose constructor enables it, and compares each typed
 * line's chat output exactly. The config file is deleted before every test, so enabling writes a
 * fresh default copy. The players are an op, one with smarthider.show, one with no permissions and
 * one with only smarthider.admin.notification.
 */
package com.quamelix.smarthider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Test;

/** Each job as typed on the stand-in server. */
public class SmartHiderTest {

	private static final Path CONFIG = Path.of("plugins/SmartHider/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		// UTF-8 here must match the decoding in run, or the section signs in messages would not
		// survive the round trip.
		server = new StandInServer(new PrintStream(out, true, "UTF-8"), "admin:op", "steve:smarthider.show", "alex",
				"mod:smarthider.admin.notification");
	}

	/** Runs a line and returns the messages it sent, less the translated prefix. */
	private String run(String line) throws Exception {
		out.reset();
		server.run(line);
		return out.toString("UTF-8").replace("§b[SmartHider] ", "");
	}

	@Test
	public void startWritesDefaultConfig() throws Exception {
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(CONFIG));
	}

	@Test
	public void pluginListOnlyWithShowPermission() throws Exception {
		assertEquals("steve: §7Plugins:\nsteve: §8- §aSmartHider\n", run("steve /pl"));
		// Upper case still counts as the plugins command.
		assertEquals("alex: §cYou may not see the plugins.\n", run("alex /PLUGINS"));
		assertEquals("alex: Unknown command.\n", run("alex /plot"));
	}

	@Test
	public void reloadRereadsFile() throws Exception {
		assertEquals("alex: §cNo permission.\n", run("alex /smarthider reload"));
		// Changing the file on disk proves that the reply comes from a fresh read, not from the
		// config already loaded.
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("Reloaded", "Reread"));
		assertEquals("admin: §aReread.\n", run("admin /smarthider RELOAD"));
	}

	@Test
	public void disableThenEnable() throws Exception {
		// The op and mod, who holds only the notification permission, both get the notice, while
		// steve and alex get nothing.
		assertEquals("admin: §aDisabled.\nadmin: §7admin disabled SmartHider.\nmod: §7admin disabled SmartHider.\n",
				run("admin /smarthider disable"));
		assertTrue(Files.readString(CONFIG).contains("enable: false"));
		assertEquals("admin: §eAlready disabled.\n", run("admin /smarthider disable"));
		// Once disabled, /pl is left to the server, which knows no such command.
		assertEquals("steve: Unknown command.\n", run("steve /pl"));
		assertTrue(run("admin /smarthider enable").endsWith("mod: §7admin enabled SmartHider.\n"));
		assertEquals("admin: §eAlready enabled.\n", run("admin /smarthider enable"));
		assertEquals("alex: §cYou may not see the plugins.\n", run("alex /pl"));
	}

	@Test
	public void missingOrWrongArgument() throws Exception {
		assertEquals("admin: §c/smarthider reload|enable|disable\n", run("admin /smarthider"));
		assertEquals("admin: §cUnknown argument.\n", run("admin /smarthider reload now"));
		assertEquals("alex: §cNo permission.\n", run("alex /smarthider"));
	}
}
