package tk.welvatix.ModPanel;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class DefaultTest {
	/**
	 * Logger.getLogger returns one shared logger per name, so a handler added here also receives
	 * records logged under "ModPanel" from elsewhere in the process.
	 */
	static final Logger log = Logger.getLogger("ModPanel");

	// Runs the stand-in server on these console lines and returns what it printed.
	static String run(String... lines) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Lines are joined with newlines and read until end of input. main therefore runs
		// onEnable, then every line, then onDisable before it returns.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Server.main(null);
		} finally {
			System.setOut(stdout);
		}
		// Decoded as UTF-8 to match the PrintStream's encoding, so the © in the plugin's messages
		// compares equal.
		return out.toString("UTF-8");
	}

	@Before
	public void noConfig() {
		// File.delete simply returns false when the file is absent, so tests run the same on a
		// fresh folder.
		new File("plugins/ModPanel/config.yml").delete();
	}

	@Test
	public void enableBuildsThePanel() throws Exception {
		List<String> logged = new ArrayList<String>();
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		String out = run("join alice op", "alice: !mod");
		assertEquals(Arrays.asList("ModPanel enabled!", "ModPanel version 0.2", "ModPanel disabled!"), logged);
		// Inventory.toString prints the title, then one line per filled slot with its name and
		// lore. Slot 1 reads TURNED OFF because no config file exists yet.
		assertEquals("[alice] opens ModPanel 0.1\n  0 [Kickall] [Kicks every player in the server without the operators.]\n"
				+ "  1 [Muteall] [Mutes everyone in the server without operators., TURNED OFF]\n"
				+ "  2 [Kick] [Opens a window to select a player to kick.]\n  3 [Ban] [Opens a window to select a player to ban.]\n", out);
	}

	@Test
	public void modpanelAnswersPlayersOnly() throws Exception {
		String out = run("join bob", "bob: /modpanel", "bob: /modpanel help");
		assertTrue(out.startsWith("[bob] ModPanel V0.2\n[bob] © Copyright 2013-2014 by Alex Doe.\n[bob] http://modpanel.example/\n"));
		assertTrue(out.contains("[bob] Type '!mod' in the chat"));
		// A line with no "name:" prefix goes to Bukkit.dispatchCommand as the console, and no
		// output at all is expected.
		assertEquals("", run("modpanel"));
	}

	@Test
	public void modOpensThePanelForOperatorsOnly() throws Exception {
		String out = run("join alice op", "join bob", "bob: !mod", "alice: !mod");
		assertTrue(out.startsWith("[alice] The player bob has tried to open the ModPanel, but failed.\n"
				+ "[bob] You don't have permission to open the ModPanel!\n[alice] opens ModPanel 0.1\n"));
		// "!mod" must appear nowhere, so neither player's attempt may be broadcast as chat.
		assertFalse(out.contains("!mod"));
	}

	@Test
	public void mutedChatIsCancelledButForOperators() throws Exception {
		// bob's "before" is broadcast to every player. Clicking slot 1 as alice turns muting on.
		// After that, bob gets a notice instead of a broadcast, while alice, an op, still chats.
		String out = run("join alice op", "join bob", "bob: before", "alice: !mod", "alice click 1", "bob: after", "alice: still here");
		assertTrue(out.contains("[alice] <bob> before\n"));
		assertTrue(out.contains("[bob] The chat has been muted by a operator!\n[alice] <alice> still here\n"));
		assertFalse(out.contains("<bob> after"));
	}

	@Test
	public void kickallKeepsOperators() throws Exception {
		String out = run("join alice op", "join bob", "join carol", "join dave op", "alice: !mod", "alice click 0");
		assertTrue(out.contains("[bob] kicked: You've been kick-alled by alice!\n"));
		// getOnlinePlayers returns a new list and equality is by element, so the survivors must be
		// in join order: alice, then dave.
		assertEquals(Arrays.asList(Bukkit.getPlayer("alice"), Bukkit.getPlayer("dave")), Bukkit.getOnlinePlayers());
	}

	@Test
	public void muteallFlipsAndSurvivesARestart() throws Exception {
		String out = run("join alice op", "alice: !mod", "alice click 1", "alice: !mod");
		// A second run starts a fresh server. Its first panel must show the state the first run
		// left behind.
		out += run("join alice op", "alice: !mod", "alice click 1", "alice: !mod");
		// The four panels must read OFF, ON, ON, OFF: opened, after the flip, after the restart,
		// after the flip back.
		assertTrue(out.matches("(?s).*TURNED OFF]\n  2.*TURNED ON]\n  2.*TURNED ON]\n  2.*TURNED OFF]\n  2.*"));
	}

	@Test
	public void kickKicksAnotherPlayer() throws Exception {
		// Ten players join. Going by the ban test's listing, which puts players in join order,
		// alice is slot 0 and carol slot 9. Only the tail of the output is checked.
		String out = run("join alice op", "join b", "join c", "join d", "join e", "join f", "join g", "join h", "join i", "join carol",
				"alice: !mod", "alice click 2", "alice click 0", "alice click 9", "alice click 20");
		assertTrue(out.endsWith("  9 carol [Click to kick this player]\n[carol] kicked: [ModPanel] You've been kicked by alice!\n"));
	}

	@Test
	public void banKicksAndBansAnotherPlayer() throws Exception {
		String out = run("join alice op", "join bob", "join carol", "alice: !mod", "alice click 3", "alice click 2");
		assertTrue(out.contains("  1 bob [Click to ban this player]\n  2 carol [Click to ban this player]\n"
				+ "[carol] kicked: [ModPanel] You've been banned!\nserver command: ban carol  [ModPanel] You've been banned"));
		assertEquals(Arrays.asList(Bukkit.getPlayer("alice"), Bukkit.getPlayer("bob")), Bukkit.getOnlinePlayers());
	}
}
