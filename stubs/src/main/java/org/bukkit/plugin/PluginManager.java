package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API: keeps the listeners that plug-ins register and hands each event to
 * them.
 */
public class PluginManager {

	private record Registration(Event.Type type, PlayerListener listener, Event.Priority priority) {
	}

	private final List<Registration> registrations = new ArrayList<>();

	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		registrations.add(new Registration(type, listener, priority));
	}

	/**
	 * Hands the event to every listener registered for its type, in priority order; listeners of
	 * the same priority run in the order that they were registered.
	 */
	public void callEvent(Event event) {
		for (Event.Priority priority : Event.Priority.values()) {
			for (Registration registration : registrations) {
				if (registration.type() != event.getType() || registration.priority() != priority) {
					continue;
				}
				switch (event.getType()) {
				case PLAYER_CHAT:
					registration.listener().onPlayerChat((PlayerChatEvent) event);
					break;
				case PLAYER_JOIN:
					registration.listener().onPlayerJoin((PlayerJoinEvent) event);
					break;
				}
			}
		}
	}
}
