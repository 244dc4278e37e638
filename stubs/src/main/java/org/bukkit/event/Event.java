package org.bukkit.event;

/**
 * Stand-in for the Bukkit API: something that happened on the server, handed to the listeners
 * registered for its type.
 */
public abstract class Event {

	public enum Type {
		PLAYER_CHAT,
		PLAYER_JOIN
	}

	/** Listeners run in this order: Lowest first, Normal after it. */
	public enum Priority {
		Lowest,
		Normal
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
