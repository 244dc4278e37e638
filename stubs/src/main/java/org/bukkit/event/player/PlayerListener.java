package org.bukkit.event.player;

/**
 * Stand-in for the Bukkit API: a listener for player events. Each method does nothing until a
 * plug-in overrides it.
 */
public class PlayerListener {

	public void onPlayerChat(PlayerChatEvent event) {
	}

	public void onPlayerJoin(PlayerJoinEvent event) {
	}
}
