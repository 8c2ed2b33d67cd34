/*
 * Runs the stub server in a fresh JVM inside a temporary directory, feeds it console lines on
 * standard input and checks the merged output and the files written under plugins/AntiSwear. Each
 * line is an op or perm grant, a 'Name /command args' call or 'Name text' chat. run closes
 * standard input, which ends the server loop and calls onDisable, so the output can then be read
 * to the end.
 */
package com.drabenor.antiswear;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntiSwearTest {
	/**
	 * A message to Steve as it is printed, including the newline that ends the line before it.
	 */
	static final String TO_STEVE = "\n[to Steve] §8[§cAntiSwear§8] ";
	@TempDir
	Path dir;

	Process start() throws Exception {
		// The test classpath lets the child JVM find the stub server, the plugin and plugin.yml.
		return new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "org.bukkit.Bukkit")
				.directory(dir.toFile()).redirectErrorStream(true).start();
	}

	String run(Process server, String... lines) throws Exception {
		// Closing stdin ends the server loop, so reading stops once the process exits.
		server.outputWriter(UTF_8).append(String.join("\n", lines)).close();
		return String.join("\n", server.inputReader(UTF_8).lines().toList());
	}

	Path file(String name) {
		return dir.resolve("plugins/AntiSwear/" + name);
	}

	@Test
	void enableWritesDefaultsThenKeepsExistingSwearwordsAndStopDisables() throws Exception {
		String output = run(start(), "stop");
		assertTrue(output.contains("has been Enabled!") && output.endsWith("AntiSwear is disabled!"));
		assertTrue(Files.readString(file("config.yml")).contains("dont-swear-message:"));
		assertTrue(Files.readString(file("swearwords.yml")).equals("swearwords:\n- fuck\n- cancer\n- fack\n"));
		Files.writeString(file("swearwords.yml"), "swearwords:\n- heck\n");
		// heck is now cancelled and fuck is echoed, so the edited file was kept.
		assertTrue(run(start(), "Steve heck", "Steve fuck").contains("cancelled\n<Steve> fuck"));
	}

	@Test
	void listedWordIsCancelledUnlessOpOrBypass() throws Exception {
		assertTrue(run(start(), "Steve hello", "Steve you fuck", "op Admin", "Admin fuck", "perm Mod antiswear.bypass", "Mod fuck")
				.contains("<Steve> hello" + TO_STEVE + "§cPlease do not swear!\nSteve's message was cancelled\n<Admin> fuck\n<Mod> fuck"));
	}

	@Test
	void helpShowsWithoutOrWithUnknownArgument() throws Exception {
		// Three pieces mean the help text was printed once for each command.
		assertTrue(run(start(), "Steve /antiswear", "Steve /antiswear foo").split("Shows this menu").length == 3);
	}

	@Test
	void listNeedsPermission() throws Exception {
		assertTrue(run(start(), "Steve /antiswear list", "perm Steve antiswear.list", "Steve /antiswear list")
				.contains("use this command!" + TO_STEVE + "The following words are blocked: [fuck, cancer, fack]"));
	}

	@Test
	void reloadNeedsPermissionAndRereadsSwearwords() throws Exception {
		Process server = start();
		server.outputWriter(UTF_8).append("Steve heck\n").flush();
		// Waits for the first echo so the plugin has started before swearwords.yml changes.
		server.inputReader(UTF_8).lines().anyMatch("<Steve> heck"::equals);
		Files.writeString(file("swearwords.yml"), "swearwords:\n- heck\n");
		assertTrue(run(server, "Steve /antiswear reload", "perm Steve antiswear.reload", "Steve /antiswear reload", "Steve heck")
				.contains("use this command!" + TO_STEVE + "§bThe plugin has been reloaded!" + TO_STEVE + "§cPlease do not swear!"));
	}
}
