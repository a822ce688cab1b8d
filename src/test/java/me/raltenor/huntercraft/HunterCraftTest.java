/*
 * Runs the HunterCraft plugin end to end through a Console built over a temporary server folder.
 * Each test types command lines into it and checks the text printed to a captured stream. feed
 * hands back only what appeared since its previous call, so each assertion sees the output of its
 * own lines. setup builds and opens a standard game g1, and start fills it and waits out the
 * countdown. Tests never assume who becomes Hunter; they read it from the start messages with
 * team.
 */
package me.raltenor.huntercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.raltenor.huntercraft.MessageUtil.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Drives the plugin as the stand-in server loads it from plugin.yml: typed lines in, printed
 * lines out.
 */
class HunterCraftTest
{
	/**
	 * The Console uses this folder as the server folder, so config.yml and games.yml live under it
	 * and a restarted Console reads the same files.
	 */
	@TempDir
	File dir;

	/**
	 * Only grows, except where a test resets it together with seen.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Console console;
	/**
	 * Characters of the decoded output that feed has already returned; it must go back to 0
	 * whenever bytes is reset.
	 */
	private int seen;

	@BeforeEach
	void startServer() throws Exception
	{
		console = new Console(dir, new PrintStream(bytes, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void stopServer() throws Exception
	{
		console.stop();
	}

	/** Types the lines and gives back what was printed since the last call. */
	private String feed(String... lines)
	{
		for (String line : lines)
		{
			console.line(line);
		}
		// Decodes the whole buffer each time and cuts off what was already returned. If 120
		// characters were returned before and the buffer now decodes to 150, out holds the last 30
		// and seen becomes 150. Called with no lines, it collects output from direct calls.
		String all = bytes.toString(StandardCharsets.UTF_8);
		String out = all.substring(seen);
		seen = all.length();
		return out;
	}

	/**
	 * The op op1 makes game g1: lobby from -10 60 -10 to 10 70 10 with its spawn at 1 64 1, arena
	 * from 0 60 0 to 100 80 100 with the hunter spawn at 50 64 50 and the soldier spawn at 60 64
	 * 60, a join sign at 5 64 5, and opens it. The players connect and stand at 30 64 30.
	 */
	private String setup(int soldiers, int hunters, String... players)
	{
		// Order matters here. Both lobby corners come before the lobby spawn, which must lie
		// inside them. Both arena corners come before the two arena spawns, since a corner that
		// leaves a spawn outside resets the spawns. Corners are taken from the looked-at block and
		// spawns from where op1 stands.
		String out = feed("connect op1", "op op1", "op1 /hc create g1 " + soldiers + " " + hunters,
				"op1 look 10 70 10", "op1 /hc setlobby g1 pos1", "op1 look -10 60 -10", "op1 /hc setlobby g1 pos2",
				"op1 at 1 64 1", "op1 /hc setlobby g1 spawn", "op1 look 0 60 0", "op1 /hc setarena g1 pos1",
				"op1 look 100 80 100", "op1 /hc setarena g1 pos2", "op1 at 50 64 50", "op1 /hc setarena g1 hspawn",
				"op1 at 60 64 60", "op1 /hc setarena g1 sspawn", "op1 at 100 64 100", "op1 /hc open g1",
				"op1 sign 5 64 5 [HC] g1");
		for (String p : players)
		{
			// 30 64 30 lies outside the lobby; the tests expect players to be sent back here after
			// leaving, after a close or after a finished game.
			out += feed("connect " + p, p + " at 30 64 30");
		}
		return out;
	}

	/** The players join g1, the last filling it, and the countdown runs out. */
	private String start(String... players)
	{
		for (String p : players)
		{
			feed(p + " /hc join g1");
		}
		// 21 seconds outlast the 20-second countdown that the filling join starts, so the returned
		// text holds the start messages; the join replies are dropped.
		return feed("wait 21");
	}

	/** Who of the players started as team ("Hunter" or "Soldier") in out. */
	private static List<String> team(String out, String team, String... players)
	{
		List<String> in = new ArrayList<>();
		for (String p : players)
		{
			// The section sign followed by b is aqua's colour code, placed before the team name in
			// the start message.
			if (out.contains("[" + p + "] You start as \u00A7b" + team + "!"))
			{
				in.add(p);
			}
		}
		return in;
	}

	private static int count(String out, String text)
	{
		// Pattern.quote makes brackets match literally, and limit -1 keeps trailing empty pieces,
		// so pieces minus one counts matches even at the end: "xAyA" split on "A" gives x, y and
		// an empty piece, so 2.
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	void enableWritesTheDefaultConfigAndDisableSavesGamesThatLoadAgain() throws Exception
	{
		// The Console constructor has already enabled the plugin, so the default config is on disk
		// before any line is typed.
		assertTrue(Files.readString(dir.toPath().resolve("plugins/HunterCraft/config.yml")).contains("near-end-warning: 60"));
		setup(2, 1);
		console.stop();
		String games = Files.readString(dir.toPath().resolve("plugins/HunterCraft/games.yml"));
		for (String saved : new String[] {"max-hunters: 1", "max-soldiers: 2", "open: true", "- 5,64,5,world", "spawn:", "hspawn:", "sspawn:"})
		{
			assertTrue(games.contains(saved), saved);
		}
		// The restart uses the same folder. seen and bytes start over together so feed's offset
		// fits the new buffer, and the plugin is enabled again from the saved games.yml.
		seen = 0;
		bytes.reset();
		console = new Console(dir, new PrintStream(bytes, true, StandardCharsets.UTF_8));
		String out = feed("connect a", "a /hc list", "a /hc info g1", "a /hc join g1");
		assertTrue(out.contains("[a] * \u00A7ag1"));
		assertTrue(out.contains("[a] \u00A7aThis game is currently waiting for players"));
		assertTrue(out.contains("a teleported to world 1.0 64.0 1.0"));
		assertTrue(out.contains("sign at world 5.0 64.0 5.0: \u00A7bg1 |  | 1/3 | \u00A7eWAITING"));
	}

	@Test
	void bareUnknownAndHelpWordsShowTheHelp()
	{
		String out = feed("connect a", "a /hc", "a /hc help", "a /hc nonsense");
		assertEquals(3, count(out, "############HunterCraft############"));

		// The server console is no player: it is told so instead of the command failing.
		List<String> replies = new ArrayList<>();
		Command hc = ((JavaPlugin) Bukkit.getPluginManager().getPlugin("HunterCraft")).getCommand("hc");
		// A lambda serves as the CommandSender, since sendMessage is its only method, and its
		// replies land in the list.
		assertTrue(hc.getExecutor().onCommand(replies::add, hc, "hc", new String[] {"list"}));
		assertEquals(List.of("Only players can use this command"), replies);
	}

	@Test
	void createRefusesASecondGameOfTheNameTooFewArgumentsAndNonOps()
	{
		// g3 lacks the two team sizes and a is no op, so neither makes a game; g2 is made once.
		String out = feed("connect op1", "op op1", "connect a", "op1 /hc create g2 3 1", "op1 /hc create g2 3 1",
				"op1 /hc create g3", "a /hc create g4 1 1", "a /hc list");
		assertTrue(out.contains("[op1] Game 'g2' created!"));
		assertTrue(out.contains("[op1] Game does already exist"));
		assertTrue(out.contains("[op1] Invalid arguments"));
		assertTrue(out.contains("[a] You don't have the Permissions!"));
		assertTrue(out.contains("[a] * \u00A7cg2"));
		assertFalse(out.contains("g3\u00A7r") || out.contains("g4\u00A7r"));
	}

	@Test
	void lobbySpawnMustLieInTheLobbyAndAMovedCornerRemovesIt()
	{
		// The first spawn comes before any corner, and the one at 20 64 20 lies outside -10..10:
		// these are the two refusals. Moving pos1 to 2 70 2 shrinks x to -10..2, leaving the spawn
		// at 5 outside, so it is removed.
		String out = feed("connect op1", "op op1", "op1 /hc create g2 2 1", "op1 /hc setlobby g2 spawn",
				"op1 look 10 70 10", "op1 /hc setlobby g2 pos1", "op1 look -10 60 -10", "op1 /hc setlobby g2 pos2",
				"op1 at 20 64 20", "op1 /hc setlobby g2 spawn", "op1 at 5 64 5", "op1 /hc setlobby g2 spawn",
				"op1 look 2 70 2", "op1 /hc setlobby g2 pos1");
		assertEquals(2, count(out, "[op1] Lobby spawn must be in the lobby"));
		assertTrue(out.contains("[op1] Lobby spawn set"));
		assertTrue(out.contains("[op1] Lobby spawn was outside the lobby, so the spawn was removed"));
	}

	@Test
	void arenaCornerThatLeavesASpawnOutsideResetsBothSpawns()
	{
		setup(2, 1);
		// Moving pos2 to 55 80 55 shrinks the arena to 0..55, which leaves the soldier spawn at 60
		// 64 60 outside, so both spawns reset. Setting only the hunter spawn again is not enough
		// to open.
		String out = feed("op1 /hc close g1", "op1 look 55 80 55", "op1 /hc setarena g1 pos2", "op1 at 50 64 50",
				"op1 /hc setarena g1 hspawn", "op1 /hc open g1");
		assertTrue(out.contains("[op1] One of the spawns was outside the arena. Spawns were reset."));
		assertTrue(out.contains("[op1] Please set the Lobby/Arena before you open the game for joining"));
		// With both spawns set first, one corner alone is set as well.
		out = feed("op1 /hc create g2 2 1", "op1 /hc setarena g2 hspawn", "op1 /hc setarena g2 sspawn", "op1 /hc setarena g2 pos1");
		assertTrue(out.contains("[op1] Arena Pos1 has been set!"));
	}

	@Test
	void openNeedsTheSpawnsAndCloseTakesThePlayersOut()
	{
		String out = setup(2, 1, "a");
		assertTrue(out.contains("[op1] Game has been \u00A7copened!"));
		// g2 has no lobby or arena. Closing g1 sends a, its only player, back to 30 64 30 and sets
		// the sign to 0/3.
		out = feed("op1 /hc create g2 2 1", "op1 /hc open g2", "a /hc join g1", "op1 /hc close g1");
		assertTrue(out.contains("[op1] Please set the Lobby/Arena before you open the game for joining"));
		assertTrue(out.contains("[a] You left Game \u00A7bg1"));
		assertTrue(out.contains("a teleported to world 30.0 64.0 30.0"));
		assertTrue(out.contains("sign at world 5.0 64.0 5.0: \u00A7bg1 |  | 0/3 | \u00A7cCLOSED"));
	}

	@Test
	void joinRefusesClosedFullAndSecondGamesAndTheFillingJoinStartsTheGame()
	{
		setup(2, 1, "a", "b", "c", "d");
		// a is refused by the closed g2, joins g1, and is then refused by g2 as already in a game.
		// c's join fills 2 + 1 and starts the countdown, so d finds g1 full.
		String out = feed("op1 /hc create g2 2 1", "a /hc join g2", "a /hc join g1", "a /hc join g2", "b /hc join g1",
				"c /hc join g1", "d /hc join g1");
		assertTrue(out.contains("[a] Game isn't opened for Join!"));
		assertTrue(out.contains("[a] You already joined a game"));
		assertTrue(out.contains("[d] Playermaximum is reached!"));
		assertTrue(out.contains("[c] 20 second(s) remaining till start"));
		assertFalse(out.contains("You start as"));
		out = feed("wait 21", "a /hc info g1", "a inv", "b inv", "c inv");
		List<String> hunters = team(out, "Hunter", "a", "b", "c");
		List<String> soldiers = team(out, "Soldier", "a", "b", "c");
		assertEquals(1, hunters.size());
		assertEquals(2, soldiers.size());
		assertEquals(1, count(out, "[a] * \u00A7b"));
		assertTrue(out.contains(hunters.get(0) + " teleported to world 50.0 64.0 50.0"));
		assertTrue(out.contains("[" + hunters.get(0) + "] inventory: 0: 1 IRON_SWORD"));
		for (String s : soldiers)
		{
			assertTrue(out.contains(s + " teleported to world 60.0 64.0 60.0"));
			assertTrue(out.contains("[" + s + "] inventory: 0: 1 STONE_SWORD"));
		}
	}

	@Test
	void leaveGivesBackInventoryAndPlaceAndTheLastOfATeamLeavingEndsTheGame()
	{
		setup(2, 1, "a", "b", "c", "d");
		// /hctest gives a, b and c the hunter kit before they join. A soldier who later finds an
		// IRON_SWORD in slot 0 therefore got back the pre-game inventory, not the soldier kit's
		// STONE_SWORD.
		feed("a /hctest", "b /hctest", "c /hctest");
		String out = start("a", "b", "c");
		String hunter = team(out, "Hunter", "a", "b", "c").get(0);
		String soldier = team(out, "Soldier", "a", "b", "c").get(0);
		out = feed(soldier + " /hc leave", soldier + " inv");
		assertTrue(out.contains(soldier + " teleported to world 30.0 64.0 30.0"));
		assertTrue(out.contains("[" + soldier + "] inventory: 0: 1 IRON_SWORD"));
		assertFalse(out.contains("[*] The"));
		out = feed(hunter + " /hc leave");
		assertTrue(out.contains("[*] The soldiers won the game"));
		assertTrue(out.contains("[*] Stopping game, as someone left"));

		// A player who leaves during the countdown stops it, even when another fills the game again.
		out = feed("a /hc join g1", "b /hc join g1", "c /hc join g1", "c /hc leave", "d /hc join g1", "wait 21");
		assertTrue(out.contains("[*] Stopping game..."));
		assertFalse(out.contains("You start as"));
	}

	@Test
	void stopNamesTheWinnerAndTheTimeLimitWarnsThenStopsUnlessStoppedBefore()
	{
		setup(2, 1, "a", "b", "c");
		start("a", "b", "c");
		String out = feed("op1 /hc stop g1");
		assertTrue(out.contains("[*] The Soldiers won the game!"));
		assertEquals(3, count(out, "teleported to world 30.0 64.0 30.0"));

		start("a", "b", "c");
		// The waits place the warning between 530 and 540 seconds after start returns, and the
		// time-limit stop within 60 seconds after the warning.
		assertFalse(feed("wait 530").contains("seconds left"));
		assertTrue(feed("wait 10").contains("[a] Only 60 seconds left"));
		assertTrue(feed("wait 60").contains("[*] Stopping game..."));

		start("a", "b", "c");
		assertTrue(feed("wait 541").contains("[a] Only 60 seconds left"));
		feed("op1 /hc stop g1");
		assertFalse(feed("wait 70").contains("Stopping game"));
	}

	@Test
	void removeTakesOnlyAClosedGame()
	{
		setup(2, 1);
		String out = feed("op1 /hc remove g1", "op1 /hc close g1", "op1 /hc remove g1", "op1 /hc list");
		assertTrue(out.contains("[op1] Please close the game before removing it"));
		assertFalse(out.contains("g1\u00A7r"));
	}

	@Test
	void infoAndListShowEachGamesStateAndPlayers()
	{
		setup(2, 1, "a", "b", "c");
		// info without a game name prints the usage, which begins with /hc [join.
		String out = feed("op1 /hc create g2 2 1", "a /hc join g1", "op1 /hc info g1", "op1 /hc list", "op1 /hc info");
		assertTrue(out.contains("[op1] \u00A7aThis game is currently waiting for players"));
		assertTrue(out.contains("[op1] * \u00A7aa\u00A7r"));
		assertTrue(out.contains("[op1] * \u00A7ag1\u00A7r"));
		assertTrue(out.contains("[op1] * \u00A7cg2\u00A7r"));
		assertTrue(out.contains("[op1] /hc [join"));
		start("b", "c");
		out = feed("op1 /hc list", "op1 /hc info g1");
		assertTrue(out.contains("[op1] * \u00A76g1\u00A7r"));
		assertTrue(out.contains("[op1] \u00A76This game is currently running"));
	}

	@Test
	void hctestAddsTheHunterKit() throws Exception
	{
		String out = feed("connect a", "a /hctest", "a inv");
		assertTrue(out.contains("[a] inventory: 0: 1 IRON_SWORD \"Hunter Sword\" {DAMAGE_ALL=2}; 1: 1 BOW \"Hunter Bow\"; "
				+ "2: 32 ARROW \"Arrows\"; 3: 1 POTION:8206 \"Invisibility\";"));

		// A tool that is no potion is left out, and a potion whose damage value holds no effect still loads.
		console.stop();
		Path config = dir.toPath().resolve("plugins/HunterCraft/config.yml");
		// The edit relies on the bundled config's exact text. damage: 8206 becomes 0, and a
		// tracker tool with id 261 and tool-type hunter is inserted, two-space indented, just
		// before the invisibility entry.
		Files.writeString(config, Files.readString(config).replace("damage: 8206", "damage: 0")
				.replace("  invisibility:", "  tracker:\n    id: 261\n    amount: 1\n    tool-type: hunter\n  invisibility:"));
		// This Console writes into the same buffer, so seen stays valid without a reset.
		console = new Console(dir, new PrintStream(bytes, true, StandardCharsets.UTF_8));
		assertTrue(feed("connect a", "a /hctest", "a inv").contains("2: 32 ARROW \"Arrows\"; 3: 1 POTION \"Invisibility\"; armour"));
	}

	@Test
	void joinSignShowsItsGameAndASignNamingNoGameBreaks()
	{
		String out = setup(2, 1, "a");
		assertTrue(out.contains("sign at world 5.0 64.0 5.0: \u00A7bg1 |  | 0/3 | \u00A7eWAITING"));
		out = feed("a /hc join g1", "a sign 6 64 6 [HC] nogame");
		assertTrue(out.contains("sign at world 5.0 64.0 5.0: \u00A7bg1 |  | 1/3 | \u00A7eWAITING"));
		assertTrue(out.contains("[a] Game not found"));
		assertTrue(out.contains("sign broken at world 6.0 64.0 6.0"));
	}

	@Test
	void deathsTurnSoldiersIntoHuntersAndEmptyTeamsEndTheGame()
	{
		setup(2, 1, "a", "b", "c");
		String out = start("a", "b", "c");
		List<String> soldiers = team(out, "Soldier", "a", "b", "c");
		String first = soldiers.get(0);
		String last = soldiers.get(1);
		out = feed(first + " die", first + " respawn", first + " inv");
		assertTrue(out.contains("[" + first + "] You died as Soldier, now you are Hunter!"));
		assertTrue(out.contains(first + " teleported to world 50.0 64.0 50.0"));
		assertTrue(out.contains("[" + first + "] inventory: 0: 1 IRON_SWORD"));
		// With the first soldier turned hunter, the last soldier's death leaves no soldiers and
		// the hunters win. He is sent to 30 64 30, and "inventory: armour" with no slots is his
		// empty pre-game inventory.
		out = feed(last + " die", last + " respawn", last + " inv");
		assertTrue(out.contains("[*] The hunters won the game"));
		assertTrue(out.contains("[" + last + "] Your items are being returned"));
		assertTrue(out.contains(last + " teleported to world 30.0 64.0 30.0"));
		assertTrue(out.contains("[" + last + "] inventory: armour"));

		String hunter = team(start("a", "b", "c"), "Hunter", "a", "b", "c").get(0);
		assertTrue(feed(hunter + " die").contains("[*] The soldiers won the game"));
	}

	@Test
	void damageIsCancelledBeforeTheStartBetweenTeammatesAndAgainstPlayersOnNoTeam()
	{
		// 3 + 1 places, so a and b can wait in the lobby while c and d fill the game.
		setup(3, 1, "a", "b", "c", "d");
		assertTrue(feed("a /hc join g1", "b /hc join g1", "a hit b").contains("cancelled: hit"));
		String out = start("c", "d");
		String hunter = team(out, "Hunter", "a", "b", "c", "d").get(0);
		List<String> soldiers = team(out, "Soldier", "a", "b", "c", "d");
		String s1 = soldiers.get(0);
		String s2 = soldiers.get(1);
		assertFalse(feed(s1 + " hit " + hunter).contains("cancelled"));
		out = feed(s1 + " hit " + s2, s1 + " shoot " + s2);
		assertEquals(2, count(out, "[" + s1 + "] Friendly Fire is disabled!"));
		assertTrue(out.contains("cancelled: shoot"));
		// The first soldier dies and turns hunter, then the original hunter dies. His hit after
		// that is refused as coming from a player not in the game.
		out = feed(s1 + " die", s1 + " respawn", hunter + " die", hunter + " respawn", hunter + " hit " + s2);
		assertTrue(out.contains("[" + hunter + "] PvP is only enabled for players in-game"));
		assertTrue(out.contains("cancelled: hit"));
	}

	@Test
	void teamPlayersChangeNoBlocksAndNonOpsNoneInALobby()
	{
		setup(2, 1, "a", "b");
		// The lobby spans -10..10, so b's place at 0 64 0 and break at 0 65 0 fall inside it and
		// 20 64 20 outside. With a's two refusals these make the four cancelled events, while op1
		// builds inside the lobby.
		String out = feed("a /hc join g1", "a break 20 64 20", "a place 20 64 20", "b place 0 64 0", "op1 place 0 65 0",
				"b place 20 64 20", "b break 0 65 0", "op1 break 0 65 0");
		assertTrue(out.contains("[a] You can't break blocks ingame!"));
		assertTrue(out.contains("[a] You can't place blocks ingame!"));
		assertEquals(2, count(out, "[b] You do not have the right to break blocks here"));
		assertEquals(4, count(out, "cancelled: "));
	}

	@Test
	void quittingARunningGameLeavesIt()
	{
		setup(2, 1, "a", "b", "c");
		String hunter = team(start("a", "b", "c"), "Hunter", "a", "b", "c").get(0);
		assertTrue(feed("quit " + hunter).contains("[*] The soldiers won the game"));

		// Soldiers who quit while dead leave their team empty too.
		feed("connect " + hunter, "a die", "b die", "c die");
		List<String> soldiers = team(start("a", "b", "c"), "Soldier", "a", "b", "c");
		// The first quit leaves one soldier, so only the second ends the game.
		feed("quit " + soldiers.get(0));
		assertTrue(feed("quit " + soldiers.get(1)).contains("[*] The hunters won the game"));
	}

	@Test
	void invisibilityToolWorksForHuntersOutsideItsCooldownOnly()
	{
		setup(2, 1, "a", "b", "c");
		String out = start("a", "b", "c");
		String hunter = team(out, "Hunter", "a", "b", "c").get(0);
		String soldier = team(out, "Soldier", "a", "b", "c").get(0);
		// Slot 3 holds the hunter kit's invisibility potion, and the second use falls in its
		// cooldown. /hctest gives the soldier the same potion, used here from slot 6, with no
		// effect.
		out = feed(hunter + " use 3", hunter + " use 3", soldier + " /hctest", soldier + " use 6");
		// 200 ticks is 10 seconds at 20 ticks a second.
		assertEquals(1, count(out, "effect INVISIBILITY on " + hunter + " for 200 ticks"));
		assertTrue(out.contains("[" + hunter + "] You cannot use this ability now"));
		assertFalse(out.contains("on " + soldier));
		assertTrue(feed("wait 40", hunter + " use 3").contains("effect INVISIBILITY on " + hunter));
	}

	@Test
	void nameTagsShowTeammatesGreenAndEnemiesRed()
	{
		setup(2, 1, "a", "b", "c");
		String out = start("a", "b", "c");
		String hunter = team(out, "Hunter", "a", "b", "c").get(0);
		List<String> soldiers = team(out, "Soldier", "a", "b", "c");
		assertTrue(out.contains("tag: " + soldiers.get(0) + " sees " + soldiers.get(1) + " as \u00A7a" + soldiers.get(1)));
		assertTrue(out.contains("tag: " + soldiers.get(0) + " sees " + hunter + " as \u00A7c" + hunter));
	}

	@Test
	void messagesByKeyArriveFormattedAndColouredBySeverity()
	{
		feed("connect a");
		Player a = Bukkit.getPlayer("a");
		// The key's text takes arena1 as its argument; severe messages arrive red and warnings
		// gold.
		MessageUtil.sendSevere(a, "game.notfound", "arena1");
		MessageUtil.sendWarning(a, "command.invalid");
		MessageUtil.sendMessage(a, "no.such.key");
		String out = feed();
		assertTrue(out.contains("[a] \u00A7cGame arena1 not found"));
		assertTrue(out.contains("[a] \u00A76Invalid command used. Please use:"));
		// A key with no text sends nothing, so only two lines reach a.
		assertEquals(2, count(out, "[a]"));
	}
}
