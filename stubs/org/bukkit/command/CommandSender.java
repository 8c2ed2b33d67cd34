// Stand-in for Bukkit's CommandSender; what it is sent goes to the console.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

public class CommandSender {
	public final Set<String> permissions = new HashSet<>();
	public boolean op;
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public boolean isOp() {
		return op;
	}
}
