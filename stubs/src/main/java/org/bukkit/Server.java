package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API: the game server as a plug-in sees it.
 */
public interface Server {

	PluginManager getPluginManager();

	/** Sends the message to every online player. */
	void broadcastMessage(String message);
}
