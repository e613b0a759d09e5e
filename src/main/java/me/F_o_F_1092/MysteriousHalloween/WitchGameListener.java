/*
 * Keeps the loaded witch games in the plugin's shared witchGames list and offers lookup, random
 * selection and removal on it. loadAllWitchGames rebuilds each game from the WitchGame section of
 * Config.yml, reading the same keys that WitchGame.save writes, and then registers it. The plugin
 * instance is looked up by name once, when the class loads.
 */
package me.F_o_F_1092.MysteriousHalloween;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class WitchGameListener {

	private static Main plugin = (Main) Bukkit.getPluginManager().getPlugin("MysteriousHalloween");

	public static void addWitchGame(WitchGame witchGame) {
		plugin.witchGames.add(witchGame);
	}
	
	public static void deleteWitchGame(String gameName) {
		// Expects an existing name, since getWitchGame returns null otherwise. The config entry is
		// removed before the in-memory one.
		WitchGame witchGame = getWitchGame(gameName);
		witchGame.delete();
		plugin.witchGames.remove(witchGame);
	}
	
	public static boolean isWitchGameExsisting(String gameName) {
		if(getWitchGame(gameName) != null) {
			return true;
		}
		
		return false;
	}
	
	public static WitchGame getWitchGame(String gameName) {
		for(WitchGame witchGame : plugin.witchGames) {
			// Matching ignores case and returns the first hit, so "Spooky" finds a game saved as
			// "spooky".
			if(witchGame.getGameName().equalsIgnoreCase(gameName)) {
				return witchGame;
			}
		}
		return null;
	}
	
	public static WitchGame getRandomgGame() {
		// Returning null when there are no games lets the runnable skip a round.
		if(plugin.witchGames.isEmpty()) return null;
		Random rnd = new Random();
		int gameNumber = rnd.nextInt(plugin.witchGames.size());
		return plugin.witchGames.get(gameNumber);
	}
	
	public static Location getRandomgGameSpawnLocation(WitchGame witchGame) {
		Random rnd = new Random();
		// nextInt needs a bound above zero, so the game must have at least one location.
		int gameLocation = rnd.nextInt(witchGame.getGameMaxLocations());
		return witchGame.getGameLocation(gameLocation);
	}
	
	public static void loadAllWitchGames() {
		File fileConfig = new File("plugins/MysteriousHalloween/Config.yml");
        FileConfiguration ymlFileConfig = YamlConfiguration.loadConfiguration(fileConfig);
        
        if(ymlFileConfig.contains("WitchGame")) {
        	// getKeys(false) yields only the game names directly under WitchGame, not their nested
        	// keys.
        	for(String gameName : ymlFileConfig.getConfigurationSection("WitchGame").getKeys(false)) {
				WitchGame witchGame = new WitchGame(gameName);
				
				witchGame.setGameText(ymlFileConfig.getString("WitchGame." + gameName + ".Text"));
				
				for(Object loc : ymlFileConfig.getList("WitchGame." + gameName + ".Locations")) {
					witchGame.addGameLocation((Location) loc);
				}
				
				witchGame.setLeftWeapon(ymlFileConfig.getItemStack("WitchGame." + gameName + ".WeaponLeft"));
				witchGame.setRightWeapon(ymlFileConfig.getItemStack("WitchGame." + gameName + ".WeaponRight"));
				
				int armori = 0;
				// List order fills the array indices from 0 upward, in the order save wrote them.
				for(Object witchArmor : ymlFileConfig.getList("WitchGame." + gameName + ".Armor")) {
					witchGame.setArmor(armori, (ItemStack) witchArmor);
					armori++;
				}
				
				int dropsi = 0;
				for(Object witchDrops : ymlFileConfig.getList("WitchGame." + gameName + ".Drops")) {
					witchGame.setDrops(dropsi, (ItemStack) witchDrops);
					dropsi++;
				}
				
				addWitchGame(witchGame);
			}
        }
        
	}
	
}
