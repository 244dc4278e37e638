/*
 * These tests drive ConsoleServer with scripted console lines: it loads the plug-in from
 * target/classes by its plugin.yml, and each test compares every line printed to players with the
 * expected text. Each test builds a fresh server through play, so no switch or colour state
 * carries from one test to the next. Expected strings hold section-sign colour codes as ChatColor
 * prints them, such as §9 for BLUE. Tests that check only part of a script cut the output with
 * subList or a filter.
 */
package me.belnemex.OpChatPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import standin.ConsoleServer;

/**
 * Starts the stand-in server, loads the plug-in from the build output by its plugin.yml, types
 * console lines as players and reads what each player received.
 */
class OpChatPluginTest {

	private static final String OFF_JOIN = "All op's usernames in chat will be displayed like everyone else";
	private static final String ON_JOIN = "All op's usernames in chat will be displayed in their selected color.";
	/**
	 * ON_1 and ON_2 carry the "[Steve] " prefix themselves, since only the sender receives them.
	 */
	private static final String ON_1 = "[Steve] Op's usernames will now appear in your selected color.";
	private static final String ON_2 = "[Steve] To choose your own color, type the command /color or /colour and the color name.";
	private static final String BLUE = "Op's usernames will now be displayed in §9blue.";

	/** Every line that the players received, as "[NAME] message". */
	private static List<String> play(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ConsoleServer server = new ConsoleServer(new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(Path.of("target", "classes"));
		// The script has no "stop", so run ends at end of input and then calls onDisable on the
		// plug-in.
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		String received = out.toString(StandardCharsets.UTF_8);
		// Splitting an empty string would give one empty element, so empty output becomes an empty
		// list; \R matches any line break that println writes.
		return received.isEmpty() ? List.of() : List.of(received.split("\\R"));
	}

	@Test
	void enableAndDisableLogTheVersionFromPluginYml() throws Exception {
		List<String> log = new ArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The enable and disable lines are read from the "Minecraft" logger; removing the handler
		// in finally keeps it from collecting lines in later tests, even if play throws.
		Logger.getLogger("Minecraft").addHandler(handler);
		try {
			// An empty script still loads the plug-in and then disables it, which yields both log
			// lines.
			play();
		} finally {
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
		assertEquals(List.of("OpChat v1.0 by examplemaker enabled!", "OpChat v1.0 by examplemaker disabled!"), log);
	}

	@Test
	void opchatOnAndOffReplyToTheSenderOnly() throws Exception {
		// "/opchat on" and "/opchat off" replies reach Steve only, while the join and /color lines
		// reach both players.
		assertEquals(List.of("[Steve] " + OFF_JOIN, "[Alex] " + OFF_JOIN, "[Steve] " + BLUE, "[Alex] " + BLUE,
				ON_1, ON_2, "[Steve] §9<Steve> §fa", "[Alex] §9<Steve> §fa",
				"[Steve] Op's usernames will now appear like everyone else.",
				"[Steve] §f<Steve> b", "[Alex] §f<Steve> b", "[Steve] §f<Alex> c", "[Alex] §f<Alex> c"),
				play("join Steve op", "join Alex", "Steve /color blue", "Steve /opchat on", "Steve a",
						"Steve /opchat off", "Steve b", "Alex c"));
	}

	@Test
	void helpRepliesToTheSenderOnly() throws Exception {
		assertEquals(List.of("[Steve] " + OFF_JOIN, "[Alex] " + OFF_JOIN,
				"[Steve] §6-------- OpChat Plugin Help: --------",
				"[Steve] /opchat on - Enables colored op usernames in chat.",
				"[Steve] /opchat off - Disables colored op usernames in chat.",
				"[Steve] /color or /colour <color> - Chooses what color op's usernames appear as.",
				"[Steve] Available Colors: §9Blue§f, §cRed§f, §eYellow§f, §aGreen§f, §bAqua§f, §6Gold§f, §dLight Purple§f, "
						+ "§5Dark Purple§f, §3Dark Aqua§f, §1Dark Blue§f, §2Dark Green§f, §4Dark Red§f, §7and Gray§f.",
				"[Steve] §6-------------------------------------"),
				play("join Steve op", "join Alex", "Steve /opchat help"));
	}

	@Test
	void colorAndItsAliasAnnounceToEveryoneAndColourTheOp() throws Exception {
		String red = "Op's usernames will now be displayed in §cred.";
		// subList(4, 10) skips two join lines and the two replies to "/opchat on", so index 4 is
		// the first /color broadcast.
		assertEquals(List.of("[Steve] " + red, "[Alex] " + red, "[Steve] " + BLUE, "[Alex] " + BLUE,
				"[Steve] §9<Steve> §fa", "[Alex] §9<Steve> §fa"),
				play("join Steve op", "join Alex", "Steve /opchat on", "Steve /color red", "Steve /colour blue", "Steve a")
						.subList(4, 10));
	}

	@Test
	void chatColoursAnOpAndLeavesOthersAsTheyWere() throws Exception {
		// The offset 6 covers two joins, two "/opchat on" replies and two /color broadcasts; Alex
		// is not op, so his line keeps the default "<%1$s> %2$s" format.
		assertEquals(List.of("[Steve] §4<Steve> §fa", "[Alex] §4<Steve> §fa", "[Steve] <Alex> b", "[Alex] <Alex> b"),
				play("join Steve op", "join Alex", "Steve /opchat on", "Steve /color darkred", "Steve a", "Alex b")
						.subList(6, 10));
	}

	@Test
	void joinMessageFollowsTheSwitch() throws Exception {
		// Alex joins after the switch is on, so he receives ON_JOIN instead of OFF_JOIN.
		assertEquals(List.of("[Steve] " + OFF_JOIN, ON_1, ON_2, "[Alex] " + ON_JOIN),
				play("join Steve op", "Steve /opchat on", "join Alex"));
	}

	@Test
	void refusedCommandsChangeNothingAndGetNoReply() throws Exception {
		// From index 4 the output must show Steve's chat directly, which proves that Alex's
		// commands, the bare "/opchat" and "/color pink" printed nothing.
		assertEquals(List.of("[Steve] §f<Steve> a", "[Alex] §f<Steve> a", ON_1, ON_2,
				"[Steve] §9<Steve> §fb", "[Alex] §9<Steve> §fb"),
				play("join Steve op", "join Alex", "Steve /color blue", "Alex /opchat on", "Alex /color red",
						"Steve /opchat", "Steve /color pink", "Steve a", "Steve /opchat on", "Steve b")
						.subList(4, 10));
	}

	@Test
	void colourChoiceAndSwitchRules() throws Exception {
		// Only lines containing "<Steve>" are kept, so join lines and command replies do not
		// affect this check.
		assertEquals(List.of(
				// on with no colour picked leaves the format as it was
				"[Steve] <Steve> a",
				// a colour picked while off shows once the switch is on
				"[Steve] §f<Steve> b", "[Steve] §a<Steve> §fc",
				// a later /color replaces the earlier one
				"[Steve] §7<Steve> §fd"),
				play("join Steve op", "Steve /opchat on", "Steve a", "Steve /opchat off", "Steve /color green", "Steve b",
						"Steve /opchat on", "Steve c", "Steve /color blue", "Steve /color gray", "Steve d")
						.stream().filter(line -> line.contains("<Steve>")).toList());
	}
}
