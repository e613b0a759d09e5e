/*
 * Drives each feature of the plugin end to end. Each test feeds script lines to run and checks the
 * text it returns, reads the saved files with file, and inspects entities with entity and number.
 * The tests share one server, so every test that creates a witch game deletes it at the end, and
 * those that change the config restore it. Leftovers would otherwise show up in later tests and
 * tab completions.
 */
package me.F_o_F_1092.MysteriousHalloween;

import static me.F_o_F_1092.MysteriousHalloween.Server.PREFIX;
import static me.F_o_F_1092.MysteriousHalloween.Server.configure;
import static me.F_o_F_1092.MysteriousHalloween.Server.entity;
import static me.F_o_F_1092.MysteriousHalloween.Server.file;
import static me.F_o_F_1092.MysteriousHalloween.Server.msg;
import static me.F_o_F_1092.MysteriousHalloween.Server.number;
import static me.F_o_F_1092.MysteriousHalloween.Server.restoreConfig;
import static me.F_o_F_1092.MysteriousHalloween.Server.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.F_o_F_1092.MysteriousHalloween.MysteriousHalloweenAPI.MobType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.Test;

/**
 * One test for each job of the plugin, driven through the console of the stand-in server.
 */
class JobsTest {
	/**
	 * The scarecrow item name in quotes, the form in which the output prints item names; it
	 * matches the display name Main.addScarecrowRecipe sets.
	 */
	static final String SCARECROW = "\"§f[§6Scarecrow§f]§(§M§H§)\"";

	/**
	 * Order does not matter: each part must appear somewhere in the output, and a failure prints
	 * the whole output.
	 */
	static void assertHas(String output, String... parts) {
		for (String part : parts)
			assertTrue(output.contains(part), "No \"" + part + "\" in:\n" + output);
	}

	@Test
	void job01StartWritesAndLoadsTheFilesAndRegistersTheCommand() {
		// The default of 45 minutes is 45 * 1200 = 54000 ticks, the tick count that the witch game
		// tests advance.
		assertEquals(45, file("Config.yml").getInt("NewWitchGameAfterMinutes"));
		assertEquals(Arrays.asList("Freebuild1"), file("Config.yml").getStringList("DisableMysteriousHalloweenIn"));
		assertEquals("Try [COMMAND]", file("Messages.yml").getString("Message.19"));
		assertHas(run("/MysteriousHalloween info"), "[CONSOLE] §6Version: §f1.0");
		// Of the subcommands, only info begins with "i".
		assertEquals("completions [info]\n", run("tab console /mh i"));
	}

	@Test
	void job02NoArgumentsAnswersTheHelpUsage() {
		// Message 19 with [COMMAND] replaced by the coloured help usage: "/mh" and "help" in §6,
		// "(Page)" in §e.
		assertEquals("[CONSOLE] " + PREFIX + "§6Try §6/mh §6help §e(Page)\n", run("/mh"));
	}

	@Test
	void job03HelpPagesForAPlayerAndAllCommandsForTheConsole() {
		// Op's usages fill three pages; setHealthWG, the sixth registered, falls on page 2, and
		// page 1 has no back arrow.
		String first = run("as Op /mh help");
		// The hover joins the help text and helpTextGui.1 with a newline, which prints escaped;
		// the forward arrow runs the full command name with page 2.
		assertHas(first, "[Op] §6/mh §6help §e(Page) {hover: This command shows you the help page.\\n§f[§6Click to use this command§f]}"
				+ " {click SUGGEST_COMMAND: /mh help (Page)}", "Page 1. §7Click on the arrows for the next page. §6§l>> "
				+ "{hover: §f[§6Next page§f]} {click RUN_COMMAND: /MysteriousHalloween help 2}");
		assertFalse(first.contains("Last page") || first.contains("setHealthWG"), first);
		String second = run("as Op /MysteriousHalloween help 2");
		// Page index 1 links back to help 1 and forward to help 3.
		assertHas(second, "[Op] §6/mh §6setHealthWG", "{click RUN_COMMAND: /MysteriousHalloween help 1}", "Page 2.", "help 3}");
		// The console gets every usage with its help text, unpaged.
		assertHas(run("/mh help"), "[CONSOLE] §6/mh §6help §e(Page) §f- §7This command shows you the help page.",
				"[CONSOLE] §6/mh §6reload §f- §7This command is reloading the files.");
	}

	@Test
	void job04InfoAsJsonForAPlayerAndPlainForTheConsole() {
		// A player gets the info lines as JSON with hover and click parts; the console gets them
		// as plain lines.
		assertHas(run("as Op /mh info"), "[Op] §6By: §fExampleAuthor {hover: §6[§fOpen my Website§6]} {click OPEN_URL: https://plugins.example}",
				"[Op] §6Version: §f1.0", "[Op] §6MysteriousHalloween: §fhttps://plugins.example/Plugins/MH {hover");
		assertHas(run("/mh info"), "[CONSOLE] §6By: §fExampleAuthor\n", "[CONSOLE] §6Twitter: §f@ExampleAuthor\n");
	}

	@Test
	void job05CreateSavesAGameAtThePlayersBlock() {
		// Creator holds only the create permission, which is enough for createWG.
		run("join Creator MysteriousHalloween.createWitchGame", "tp Creator world 3.7 70 -2.5");
		assertHas(run("as Creator /mh createWG Create"), "[Creator] " + PREFIX + msg(3).replace("[ARENA]", "Create"));
		FileConfiguration config = file("Config.yml");
		assertEquals("A new witch has been spawned.", config.getString("WitchGame.Create.Text"));
		assertEquals(20, config.getDouble("WitchGame.Create.Health"));
		// The saved location is the player's block: 3.7 floors to 3 and -2.5 floors to -3.
		assertEquals(Arrays.asList(new Location(Bukkit.getWorld("world"), 3, 70, -3)), config.getList("WitchGame.Create.Locations"));
		// A new game starts with four empty armour slots and eight drop entries.
		assertEquals("[AIR x1, AIR x1, AIR x1, AIR x1]", config.getList("WitchGame.Create.Armor").toString());
		assertEquals(8, config.getList("WitchGame.Create.Drops").size());
		// Deleting the game keeps it out of later tests, such as the tab completion that expects
		// only one game name.
		run("/mh deleteWG Create");
	}

	@Test
	void job06DeleteFromTheConsole() {
		run("as Op /mh createWG Delete");
		// deleteWG needs no player, so the console may run it; afterwards the game is unknown
		// (message 5).
		assertHas(run("/mh deleteWG Delete"), "[CONSOLE] " + PREFIX + msg(6).replace("[ARENA]", "Delete"));
		assertFalse(file("Config.yml").contains("WitchGame.Delete"));
		assertHas(run("/mh listLocationsWG Delete"), msg(5).replace("[ARENA]", "Delete"));
	}

	@Test
	void job07SetTextJoinsTheWords() {
		run("as Op /mh createWG Text");
		assertHas(run("/mh setTextWG Text Boo now"), msg(7).replace("[ARENA]", "Text"));
		// Each word is followed by a space, so the text ends in one.
		assertEquals("Boo now ", file("Config.yml").getString("WitchGame.Text.Text"));
		run("/mh deleteWG Text");
	}

	@Test
	void job08SetHealth() {
		run("as Op /mh createWG Health");
		assertHas(run("as Op /mh setHealthWG Health 35"), "[Op] " + PREFIX + msg(16));
		assertEquals(35, file("Config.yml").getDouble("WitchGame.Health.Health"));
		run("/mh deleteWG Health");
	}

	@Test
	void job09AddLocation() {
		run("join Adder op", "as Adder /mh createWG Add", "tp Adder world 5.5 64 5.5");
		assertHas(run("as Adder /mh addLocationWG Add"), msg(8).replace("[ARENA]", "Add"));
		// Joined players start at world 0 64 0, where the game was created; 5.5 floors to 5, and
		// the added location comes after the first.
		assertEquals("[world 0 64 0, world 5 64 5]", file("Config.yml").getList("WitchGame.Add.Locations").toString());
		run("/mh deleteWG Add");
	}

	@Test
	void job10RemoveLocationIsOneBased() {
		run("join Remover op", "as Remover /mh createWG Remove", "tp Remover world 5 64 5", "as Remover /mh addLocationWG Remove");
		// Number 1 removes the first location, the creation spot, and leaves the added one.
		assertHas(run("as Remover /mh removeLocationWG Remove 1"), msg(10).replace("[ARENA]", "Remove"));
		assertEquals("[world 5 64 5]", file("Config.yml").getList("WitchGame.Remove.Locations").toString());
		run("/mh deleteWG Remove");
	}

	@Test
	void job11ListLocations() {
		run("join Lister op", "as Lister /mh createWG List", "tp Lister HalloweenWorld -1.5 80 2", "as Lister /mh addLocationWG List");
		// Locations are listed from 1, and -1.5 floors to -2.
		assertHas(run("/mh listLocationsWG List"), "[CONSOLE] §61: §eworld 0 64 0\n", "[CONSOLE] §62: §eHalloweenWorld -2 80 2\n");
		run("/mh deleteWG List");
	}

	@Test
	void job12TeleportToALocation() {
		run("join Traveller op", "tp Traveller world 7 65 7", "as Traveller /mh createWG Travel", "tp Traveller world 0 64 0");
		// Location 1 is where the game was created, 7 65 7.
		assertHas(run("as Traveller /mh tpLocationWG Travel 1"), "[Traveller] is now at world 7 65 7", msg(15).replace("[NUMBER]", "1"));
		run("/mh deleteWG Travel");
	}

	@Test
	void job13EditInventoryOpensTheEditorAndClosingSaves() {
		run("join Editor op", "as Editor /mh createWG Edit");
		// The editor has 36 slots, and slot 0 is a locked glass pane.
		assertHas(run("as Editor /mh editInventoryWG Edit"), "[Editor] opens inventory", "(36 slots): 0=STAINED_GLASS_PANE x1 damage ");
		// Slot 11 takes the item along with its name, slot 12 is locked and keeps its pane, and an
		// empty-handed click leaves 13 empty.
		assertHas(run("click Editor 11 IRON_SWORD Blade"), "slot 11 holds IRON_SWORD x1 \"Blade\", click cancelled");
		assertHas(run("click Editor 12 COOKIE"), "slot 12 holds STAINED_GLASS_PANE");
		assertEquals("slot 13 holds null, click cancelled\n", run("click Editor 13"));
		// Closing the editor writes it back, so slot 11 becomes WeaponRight.
		run("close Editor");
		assertEquals("IRON_SWORD x1 \"Blade\"", file("Config.yml").getItemStack("WitchGame.Edit.WeaponRight").toString());
		run("/mh deleteWG Edit");
	}

	@Test
	void job14GiveScarecrowsDropsThemAtThePlayer() {
		run("join Giver op", "tp Giver world 40 64 40");
		// Yes gives jack-o'-lanterns, dropped where the player stands; the lowercase "no" still
		// gives pumpkins.
		assertHas(run("as Giver /mh giveScarecrows 3 Yes"), "drop JACK_O_LANTERN x3 " + SCARECROW + " at world 40 64 40",
				msg(18).replace("[NUMBER]", "3"));
		assertHas(run("as Giver /mh giveScarecrows 1 no"), "drop PUMPKIN x1 " + SCARECROW);
	}

	@Test
	void job15ReloadClosesTheEditorsAndLoadsAgain() {
		// Two players edit two games at once, each with one click not yet saved.
		run("join Reloader MysteriousHalloween.reload", "join Second op", "as Op /mh createWG Reload", "as Op /mh createWG Reload2",
				"as Op /mh editInventoryWG Reload", "click Op 13 COOKIE", "as Second /mh editInventoryWG Reload2", "click Second 14 APPLE");
		// Reload closes every open editor between messages 12 and 13.
		assertHas(run("as Reloader /mh reload"), "[Reloader] " + PREFIX + msg(12), "[Op] closes the inventory", "[Second] closes the inventory",
				"[Reloader] " + PREFIX + msg(13));
		assertHas(run("/mh listLocationsWG Reload"), "§61: §eworld 0 64 0");
		// The editors were saved before the games were loaded again.
		assertHas(run("as Op /mh editInventoryWG Reload", "as Second /mh editInventoryWG Reload2"), " 13=COOKIE x1;", " 14=APPLE x1;");
		run("close Op", "close Second", "/mh deleteWG Reload", "/mh deleteWG Reload2");
	}

	@Test
	void job16TabCompletion() {
		run("as Op /mh createWG Tab", "as Op /mh addLocationWG Tab");
		// All 13 subcommands, each once, in registration order.
		assertEquals("completions [help, info, createWG, deleteWG, setTextWG, setHealthWG, addLocationWG, removeLocationWG, "
				+ "listLocationsWG, tpLocationWG, editInventoryWG, giveScarecrows, reload]\n", run("tab Op /mh "));
		assertEquals("completions [Tab]\n", run("tab Op /mh setTextWG "));
		// Three help pages, two location numbers for Tab, and Yes or No for the scarecrow head.
		assertEquals("completions [1, 2, 3]\n", run("tab Op /mh help "));
		assertEquals("completions [1, 2]\n", run("tab Op /mh tpLocationWG Tab "));
		assertEquals("completions [1, 2]\n", run("tab Op /mh removeLocationWG Tab "));
		assertEquals("completions [Yes, No]\n", run("tab Op /mh giveScarecrows 2 "));
		run("/mh deleteWG Tab");
	}

	@Test
	void job17HalloweenMobsByTheirSpawnChances() throws Exception {
		// With every type at 100, each spawn below turns Halloween; the invisible mob is held at 0
		// so it adds no extra zombies.
		configure("SpawnChance.Witch", 100, "SpawnChance.InvisibleMobsWithWeapon", 0, "SpawnChance.WitchSpider", 100,
				"SpawnChance.SkeletonHorseAndUndeadHorse", 100, "SpawnChance.ChickenWithZombie", 100, "SpawnChance.PigWithZombie", 100,
				"SpawnChance.AngryRabbit", 100, "SpawnChance.LightningCreeper", 100, "SpawnChance.BatCreeper", 100,
				"SpawnChance.StackedSlime", 100, "SpawnChance.StackedSpider", 100, "SpawnChance.MagmaBlaze", 100);
		try {
			// Each row holds the type spawned, the tag its Halloween form carries, and a part of
			// its entity line that shows the change.
			String[][] mobs = { { "ZOMBIE", "ZOMBIEWITHPUMPKINHEAD", "helmet=" }, { "SKELETON", "SKELETONWITHPUMPKINHEAD", "helmet=" },
					{ "PIG_ZOMBIE", "PIGZOMBIEWITHPUMPKINHEAD", "helmet=" }, { "SPIDER", "SPIDER", "rider #" },
					{ "SHEEP", "BLACKSHEEP", "color=BLACK" }, { "ENDERMAN", "ENDERMANWITHPUMPKIN", "carried=" },
					{ "CHICKEN", "CHICKENWITHZOMBIE", "rider #" }, { "PIG", "PIGWITHZOMBIE", "rider #" }, { "WOLF", "ANGRYWOLF", "angry=true" },
					{ "RABBIT", "ANGRYRABBIT", "rabbitType=THE_KILLER_BUNNY" }, { "CREEPER", "LIGHTNINGCREEPER", "powered=true" },
					{ "BAT", "BATCREEPER", "rider #" } };
			for (String[] mob : mobs)
				assertHas(entity("world", number("spawned #(\\d+)", run("spawn " + mob[0] + " world 60 64 60"))), "{MysteriousHalloween=", mob[1] + "}", mob[2]);
			// With Witch at 100, a zombie spawn also brings a witch to the same spot.
			assertHas(run("spawn ZOMBIE world 61 64 61", "look world"), "WITCH at world 61 64 61");
			int horse = number("spawned #(\\d+)", run("spawn HORSE world 62 64 62"));
			// A horse spawn is replaced: the spawned horse is gone, and a tamed skeleton or zombie
			// horse stands in its place.
			assertNull(entity("world", horse));
			assertTrue(run("look world").matches("(?s).*(SKELETON|ZOMBIE)_HORSE at world 62 64 62 .*tamed=true.*"));
			// Sixty spawns of each cube check, in both directions, that size 4 goes with the tag.
			for (String cube : new String[] { "SLIME", "MAGMA_CUBE" })
				for (int i = 0; i < 60; i++) {
					String line = entity("world", number("spawned #(\\d+)", run("spawn " + cube + " world 63 64 63")));
					assertEquals(line.contains("size=4"), line.contains("MysteriousHalloween=" + (cube.equals("SLIME") ? "STACKEDSLIME" : "MAGMABLAZE")), line);
				}
			// The drop chance is a percentage, the default 10 a tenth.
			assertHas(entity("world", number("spawned #(\\d+)", run("spawn ZOMBIE world 64 64 64"))), "dropChances {helmet=0.1}");
			// At 100 the invisible mob's own spawn rolls for no further one.
			configure("SpawnChance.InvisibleMobsWithWeapon", 100, "SpawnChance.Witch", 0);
			String invisible = run("spawn ZOMBIE world 65 64 65", "tick 2", "look world");
			// split with limit -1 gives one piece more than there are matches, so 2 means exactly
			// two zombies stand there.
			assertEquals(2, invisible.split(" ZOMBIE at world 65 64 65 ", -1).length - 1, invisible);
			assertTrue(invisible.matches("(?s).* ZOMBIE at world 65 64 65 .*mainHand=\\w+_(SWORD|AXE) .*INVISIBILITY.*"), invisible);
		} finally {
			// Restored in finally so that a failed check leaves no changed chances behind for
			// later tests.
			restoreConfig();
		}
	}

	@Test
	void job18ScarecrowIsBuiltProtectedAndRemovedAfterSevenRounds() throws Exception {
		// At 100, the removed scarecrow always drops food.
		configure("Scarecrows.ItemDropChance", 100);
		run("join Farmer op", "tp Farmer world 80 64 80", "as Farmer /mh giveScarecrows 1 Yes", "pickup Farmer");
		// The placed item builds two fences with the lantern head above them.
		assertHas(run("place Farmer 80 64 80", "look world"), "block 80 64 80 FENCE", "block 80 65 80 FENCE", "block 80 66 80 JACK_O_LANTERN");
		String removed = run("tick 120", "look world");
		assertHas(removed, "lightning effect at world 80 64 80");
		// None of 80 64, 80 65 or 80 66 holds a block any more.
		assertFalse(removed.contains("block 80 6"), removed);
		assertTrue(removed.matches("(?s).*drop (COOKIE|CAKE|MELON|APPLE|PUMPKIN_PIE) x1 at world .*"), removed);
		restoreConfig();
	}

	@Test
	void job19ScarecrowCrafting() {
		run("join Crafter");
		// The grid is read row by row, with "-" an empty cell: the head sits top centre on the
		// fences.
		assertHas(run("craft Crafter - PUMPKIN - FENCE FENCE FENCE - FENCE -"), "[Crafter] crafted PUMPKIN x1 " + SCARECROW);
		assertHas(run("craft Crafter - JACK_O_LANTERN - FENCE FENCE FENCE - FENCE -"), "[Crafter] crafted JACK_O_LANTERN x1 " + SCARECROW);
		// The same items moved out of the shape match no recipe.
		assertHas(run("craft Crafter PUMPKIN - - FENCE FENCE FENCE - FENCE -"), "no recipe");
	}

	@Test
	void job20WitchGameSpawnsItsWitchAndItDropsTheDrops() {
		run("join Hunter op", "tp Hunter world 100 64 100", "as Hunter /mh createWG Hunt", "as Hunter /mh setHealthWG Hunt 30",
				"as Hunter /mh setTextWG Hunt Run!", "as Hunter /mh editInventoryWG Hunt", "click Hunter 1 PUMPKIN", "click Hunter 22 CAKE",
				"close Hunter");
		// 54000 ticks are the default 45 minutes between witch games.
		String round = run("tick 54000");
		// The player hears the game's sounds, and both the player and the console get the game
		// text.
		assertHas(round, "[Hunter] sound BLOCK_CHEST_OPEN", "[Hunter] sound AMBIENT_CAVE", "[Hunter] sound ENTITY_BLAZE_DEATH",
				"[Hunter] " + PREFIX + "Run! \n", "[CONSOLE] " + PREFIX + "Run! \n");
		String look = run("look world");
		int witch = number("#(\\d+) WITCH at world 100 64 100 name \"§e\\[§6Witch    Game§e\\]\"", look);
		// Health 30 comes from setHealthWG and the boots from editor slot 1, and the witch stays
		// when players are far away.
		assertHas(entity("world", witch), "health 30.0/30.0", "boots=PUMPKIN x1", "removeWhenFarAway=false");
		// Slot 22 holds one of the drops.
		assertHas(run("kill " + witch), "drop CAKE x1 at world 100 64 100");
		run("/mh deleteWG Hunt");
	}

	@Test
	void job21RandomSoundsOutsideTheDisabledWorlds() throws Exception {
		run("join Listener", "join Away", "tp Away Freebuild1 0 64 0");
		// 12000 ticks, ten minutes at 1200 a minute, let a random sound play.
		String sounds = run("tick 12000");
		List<String> defaults = file("Config.yml").getStringList("RandomSounds");
		// Pulls the sound name out of Listener's line; it must be one of the configured sounds.
		assertTrue(defaults.contains(sounds.replaceFirst("(?s).*\\[Listener\\] sound (\\w+) at world 0 64 0.*", "$1")), sounds);
		// Freebuild1 is in the disabled list, so Away hears nothing.
		assertFalse(sounds.contains("[Away]"), sounds);
		try {
			configure("RandomSounds", Arrays.asList("NO_SUCH_SOUND", "ENTITY_BAT_HURT"));
			// The unknown name is skipped, so the valid sound plays.
			assertHas(run("tick 12000"), "[Listener] sound ENTITY_BAT_HURT");
		} finally {
			restoreConfig();
		}
	}

	@Test
	void job22NightTimeWorlds() {
		// HalloweenWorld is held at night with the daylight cycle off, while other worlds are left
		// alone.
		assertHas(run("look HalloweenWorld"), "world HalloweenWorld time 21500 rules {doDaylightCycle=false}");
		assertHas(run("look world"), "world world time 0 rules {}");
	}

	@Test
	void job23UpdateMessageForPlayersWithThePermission() {
		// Only a player with the update permission gets message 11 on joining.
		assertHas(run("join Fan MysteriousHalloween.UpdateMessage"), "[Fan] " + PREFIX + msg(11));
		assertFalse(run("join Stranger").contains(msg(11)));
	}

	@Test
	void job24ApiTellsTheMobsOfThePlugin() {
		int sheep = number("spawned #(\\d+)", run("spawn SHEEP world 120 64 120"));
		int bred = number("spawned #(\\d+)", run("spawn SHEEP world 120 64 120 BREEDING"));
		Entity halloween = null;
		Entity plain = null;
		// Finds the two sheep among the world's entities by their ids.
		for (Entity entity : Bukkit.getWorld("world").entities) {
			halloween = entity.getEntityId() == sheep ? entity : halloween;
			plain = entity.getEntityId() == bred ? entity : plain;
		}
		assertTrue(MysteriousHalloweenAPI.isEntity(halloween));
		// A sheep born by breeding stays plain, so the API doesn't count it.
		assertFalse(MysteriousHalloweenAPI.isEntity(plain));
		assertEquals(MobType.BLACKSHEEP, MysteriousHalloweenAPI.getMobType(halloween));
		// getMobTypes lists every MobType in declaration order.
		assertEquals(Arrays.asList(MobType.values()), Arrays.asList(MysteriousHalloweenAPI.getMobTypes()));
		assertEquals("Black Sheep", MysteriousHalloweenAPI.getMobTypeName(MobType.BLACKSHEEP));
	}
}
