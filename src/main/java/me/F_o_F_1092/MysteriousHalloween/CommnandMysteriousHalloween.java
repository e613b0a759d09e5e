/*
 * Runs every "/mh" subcommand and rebuilds the plugin's shared settings from its two YAML files.
 * onCommand picks a branch from the first argument, ignoring case, and mostly checks things in a
 * fixed order before acting: sender type, then permission, then argument count, then whether the
 * arena exists. Arena commands then change a WitchGame held by WitchGameListener and save it. Most
 * replies are read from the plugin.msg map, and usage hints come from CommandListener.getCommand.
 * loadFiles fills both of those, along with the mob chances, sounds, world lists and witch games.
 * It must therefore have run before any command can answer, and the reload branch runs it again.
 */
package me.F_o_F_1092.MysteriousHalloween;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.F_o_F_1092.MysteriousHalloween.WitchGame.WitchGame;
import me.F_o_F_1092.MysteriousHalloween.WitchGame.WitchGameListener;
import me.F_o_F_1092.PluginManager.CommandListener;
import me.F_o_F_1092.PluginManager.HelpPageListener;
import me.F_o_F_1092.PluginManager.JSONMessage;
import me.F_o_F_1092.PluginManager.JSONMessageListener;
import me.F_o_F_1092.PluginManager.Math;
import me.F_o_F_1092.PluginManager.UpdateListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no state of its own apart from the plugin reference. It reads and replaces Main's public
 * collections (msg, mobs, randomSounds, disableMysteriousHalloweenIn, witchGamesOpenInventory) and
 * its witch fields.
 */
public class CommnandMysteriousHalloween implements CommandExecutor
{
	/**
	 * Shared state holder: message texts, config values and the running witch all live on this
	 * object, so a reload through loadFiles changes what every later command sees.
	 */
	private Main plugin;
	public CommnandMysteriousHalloween(Main plugin)
	{
		this.plugin=plugin;
	}
	/**
	 * Always returns true, so Bukkit never prints the plugin.yml usage line. Each branch sends its
	 * own error reply instead, and the dispatch stops at the first subcommand name that matches.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		// With no subcommand, the sender gets the "msg.19" template with its [COMMAND] placeholder
		// filled by the coloured help usage. By default that reads "Try /mh help (Page)" in
		// colour.
		if(args.length==0)
		{
			String replaceCommand=plugin.msg.get("msg.19");
			// getCommand looks the usage up by its exact string, so this text must match the one
			// registered in loadFiles character for character.
			replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh help (Page)").getColoredCommand());
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
		}
		else if(args[0].equalsIgnoreCase("help"))
		{
			// This branch already has args[0], so in practice only three or more arguments end up
			// here.
			if(args.length<1||args.length>2)
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh help (Page)").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			// The console cannot choose a page. A bare "/mh help" gets the unpaged text from
			// sendNormalMessage, and any page argument gets the usage hint.
			if(!(cs instanceof Player))
			{
				if(args.length!=1)
				{
					String replaceCommand=plugin.msg.get("msg.19");
					replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh help (Page)").getColoredCommand());
					cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				}
				else
					HelpPageListener.sendNormalMessage(cs);
				return true;
			}
			Player p=(Player) cs;
			// Pages are numbered from 1 for the user but passed on from 0, so "/mh help" shows
			// index 0 and "/mh help 2" shows index 1.
			if(args.length==1)
				HelpPageListener.sendMessage(p, 0);
			else if(!Math.isNumber(args[1]))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh help (Page)").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
			}
			else if(Integer.parseInt(args[1])>0&&Integer.parseInt(args[1])<=HelpPageListener.getMaxPlayerPages(p))
				HelpPageListener.sendMessage(p, Integer.parseInt(args[1])-1);
			else
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh help (Page)").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
			}
		}
		else if(args[0].equalsIgnoreCase("info"))
		{
			// info takes no further arguments, so "/mh info x" only prints the usage hint.
			if(args.length!=1)
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh info").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			// This banner and the one at the end are hard-coded and not read from Messages.yml, so
			// they ignore the configured prefix and colours.
			cs.sendMessage("§6§m-----------§f [§6MysteriousHalloween§f] §6§m-----------");
			cs.sendMessage("");
			// A player gets each line as two JSON parts: a plain label, then a part with hover
			// text and a link to open. putJSONMessagesTogether joins them into one line, and
			// JSONMessageListener.send delivers it. The console cannot show clickable text, so it
			// gets the same content as plain lines.
			if(cs instanceof Player)
			{
				Player p=(Player) cs;
				List<JSONMessage> jsonFoFMessages=new ArrayList<>();
				JSONMessage FoFText=new JSONMessage("§6By: ");
				JSONMessage FoFLink=new JSONMessage("§fExampleAuthor");
				FoFLink.setHoverText("§6[§fOpen my Website§6]");
				FoFLink.setOpenURL("https://plugins.example");
				jsonFoFMessages.add(FoFText);
				jsonFoFMessages.add(FoFLink);
				JSONMessageListener.send(p,JSONMessageListener.putJSONMessagesTogether(jsonFoFMessages));
				cs.sendMessage("");
				List<JSONMessage> jsonTwitterMessages=new ArrayList<>();
				JSONMessage twitterText=new JSONMessage("§6Twitter: ");
				JSONMessage twitterLink=new JSONMessage("§f@ExampleAuthor");
				twitterLink.setHoverText("§6[§fOpen Twitter§6]");
				twitterLink.setOpenURL("https://twitter.com/ExampleAuthor");
				jsonTwitterMessages.add(twitterText);
				jsonTwitterMessages.add(twitterLink);
				JSONMessageListener.send(p,JSONMessageListener.putJSONMessagesTogether(jsonTwitterMessages));
				cs.sendMessage("");
				// The version shown is whatever UpdateListener reports as a string. The same
				// source also writes the "Version" key into both YAML files.
				cs.sendMessage("§6Version: §f"+UpdateListener.getUpdateStringVersion());
				List<JSONMessage> jsonPluginPageMessages=new ArrayList<>();
				JSONMessage pluginWebsiteText=new JSONMessage("§6MysteriousHalloween: ");
				JSONMessage pluginWebsiteLink=new JSONMessage("§fhttps://plugins.example/Plugins/MH");
				pluginWebsiteLink.setHoverText("§6[§fOpen the Plugin Page§6]");
				pluginWebsiteLink.setOpenURL("https://plugins.example/Plugins/MH");
				jsonPluginPageMessages.add(pluginWebsiteText);
				jsonPluginPageMessages.add(pluginWebsiteLink);
				JSONMessageListener.send(p,JSONMessageListener.putJSONMessagesTogether(jsonPluginPageMessages));
			}
			else
			{
				cs.sendMessage("§6By: §fExampleAuthor");
				cs.sendMessage("");
				cs.sendMessage("§6Twitter: §f@ExampleAuthor");
				cs.sendMessage("");
				cs.sendMessage("§6Version: §f"+UpdateListener.getUpdateStringVersion());
				cs.sendMessage("§6MysteriousHalloween: §fhttps://plugins.example/Plugins/MH");
			}
			cs.sendMessage("");
			cs.sendMessage("§6§m-----------§f [§6MysteriousHalloween§f] §6§m -----------");
		}
		else if(args[0].equalsIgnoreCase("createWitchGame")||(args[0].equalsIgnoreCase("createWG")))
		{
			// Only a player can create a game, because the player's current position becomes the
			// new game's first spawn location.
			if(!(cs instanceof Player))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.1"));
				return true;
			}
			Player p=(Player) cs;
			// The permission is checked after the player check, so the console always gets msg.1
			// and never msg.2.
			if(!(p.hasPermission("MysteriousHalloween.createWitchGame")))
			{
				p.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			if(!(args.length==2))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh createWG [Arena]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			// Arena names must be unique. A second create with an existing name stops here with
			// msg.4, and the stored game is left unchanged.
			if(WitchGameListener.isWitchGameExsisting(args[1]))
			{
				String stringArenaReplace=plugin.msg.get("msg.4");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			// A new game starts with one location (where the creator stands), an empty witch
			// inventory, a default spawn text and health 20. It is saved first and then registered
			// with WitchGameListener, after which the other arena commands can find it by name.
			WitchGame witchGame=new WitchGame(args[1]);
			witchGame.addGameLocation(p.getLocation());
			// 36 slots make four rows of nine. Bukkit requires chest-style inventory sizes to be
			// multiples of 9.
			witchGame.saveWitchInventory(Bukkit.createInventory(null, 36, "Game"));
			witchGame.setGameText("A new witch has been spawned.");
			witchGame.setHealth(20);
			witchGame.save();
			WitchGameListener.addWitchGame(witchGame);
			String stringArenaReplace=plugin.msg.get("msg.3");
			stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
		}
		else if(args[0].equalsIgnoreCase("deleteWitchGame")||(args[0].equalsIgnoreCase("deleteWG")))
		{
			// There is no player check, so the console can also delete arenas when it has this
			// permission.
			if(!(cs.hasPermission("MysteriousHalloween.deleteWitchGame")))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			if(!(args.length==2))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh deleteWG [Arena]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(WitchGameListener.isWitchGameExsisting(args[1])))
			{
				String stringArenaReplace=plugin.msg.get("msg.5");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			// The game is removed through WitchGameListener by name. The reply msg.6 names the
			// arena exactly as typed.
			WitchGameListener.deleteWitchGame(args[1]);
			String stringArenaReplace=plugin.msg.get("msg.6");
			stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
		}
		else if(args[0].equalsIgnoreCase("setTextWitchGame")||(args[0].equalsIgnoreCase("setTextWG")))
		{
			if(!(cs.hasPermission("MysteriousHalloween.setTextWitchGame")))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			// The text may span any number of words, so only a lower bound of three arguments is
			// checked: subcommand, arena and at least one word.
			if(!(args.length>=3))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh setTextWG [Arena] [Text]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(WitchGameListener.isWitchGameExsisting(args[1])))
			{
				String stringArenaReplace=plugin.msg.get("msg.5");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			WitchGame witchGame=WitchGameListener.getWitchGame(args[1]);
			String gameText="";
			// Each word from args[2] on is added followed by one space, so the stored text ends
			// with a trailing space. For example, "/mh setTextWG A Boo now" stores "Boo now ".
			for (int i = 2; i < args.length; i++)
				gameText=gameText+args[i]+" ";
			witchGame.setGameText(gameText);
			witchGame.save();
			String stringArenaReplace=plugin.msg.get("msg.7");
			stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
		}
		else if(args[0].equalsIgnoreCase("setHealthWitchGame")||(args[0].equalsIgnoreCase("setHealthWG")))
		{
			// Only players may change the health, even though this branch never uses the player's
			// location.
			if(!(cs instanceof Player))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.1"));
				return true;
			}
			Player p=(Player) cs;
			if(!(p.hasPermission("MysteriousHalloween.setHealthWitchGame")))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			if(!(args.length==3))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh setHealthWG [Arena] [Health]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			// The arena is checked before the number, so "/mh setHealthWG missing abc" reports the
			// unknown arena rather than the bad number.
			if(!(WitchGameListener.isWitchGameExsisting(args[1])))
			{
				String stringArenaReplace=plugin.msg.get("msg.5");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			if(!(Math.isNumber(args[2])))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh setHealthWG [Arena] [Health]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			WitchGame witchGame=WitchGameListener.getWitchGame(args[1]);
			// Any value that Math.isNumber accepts is handed to setHealth as it is. This branch
			// does no range check.
			witchGame.setHealth(Integer.parseInt(args[2]));
			witchGame.save();
			String stringArenaReplace=plugin.msg.get("msg.16");
			stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
		}
		else if(args[0].equalsIgnoreCase("addLocationWitchGame")||(args[0].equalsIgnoreCase("addLocationWG")))
		{
			if(!(cs instanceof Player))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.1"));
				return true;
			}
			Player p=(Player) cs;
			if(!(p.hasPermission("MysteriousHalloween.addLocationWitchGame")))
			{
				p.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			// Exactly one arena name is expected. The location added is always the sender's own
			// position at the time of the command.
			if(!(args.length==2))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh addLocationWG [Arena]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(WitchGameListener.isWitchGameExsisting(args[1])))
			{
				String stringArenaReplace=plugin.msg.get("msg.5");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			WitchGame witchGame=WitchGameListener.getWitchGame(args[1]);
			// The new location goes to whatever position addGameLocation gives it. listLocationsWG
			// shows the order that results, and removeLocationWG and tpLocationWG use the same
			// numbers.
			witchGame.addGameLocation(p.getLocation());
			witchGame.save();
			String stringArenaReplace=plugin.msg.get("msg.8");
			stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
		}
		else if(args[0].equalsIgnoreCase("removeLocationWitchGame")||(args[0].equalsIgnoreCase("removeLocationWG")))
		{
			if(!(cs instanceof Player))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.1"));
				return true;
			}
			Player p=(Player) cs;
			if(!(p.hasPermission("MysteriousHalloween.removeLocationWitchGame")))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			if(!(args.length==3))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh removeLocationWG [Arena] [Number]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(WitchGameListener.isWitchGameExsisting(args[1])))
			{
				String stringArenaReplace=plugin.msg.get("msg.5");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			// The game is fetched before the number is validated, but it is only used after both
			// checks below have passed.
			WitchGame witchGame=WitchGameListener.getWitchGame(args[1]);
			if(!(Math.isNumber(args[2])))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh removeLocationWG [Arena] [Number]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			// The location number must lie between 1 and getGameMaxLocations(), both ends
			// included. With three locations, "0" and "4" both get msg.14, while "3" passes.
			if(Integer.parseInt(args[2])<1||witchGame.getGameMaxLocations()<Integer.parseInt(args[2]))
			{
				String stringArenaReplace=plugin.msg.get("msg.14");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			// A game with only one location refuses the removal with msg.9, so this command can
			// never leave a game with no spawn location.
			if(witchGame.getGameMaxLocations()==1)
			{
				p.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.9"));
				return true;
			}
			// The number typed counts from 1 and the list counts from 0. Typing "2" therefore
			// removes index 1, and any later locations move up one number.
			witchGame.removeGameLocation(Integer.parseInt(args[2])-1);
			witchGame.save();
			String stringArenaReplace=plugin.msg.get("msg.10");
			stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
		}
		else if(args[0].equalsIgnoreCase("listLocationsWitchGame")||(args[0].equalsIgnoreCase("listLocationsWG")))
		{
			// Listing needs only the permission, so the console can use it too.
			if(!(cs.hasPermission("MysteriousHalloween.listLocationsWitchGame")))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			if(!(args.length==2))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh listLocationsWG [Arena]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(WitchGameListener.isWitchGameExsisting(args[1])))
			{
				String stringArenaReplace=plugin.msg.get("msg.5");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			// The header and footer are built from the configured colour "color.1" around the
			// prefix, so they change along with Messages.yml.
			cs.sendMessage(plugin.msg.get("color.1")+"-----"+plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("color.1")+"-----");
			WitchGame witchGame=WitchGameListener.getWitchGame(args[1]);
			// The loop runs over indices 0 to getGameMaxLocations()-1 and prints each one plus 1.
			// Index 0 at block 10, 64, -5 in a world named "world" prints "1: world 10 64 -5".
			// getBlockX/Y/Z round down to whole blocks, so fractions of a block are not shown.
			for (int i = 0; i < witchGame.getGameMaxLocations(); i++)
			{
				Location loc=witchGame.getGameLocation(i);
				cs.sendMessage(plugin.msg.get("color.1")+(i+1)+": "+plugin.msg.get("color.2")+loc.getWorld().getName()+" "+loc.getBlockX()+" "+loc.getBlockY()+" "+loc.getBlockZ());
			}
			cs.sendMessage(plugin.msg.get("color.1")+"-----"+plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("color.1")+"-----");
		}
		else if(args[0].equalsIgnoreCase("tpLocationWitchGame")||(args[0].equalsIgnoreCase("tpLocationWG")))
		{
			if(!(cs instanceof Player))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.1"));
				return true;
			}
			Player p=(Player) cs;
			if(!(p.hasPermission("MysteriousHalloween.tpLocationWitchGame")))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			if(!(args.length==3))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh tpLocationWG [Arena] [Number]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(WitchGameListener.isWitchGameExsisting(args[1])))
			{
				String stringArenaReplace=plugin.msg.get("msg.5");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			WitchGame witchGame=WitchGameListener.getWitchGame(args[1]);
			if(!(Math.isNumber(args[2])))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh tpLocationWG [Arena] [Number]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			// Location numbers are 1-based
			if(Integer.parseInt(args[2])<1||witchGame.getGameMaxLocations()<Integer.parseInt(args[2]))
			{
				String stringArenaReplace=plugin.msg.get("msg.14");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			// The number typed counts from 1 and is turned into a list index, so "1" teleports to
			// the first stored location.
			p.teleport(witchGame.getGameLocation(Integer.parseInt(args[2])-1));
			String stringArenaReplace=plugin.msg.get("msg.15");
			// msg.15 is filled with the raw argument text through its [NUMBER] placeholder, not
			// with the parsed number.
			stringArenaReplace=stringArenaReplace.replace("[NUMBER]", args[2]);
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
		}
		else if(args[0].equalsIgnoreCase("editInventoryWitchGame")||(args[0].equalsIgnoreCase("editInventoryWG")))
		{
			if(!(cs instanceof Player))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.1"));
				return true;
			}
			Player p=(Player) cs;
			if(!(p.hasPermission("MysteriousHalloween.editInventoryWitchGame")))
			{
				p.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			if(!(args.length==2))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh editInventoryWG [Arena]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(WitchGameListener.isWitchGameExsisting(args[1])))
			{
				String stringArenaReplace=plugin.msg.get("msg.5");
				stringArenaReplace=stringArenaReplace.replace("[ARENA]", args[1]);
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
				return true;
			}
			// The player's name is recorded against the arena before the inventory opens.
			// loadFiles reads this map to close every open editor before a reload, and a second
			// edit by the same player replaces the earlier entry.
			plugin.witchGamesOpenInventory.put(p.getName(), args[1]);
			WitchGame witchGame=WitchGameListener.getWitchGame(args[1]);
			// openWitchInventory supplies the inventory that is shown. Edits made in it only reach
			// the game through code that uses the map entry recorded above.
			p.openInventory(witchGame.openWitchInventory());
		}
		else if(args[0].equalsIgnoreCase("giveScarecrows"))
		{
			if(!(cs instanceof Player))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.1"));
				return true;
			}
			Player p=(Player) cs;
			if(!(p.hasPermission("MysteriousHalloween.giveScarecrows")))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			// Usage: args[1] is the stack size and args[2] chooses the block type. "yes" gives
			// jack o'lanterns, "no" gives pumpkins, and any other word gets the usage hint.
			if(!(args.length==3))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh giveScarecrows [Number] [Yes|No]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(Math.isNumber(args[1])))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh giveScarecrows [Number] [Yes|No]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			if(!(args[2].equalsIgnoreCase("yes"))&&!(args[2].equalsIgnoreCase("no")))
			{
				String replaceCommand=plugin.msg.get("msg.19");
				replaceCommand=replaceCommand.replace("[COMMAND]", CommandListener.getCommand("/mh giveScarecrows [Number] [Yes|No]").getColoredCommand());
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+replaceCommand);
				return true;
			}
			ItemStack is=null;
			// yes and no are the only two words that get past the check above, so this if/else
			// covers every case that can reach it.
			if(args[2].equalsIgnoreCase("yes"))
				is=new ItemStack(Material.JACK_O_LANTERN, Integer.parseInt(args[1]));
			else
				is=new ItemStack(Material.PUMPKIN, Integer.parseInt(args[1]));
			ItemMeta meta=is.getItemMeta();
			// All scarecrow blocks share this exact fixed display name, whichever block type was
			// chosen.
			meta.setDisplayName("§f[§6Scarecrow§f]§(§M§H§)");
			is.setItemMeta(meta);
			// The stack is dropped as an item at the player's feet and is not put into the
			// inventory, so it can be picked up by whoever reaches it first.
			p.getLocation().getWorld().dropItem(p.getLocation(), is);
			String stringArenaReplace=plugin.msg.get("msg.18");
			stringArenaReplace=stringArenaReplace.replace("[NUMBER]", args[1]);
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+stringArenaReplace);
		}
		else if(args[0].equalsIgnoreCase("reload"))
		{
			// Only players can reload, and the permission is checked after that.
			if(!(cs instanceof Player))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.1"));
				return true;
			}
			if(!(cs.hasPermission("MysteriousHalloween.reload")))
			{
				cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.2"));
				return true;
			}
			// msg.12 comes from the old message map. msg.13 is read after loadFiles has rebuilt
			// the map, so it already uses any text newly edited in Messages.yml.
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.12"));
			loadFiles();
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+plugin.msg.get("msg.13"));
		}
		else
		{
			// An unknown subcommand gets the prefix and the coloured help usage directly, without
			// the "msg.19" template.
			cs.sendMessage(plugin.msg.get("[MysteriousHalloween]")+CommandListener.getCommand("/mh help (Page)").getColoredCommand());
		}
		return true;
	}
	/**
	 * Loads Config.yml and Messages.yml, writing their defaults where they are missing, and the
	 * witch games. The reload branch and Main.onEnable call it.
	 */
	public void loadFiles()
	{
			// All four collections are emptied first, so values from before the reload are not
			// mixed with freshly read ones, and a key or world removed from the files really
			// disappears.
			plugin.mobs.clear();
			plugin.msg.clear();
			plugin.randomSounds.clear();
			plugin.disableMysteriousHalloweenIn.clear();
			// Every player listed as having a witch inventory open gets it closed, which saves it
			// to its game while the games are still there, and then the map is emptied. No open
			// editor outlives the reload of its game.
			if(!(plugin.witchGamesOpenInventory.isEmpty()))
			{
				// The loop walks over a copy of the key set, so the map can change while
				// inventories close without disturbing the iteration.
				for(String playerName : new ArrayList<>(plugin.witchGamesOpenInventory.keySet()))
				{
					Player p=Bukkit.getPlayer(playerName);
					p.closeInventory();
				}
			}
			plugin.witchGamesOpenInventory.clear();
			// This clears the listener's live collection of games. Until loadAllWitchGames runs at
			// the end, no arena name resolves.
			WitchGameListener.getAllWitchGames().clear();
			// If a witch is currently spawned, it is set to 1 health, removed from the world, and
			// its game name is cleared. This way no running game survives the reload of the games
			// list.
			if(!(plugin.witch==null))
			{
				plugin.witch.setHealth(1);
				plugin.witch.remove();
				plugin.witchGameName=null;
			}
			// The registered usages are cleared here so that the addCommand calls below register
			// each usage once per load and not on top of the old ones.
			CommandListener.clearCommands();
			// The path is relative, so it resolves against the server's working directory and not
			// against the plugin's own data folder.
			File fileConfig=new File("plugins/MysteriousHalloween/Config.yml");
			// loadConfiguration returns an empty configuration when the file does not exist. The
			// defaults below are written into that same object.
			FileConfiguration ymlFileConfig = YamlConfiguration.loadConfiguration(fileConfig);
			// Defaults are written only when the file is missing. An existing file is never topped
			// up, so a key deleted from it later reads as 0 or as an empty list.
			if(!(fileConfig.exists()))
			{
				try
				{
					// The first save creates the file; the defaults are set after it, and the
					// second save at the end of the block writes them out.
					ymlFileConfig.save(fileConfig);
					ymlFileConfig.set("Version", UpdateListener.getUpdateDoubleVersion());
					ymlFileConfig.set("NewWitchGameAfterMinutes", 45);
					
					ymlFileConfig.set("SpawnChance.ZombieWithPumpkinHead", 100);
					ymlFileConfig.set("DropChance.ZombieWithPumpkinHead", 10);
					
					ymlFileConfig.set("SpawnChance.SkeletonWithPumpkinHead", 100);
					ymlFileConfig.set("DropChance.SkeletonWithPumpkinHead", 10);
					
					ymlFileConfig.set("SpawnChance.PigZombieWithPumpkinHead", 100);
					ymlFileConfig.set("DropChance.PigZombieWithPumpkinHead", 10);
					
					ymlFileConfig.set("SpawnChance.WitchSpider", 20);
					ymlFileConfig.set("SpawnChance.BlackSheep", 100);
					ymlFileConfig.set("SpawnChance.SkeletonHorseAndUndeadHorse", 40);
					
					ymlFileConfig.set("SpawnChance.EndermanWithPumpkin", 100);
					ymlFileConfig.set("DropChance.EndermanWithPumpkin", 10);
					
					ymlFileConfig.set("SpawnChance.ChickenWithZombie", 10);
					ymlFileConfig.set("SpawnChance.PigWithZombie", 10);

					ymlFileConfig.set("SpawnChance.AngryWolf", 100);
					ymlFileConfig.set("SpawnChance.Witch", 10);
					ymlFileConfig.set("SpawnChance.InvisibleMobsWithWeapon", 10);
					ymlFileConfig.set("SpawnChance.AngryRabbit", 5);
					ymlFileConfig.set("SpawnChance.LightningCreeper", 5);
					ymlFileConfig.set("SpawnChance.BatCreeper", 40);
					ymlFileConfig.set("SpawnChance.StackedSlime", 75);
					ymlFileConfig.set("SpawnChance.StackedSpider", 25);
					ymlFileConfig.set("SpawnChance.MagmaBlaze", 20);
					
					ymlFileConfig.set("Scarecrows.PumpkinCrafting", true);
					ymlFileConfig.set("Scarecrows.LanternCrafting", true);
					ymlFileConfig.set("Scarecrows.ItemDropChance", 20);
					// The default night-time world list has one entry. loadFiles acts only on
					// entries whose world is loaded at reload time.
					List<String> nightTimeWorlds = new ArrayList<String>();
					nightTimeWorlds.add("HalloweenWorld");
					ymlFileConfig.set("NightTimeWorlds", nightTimeWorlds);
					
					ymlFileConfig.set("SoundAfterMinutes", 10);
					// Sounds are stored by their enum constant names, so the file holds names that
					// Sound.valueOf can read back when the list is loaded below.
					List<String> randomSoundsStrings = new ArrayList<String>();
					randomSoundsStrings.add(Sound.BLOCK_ANVIL_LAND.toString());
					randomSoundsStrings.add(Sound.ENTITY_BAT_HURT.toString());
					randomSoundsStrings.add(Sound.ENTITY_BLAZE_HURT.toString());
					randomSoundsStrings.add(Sound.AMBIENT_CAVE.toString());
					randomSoundsStrings.add(Sound.ENTITY_MINECART_RIDING.toString());
					randomSoundsStrings.add(Sound.ENTITY_CREEPER_PRIMED.toString());
					randomSoundsStrings.add(Sound.ENTITY_DONKEY_HURT.toString());
					ymlFileConfig.set("RandomSounds", randomSoundsStrings);
					
					List<String> disableMysteriousHalloweenInStrings = new ArrayList<String>();
					disableMysteriousHalloweenInStrings.add("Freebuild1");
					ymlFileConfig.set("DisableMysteriousHalloweenIn", disableMysteriousHalloweenInStrings);
					ymlFileConfig.save(fileConfig);
				}
				catch(IOException e)
				{
					// If saving fails, only the stack trace is printed. The defaults are still set
					// in ymlFileConfig, so the reads below still get them for this session.
					e.printStackTrace();
				}
			}
			
			// Each value is copied into plugin.mobs under the same dotted key as in the file. Code
			// that reads mobs must use exactly these strings, such as "SpawnChance.Witch".
			plugin.mobs.put("SpawnChance.ZombieWithPumpkinHead", ymlFileConfig.getInt("SpawnChance.ZombieWithPumpkinHead"));
			plugin.mobs.put("DropChance.ZombieWithPumpkinHead", ymlFileConfig.getInt("DropChance.ZombieWithPumpkinHead"));
			
			plugin.mobs.put("SpawnChance.SkeletonWithPumpkinHead", ymlFileConfig.getInt("SpawnChance.SkeletonWithPumpkinHead"));
			plugin.mobs.put("DropChance.SkeletonWithPumpkinHead", ymlFileConfig.getInt("DropChance.SkeletonWithPumpkinHead"));
			
			plugin.mobs.put("SpawnChance.PigZombieWithPumpkinHead", ymlFileConfig.getInt("SpawnChance.PigZombieWithPumpkinHead"));
			plugin.mobs.put("DropChance.PigZombieWithPumpkinHead", ymlFileConfig.getInt("DropChance.PigZombieWithPumpkinHead"));

			plugin.mobs.put("SpawnChance.WitchSpider", ymlFileConfig.getInt("SpawnChance.WitchSpider"));
			plugin.mobs.put("SpawnChance.BlackSheep", ymlFileConfig.getInt("SpawnChance.BlackSheep"));
			plugin.mobs.put("SpawnChance.SkeletonHorseAndUndeadHorse", ymlFileConfig.getInt("SpawnChance.SkeletonHorseAndUndeadHorse"));
			
			plugin.mobs.put("SpawnChance.EndermanWithPumpkin", ymlFileConfig.getInt("SpawnChance.EndermanWithPumpkin"));
			plugin.mobs.put("DropChance.EndermanWithPumpkin", ymlFileConfig.getInt("DropChance.EndermanWithPumpkin"));
			
			plugin.mobs.put("SpawnChance.ChickenWithZombie", ymlFileConfig.getInt("SpawnChance.ChickenWithZombie"));
			plugin.mobs.put("SpawnChance.PigWithZombie", ymlFileConfig.getInt("SpawnChance.PigWithZombie"));
			
			plugin.mobs.put("SpawnChance.AngryWolf", ymlFileConfig.getInt("SpawnChance.AngryWolf"));
			plugin.mobs.put("SpawnChance.Witch", ymlFileConfig.getInt("SpawnChance.Witch"));
			plugin.mobs.put("SpawnChance.InvisibleMobsWithWeapon", ymlFileConfig.getInt("SpawnChance.InvisibleMobsWithWeapon"));
			plugin.mobs.put("SpawnChance.AngryRabbit", ymlFileConfig.getInt("SpawnChance.AngryRabbit"));
			plugin.mobs.put("SpawnChance.LightningCreeper", ymlFileConfig.getInt("SpawnChance.LightningCreeper"));
			plugin.mobs.put("SpawnChance.BatCreeper", ymlFileConfig.getInt("SpawnChance.BatCreeper"));
			plugin.mobs.put("SpawnChance.StackedSlime", ymlFileConfig.getInt("SpawnChance.StackedSlime"));
			plugin.mobs.put("SpawnChance.StackedSpider", ymlFileConfig.getInt("SpawnChance.StackedSpider"));
			plugin.mobs.put("SpawnChance.MagmaBlaze", ymlFileConfig.getInt("SpawnChance.MagmaBlaze"));
			// The scarecrow drop chance goes into its own field and not into mobs. A missing key
			// reads as 0.
			plugin.scarecrowDropChance=ymlFileConfig.getInt("Scarecrows.ItemDropChance");
			// Each entry must be the exact name of a Sound enum constant, as written by the
			// defaults, for example BLOCK_ANVIL_LAND; other names are skipped.
			if(!(ymlFileConfig.getStringList("RandomSounds").isEmpty()))
				for(String stringSound : ymlFileConfig.getStringList("RandomSounds"))
				{
					try
					{
						// valueOf is case-sensitive, so an entry written as "block_anvil_land"
						// fails and is dropped without any message.
						plugin.randomSounds.add(Sound.valueOf(stringSound));
					}
					catch(IllegalArgumentException e)
					{
					}
				}
			// For each listed world that is loaded, the time is set to 21500 ticks and the
			// daylight cycle is switched off, so the clock stays at that time. Names of worlds
			// that are not loaded are ignored.
			if(!(ymlFileConfig.getStringList("NightTimeWorlds").isEmpty()))
				for(String nightTimeWorld : ymlFileConfig.getStringList("NightTimeWorlds"))
				{
					if(!(Bukkit.getWorld(nightTimeWorld)==null))
					{
						World world=Bukkit.getWorld(nightTimeWorld);
						world.setTime(21500);
						// This uses the string form of the game rule setter, so the value has to
						// be the text "false".
						world.setGameRuleValue("doDaylightCycle", "false");
					}
				}
			if(!(ymlFileConfig.getStringList("DisableMysteriousHalloweenIn").isEmpty()))
				for(String disableMysteriousHalloweenInString : ymlFileConfig.getStringList("DisableMysteriousHalloweenIn"))
				{
					// Only names of worlds that are currently loaded are kept. A world loaded
					// after this reload is not listed until the next reload.
					if(!(Bukkit.getWorld(disableMysteriousHalloweenInString)==null))
						plugin.disableMysteriousHalloweenIn.add(disableMysteriousHalloweenInString);
				}
			
			// Messages.yml follows the same pattern as Config.yml: defaults are written only when
			// the file is missing, and then every value is read back.
			File fileMessages=new File("plugins/MysteriousHalloween/Messages.yml");
			FileConfiguration ymlFileMessage = YamlConfiguration.loadConfiguration(fileMessages);
			if(!(fileMessages.exists()))
			{
				try
				{
					ymlFileMessage.save(fileMessages);
					ymlFileMessage.set("Version", UpdateListener.getUpdateDoubleVersion());
					// Colours in the file use "&" codes, which are translated when the messages
					// are read back below.
					ymlFileMessage.set("[MysteriousHalloween]", "&f[&6Mysterious&eHalloween&f] ");
					ymlFileMessage.set("Color.1", "&6");
					ymlFileMessage.set("Color.2", "&e");
					ymlFileMessage.set("Message.1", "You have to be a player, to use this command.");
					ymlFileMessage.set("Message.2", "You do not have the permission for this command.");
					ymlFileMessage.set("Message.3", "The arena &e[ARENA]&6 has been created.");
					ymlFileMessage.set("Message.4", "The Arena &e[ARENA]&6 is already existing.");
					ymlFileMessage.set("Message.5", "The arena &e[ARENA]&6 doesn't exsist.");
					ymlFileMessage.set("Message.6", "The arena &e[ARENA]&6 has been deleted.");
					ymlFileMessage.set("Message.7", "The text from arena &e[ARENA]&6 has been changed.");
					ymlFileMessage.set("Message.8", "The location has been added to the arena &e[ARENA]&6.");
					ymlFileMessage.set("Message.9", "There must be a minimum of one spawn location.");
					ymlFileMessage.set("Message.10", "The location has been removed from the arena &e[ARENA]&6.");
					ymlFileMessage.set("Message.11", "There is a new update available for this plugin. &e( https://plugins.example/Plugins/MH )&6");
					ymlFileMessage.set("Message.12", "The plugin is reloading...");
					ymlFileMessage.set("Message.13", "Reloading completed.");
					ymlFileMessage.set("Message.14", "The arena &e[ARENA]&6 doesn't have so many locations.");
					ymlFileMessage.set("Message.15", "You are now at the Location &e[NUMBER]&6.");
					ymlFileMessage.set("Message.16", "You changed the health of the Witch.");
					ymlFileMessage.set("Message.17", "You can't place the Scarecrow here.");
					ymlFileMessage.set("Message.18", "You got &e[NUMBER]&6 Scarecrows Block(s).");
					// Message.19 must keep its [COMMAND] placeholder, because the usage replies in
					// onCommand fill it through replace.
					ymlFileMessage.set("Message.19", "Try [COMMAND]");
					
					ymlFileMessage.set("HelpTextGui.1", "&f[&6Click to use this command&f]");
					ymlFileMessage.set("HelpTextGui.2", "&f[&6Next page&f]");
					ymlFileMessage.set("HelpTextGui.3", "&f[&6Last page&f]");
					ymlFileMessage.set("HelpTextGui.4", "&7&oPage [PAGE]. &7Click on the arrows for the next page.");
					
					ymlFileMessage.set("HelpText.1", "This command shows you the help page.");
					ymlFileMessage.set("HelpText.2", "This command shows you the info page.");
					ymlFileMessage.set("HelpText.3", "This command creates a new WitchGame arena.");
					ymlFileMessage.set("HelpText.4", "This command is deleting a WitchGame arena.");
					ymlFileMessage.set("HelpText.5", "This command changes the spawn-message of the WitchGame.");
					ymlFileMessage.set("HelpText.6", "This command changes Health-Points of the WitchGame Witch.");
					ymlFileMessage.set("HelpText.7", "This command is adding a spawn-location to the WitchGame.");
					ymlFileMessage.set("HelpText.8", "This command removes a spawn-location from a WitchGame.");
					ymlFileMessage.set("HelpText.9", "This command shows you a list of all spawn-locations of a WitchGame.");
					ymlFileMessage.set("HelpText.10", "This command is teleporting you to a WhitchGame-Location.");
					ymlFileMessage.set("HelpText.11", "This command is editing the Inventory of the witch from the WitchGame.");
					ymlFileMessage.set("HelpText.12", "This command gives you the Scarecrow-Block(s) (Yes = Jack O'Lanterns | No = Punpkins).");
					ymlFileMessage.set("HelpText.13", "This command is reloading the files.");
					ymlFileMessage.save(fileMessages);
				}
				catch(IOException e)
				{
					// As with the config, a failed save is only printed, and the defaults stay set
					// in memory for the reads that follow.
					e.printStackTrace();
				}
			}
			
			// The map keys differ from the file keys: "Color.N" becomes "color.N" and "Message.N"
			// becomes "msg.N". onCommand only ever uses the map names.
			plugin.msg.put("[MysteriousHalloween]", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("[MysteriousHalloween]")));
			plugin.msg.put("color.1", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("Color.1")));
			plugin.msg.put("color.2", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("Color.2")));
			// Each message is prefixed with color.1, which has already been translated, and the
			// whole string is then translated again. This converts only the "&" codes inside the
			// message itself, so the default "The arena &e[ARENA]&6 ..." becomes gold text with a
			// yellow arena name.
			plugin.msg.put("msg.1", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.1")));
			plugin.msg.put("msg.2", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.2")));
			plugin.msg.put("msg.3", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.3")));
			plugin.msg.put("msg.4", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.4")));
			plugin.msg.put("msg.5", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.5")));
			plugin.msg.put("msg.6", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.6")));
			plugin.msg.put("msg.7", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.7")));
			plugin.msg.put("msg.8", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.8")));
			plugin.msg.put("msg.9", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.9")));
			plugin.msg.put("msg.10", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.10")));
			plugin.msg.put("msg.11", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.11")));
			plugin.msg.put("msg.12", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.12")));
			plugin.msg.put("msg.13", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.13")));
			plugin.msg.put("msg.14", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.14")));
			plugin.msg.put("msg.15", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.15")));
			plugin.msg.put("msg.16", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.16")));
			plugin.msg.put("msg.17", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.17")));
			plugin.msg.put("msg.18", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.18")));
			plugin.msg.put("msg.19", ChatColor.translateAlternateColorCodes('&', plugin.msg.get("color.1") + ymlFileMessage.getString("Message.19")));
			
			// The help GUI strings get no color.1 prefix, so their colours come entirely from
			// their own "&" codes.
			plugin.msg.put("helpTextGui.1", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpTextGui.1")));
			plugin.msg.put("helpTextGui.2", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpTextGui.2")));
			plugin.msg.put("helpTextGui.3", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpTextGui.3")));
			plugin.msg.put("helpTextGui.4", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpTextGui.4")));
			// The help pages are set up with the full command name and the prefix before the
			// usages below are registered.
			HelpPageListener.initializeHelpPageListener("/MysteriousHalloween help", plugin.msg.get("[MysteriousHalloween]"));
			// Each usage string registered here is the key that onCommand later looks up with
			// getCommand, so the two must match exactly. Help and info are registered with a null
			// permission, and every other usage carries the permission its branch checks.
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh help (Page)", null, ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.1"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh info", null, ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.2"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh createWG [Arena]", "MysteriousHalloween.createWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.3"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh deleteWG [Arena]", "MysteriousHalloween.deleteWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.4"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh setTextWG [Arena] [Text]", "MysteriousHalloween.setTextWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.5"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh setHealthWG [Arena] [Health]", "MysteriousHalloween.setHealthWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.6"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh addLocationWG [Arena]", "MysteriousHalloween.addLocationWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.7"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh removeLocationWG [Arena] [Number]", "MysteriousHalloween.removeLocationWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.8"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh listLocationsWG [Arena]", "MysteriousHalloween.listLocationsWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.9"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh tpLocationWG [Arena] [Number]", "MysteriousHalloween.tpLocationWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.10"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh editInventoryWG [Arena]", "MysteriousHalloween.editInventoryWitchGame", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.11"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh giveScarecrows [Number] [Yes|No]", "MysteriousHalloween.giveScarecrows", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.12"))));
			CommandListener.addCommand(new me.F_o_F_1092.PluginManager.Command("/mh reload", "MysteriousHalloween.reload", ChatColor.translateAlternateColorCodes('&', ymlFileMessage.getString("HelpText.13"))));
			
			
			// The games are loaded last, after the listener's collection was cleared above, so a
			// reload ends with exactly the games currently stored.
			WitchGameListener.loadAllWitchGames();
	}
}
