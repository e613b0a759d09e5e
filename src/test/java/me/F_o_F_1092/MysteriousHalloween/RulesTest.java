/*
 * Checks the refusals and limits that the jobs rest on. It covers who may run which command, and
 * how unknown games, wrong arguments and out-of-range numbers are answered. It also covers what
 * survives a reload, which editor slots are open, where Halloween mobs and scarecrows are refused,
 * and when the game witch drops. Each test deletes the games it makes.
 */
package me.F_o_F_1092.MysteriousHalloween;

import static me.F_o_F_1092.MysteriousHalloween.JobsTest.assertHas;
import static me.F_o_F_1092.MysteriousHalloween.Server.PREFIX;
import static me.F_o_F_1092.MysteriousHalloween.Server.entity;
import static me.F_o_F_1092.MysteriousHalloween.Server.file;
import static me.F_o_F_1092.MysteriousHalloween.Server.msg;
import static me.F_o_F_1092.MysteriousHalloween.Server.number;
import static me.F_o_F_1092.MysteriousHalloween.Server.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the jobs rest on.
 */
class RulesTest {

	@Test
	void commandsAnswerPlayerOnlyPermissionArenaAndUsageFaults() {
		run("join Nobody", "join Maker MysteriousHalloween.createWitchGame", "as Op /mh createWG Rules");
		// These need a player, so the console gets message 1, and a player without permissions
		// gets message 2.
		for (String command : new String[] { "createWG Rules", "setHealthWG Rules 5", "addLocationWG Rules", "removeLocationWG Rules 1",
				"tpLocationWG Rules 1", "editInventoryWG Rules", "giveScarecrows 1 Yes", "reload" }) {
			assertEquals("[CONSOLE] " + PREFIX + msg(1) + "\n", run("/mh " + command), command);
			assertEquals("[Nobody] " + PREFIX + msg(2) + "\n", run("as Nobody /mh " + command), command);
		}
		// These run from the console too, but still need a permission.
		for (String command : new String[] { "deleteWG Rules", "setTextWG Rules Boo", "listLocationsWG Rules" })
			assertEquals("[Nobody] " + PREFIX + msg(2) + "\n", run("as Nobody /mh " + command), command);
		assertHas(run("as Maker /mh help"), "/mh §6createWG", "Page 1. §7Click on the arrows for the next page.\n");
		// Maker's help lists only the usages it may use, on one page with no forward arrow.
		assertFalse(run("as Maker /mh help").contains("deleteWG"));
		assertEquals("completions [help, info, createWG]\n", run("tab Maker /mh "));
		// Game names are compared ignoring case, so "rules" clashes with Rules and gets message 4.
		assertEquals("[Maker] " + PREFIX + msg(4).replace("[ARENA]", "rules") + "\n", run("as Maker /mh createWG rules"));
		for (String command : new String[] { "deleteWG", "setTextWG Missing Boo", "setHealthWG Missing 5", "addLocationWG",
				"removeLocationWG Missing 1", "listLocationsWG", "tpLocationWG Missing 1", "editInventoryWG" })
			assertHas(run("as Op /mh " + command.replace("WG", "WG Missing").replace("Missing Missing", "Missing")), msg(5).replace("[ARENA]", "Missing"));
		// Each wrong usage gets "Try" plus the usage of its subcommand: a page above three or
		// below one, a non-number, an extra or missing argument, or a head answer other than Yes
		// or No.
		for (String command : new String[] { "help 4", "help 0", "help x", "info now", "createWG", "deleteWG", "setTextWG Rules",
				"setHealthWG Rules many", "addLocationWG", "removeLocationWG Rules one", "listLocationsWG", "tpLocationWG Rules x",
				"editInventoryWG", "giveScarecrows x Yes", "giveScarecrows 1 Maybe", "giveScarecrows 1" })
			assertHas(run("as Op /mh " + command), "[Op] " + PREFIX + "§6Try §6/mh §6" + command.split(" ")[0]);
		// The console's help takes no page, so "help 2" is a wrong usage there.
		assertEquals("[CONSOLE] " + PREFIX + "§6Try §6/mh §6help §e(Page)\n", run("/mh help 2"));
		// An unknown subcommand gets the help usage without "Try".
		assertEquals("[Op] " + PREFIX + "§6/mh §6help §e(Page)\n", run("as Op /mh dance"));
		run("/mh deleteWG Rules");
	}

	@Test
	void theLastLocationStaysAndNumbersOutOfRangeAreRefused() {
		run("as Op /mh createWG Range");
		// The only location can't be removed (message 9).
		assertHas(run("as Op /mh removeLocationWG Range 1"), msg(9));
		run("as Op /mh addLocationWG Range");
		// With two locations, 0 and 3 are out of range for both commands, and nothing is removed.
		for (String number : new String[] { "0", "3" })
			for (String command : new String[] { "tpLocationWG", "removeLocationWG" })
				assertEquals("[Op] " + PREFIX + msg(14).replace("[ARENA]", "Range") + "\n", run("as Op /mh " + command + " Range " + number));
		assertEquals(2, file("Config.yml").getList("WitchGame.Range.Locations").size());
		run("/mh deleteWG Range");
	}

	@Test
	void aSavedGameIsReadBackByReload() {
		// Locations in two worlds, a text and two edited slots must all read back after the
		// reload.
		run("join Keeper op", "tp Keeper HalloweenWorld 4 70 -4", "as Keeper /mh createWG Keep", "tp Keeper world 1 2 3",
				"as Keeper /mh addLocationWG Keep", "as Keeper /mh setTextWG Keep Kept", "as Keeper /mh editInventoryWG Keep",
				"click Keeper 10 MELON Round melon", "click Keeper 25 APPLE", "close Keeper", "as Keeper /mh reload");
		assertHas(run("/mh listLocationsWG Keep"), "§61: §eHalloweenWorld 4 70 -4", "§62: §eworld 1 2 3");
		assertHas(run("as Keeper /mh editInventoryWG Keep"), " 10=MELON x1 \"Round melon\"; ", " 25=APPLE x1;");
		run("close Keeper", "/mh deleteWG Keep");
	}

	@Test
	void theEditorLocksAllButItsSlotsAndSavesArmourWeaponsAndDrops() {
		// 17 and 26 are editable too, but they open with a pane, which a click empties.
		List<Integer> editable = Arrays.asList(1, 9, 10, 11, 13, 14, 15, 16, 19, 22, 23, 24, 25, 28);
		run("join Tailor op", "as Tailor /mh createWG Tailor", "as Tailor /mh editInventoryWG Tailor");
		for (int slot = 0; slot < 36; slot++) {
			// Clicks every slot with a cookie: the listed slots take it, 17 and 26 end empty, and
			// the rest keep their panes.
			String click = run("click Tailor " + slot + " COOKIE");
			assertTrue(click.startsWith("slot " + slot + " holds " + (editable.contains(slot) ? "COOKIE x1"
					: slot == 17 || slot == 26 ? "null" : "STAINED_GLASS_PANE")), click);
		}
		// Slot 16 already holds a cookie, and a click there with another item leaves it empty.
		assertHas(run("click Tailor 16 APPLE"), "slot 16 holds null, click cancelled");
		// Slot 40 lies outside the 36-slot editor, so the click reports no item and no cancel.
		assertHas(run("click Tailor 40 APPLE"), "slot 40\n");
		run("close Tailor");
		FileConfiguration config = file("Config.yml");
		assertEquals("[COOKIE x1, COOKIE x1, COOKIE x1, COOKIE x1]", config.getList("WitchGame.Tailor.Armor").toString());
		assertEquals("COOKIE x1", config.getItemStack("WitchGame.Tailor.WeaponLeft").toString());
		// The eight drop entries keep their order, with an empty one saved as AIR.
		assertEquals("[COOKIE x1, COOKIE x1, COOKIE x1, AIR x1, COOKIE x1, COOKIE x1, COOKIE x1, COOKIE x1]",
				config.getList("WitchGame.Tailor.Drops").toString());
		run("/mh deleteWG Tailor");
	}

	@Test
	void noHalloweenMobsInADisabledWorldOrFromBreeding() {
		for (String spawn : new String[] { "SHEEP Freebuild1 0 64 0", "SHEEP world 0 64 0 BREEDING", "WOLF world 0 64 0 BREEDING" }) {
			String world = spawn.split(" ")[1];
			// A plain mob carries no tag, no rider and no flags.
			assertHas(entity(world, number("spawned #(\\d+)", run("spawn " + spawn))), "metadata {} rider none flags {}");
		}
	}

	@Test
	void aScarecrowNeedsRoomAndAnEnabledWorldAndItsBlocksCantBeBroken() {
		run("join Builder op", "tp Builder world 140 64 140", "as Builder /mh giveScarecrows 3 No", "pickup Builder", "place Builder 140 64 140");
		// A scarecrow one block lower would need blocks that the first one already fills, so the
		// place is refused with message 17.
		assertEquals("[Builder] " + PREFIX + msg(17) + "\nplace cancelled\n", run("place Builder 140 63 140"));
		assertHas(run("break Builder 140 65 140", "break Builder 140 66 140"), "break cancelled\nbreak cancelled\n");
		// The block above the head is ordinary and breaks.
		assertHas(run("break Builder 140 67 140", "look world"), "broken 140 67 140 AIR", "block 140 66 140 PUMPKIN");
		// Freebuild1 is disabled, so the same message refuses the place and nothing is built.
		assertHas(run("tp Builder Freebuild1 0 64 0", "place Builder 0 64 0", "look Freebuild1"), msg(17), "place cancelled");
		assertFalse(run("look Freebuild1").contains("block"));
		// An arm gone (as by an explosion) leaves the rest of the scarecrow protected.
		for (int[] arm : new int[][] { { 141, 140 }, { 140, 141 } })
			new Location(Bukkit.getWorld("world"), arm[0], 65, arm[1]).getBlock().setType(Material.AIR);
		assertHas(run("tp Builder world 140 64 140", "break Builder 140 66 140"), "break cancelled\n");
		// 120 ticks let the scarecrow be removed, as in the scarecrow job test, so its blocks
		// don't stay for later tests.
		run("tick 120");
	}

	@Test
	void onlyTheGameWitchDropsAndOnlyWhileItsGameExists() {
		run("join Witness op", "tp Witness world 160 64 160", "as Witness /mh createWG Drops", "as Witness /mh editInventoryWG Drops",
				"click Witness 13 COOKIE", "close Witness");
		// A witch not spawned by a game drops nothing.
		assertFalse(run("kill " + number("spawned #(\\d+)", run("spawn WITCH world 160 64 160"))).contains("drop"));
		int witch = number("#(\\d+) WITCH at world 160 64 160 name", run("tick 54000", "look world"));
		run("/mh deleteWG Drops");
		// Once the game is deleted, its witch dies without drops.
		assertEquals("#" + witch + " died\n", run("kill " + witch));
	}
}
