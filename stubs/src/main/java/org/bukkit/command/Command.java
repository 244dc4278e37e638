package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command that a plug-in declares in its plugin.yml.
 */
public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	/** The name that plugin.yml declares, whichever alias was typed. */
	public String getName() {
		return name;
	}
}
