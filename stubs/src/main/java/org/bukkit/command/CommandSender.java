package org.bukkit.command;

import org.bukkit.Server;

/**
 * Stand-in for the Bukkit API: whoever typed a command.
 */
public interface CommandSender {

	boolean isOp();

	void sendMessage(String message);

	Server getServer();
}
