/*
 * Keeps every loaded witch game in one static list and offers lookups by name, random picks and
 * loading from Config.yml. loadAllWitchGames rebuilds each WitchGame from the keys that
 * WitchGame.save writes, and deleteWitchGame removes a game from both the file and the list.
 */
package me.F_o_F_1092.MysteriousHalloween.WitchGame;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class WitchGameListener {
	/**
	 * Shared by all callers; getAllWitchGames returns this same list.
	 */
	static List<WitchGame> witchGames = new ArrayList<>();
	
	public static void addWitchGame(WitchGame witchGame) {
		WitchGameListener.witchGames.add(witchGame);
	}
	/**
	 * Expects an existing name, because getWitchGame returns null for an unknown one and delete()
	 * is then called on that result.
	 */
	public static void deleteWitchGame(String gameName){
		WitchGame witchGame = getWitchGame(gameName);
		witchGame.delete();
		WitchGameListener.witchGames.remove(witchGame);
	}
	public static List<WitchGame> getAllWitchGames(){
		return WitchGameListener.witchGames;
	}
	
	public static boolean isWitchGameExsisting(String gameName){
		if(getWitchGame(gameName) != null){
			return true;
		}
		else return false;
	}
	
	/**
	 * Searches in list order, ignoring case, and returns the first match or null.
	 */
	public static WitchGame getWitchGame(String gameName){
		for(WitchGame witchGame : WitchGameListener.witchGames){
			if(witchGame.getGameName().equalsIgnoreCase(gameName)){
				return witchGame;
			}
		}
		return null;
	}
	public static WitchGame getRandomgGame(){
		if(witchGames.isEmpty()){
			return null;
		}
		Random rnd = new Random();
		int gameNumber = rnd.nextInt(witchGames.size());
		return witchGames.get(gameNumber);
	}
	/**
	 * Expects at least one location, since Random.nextInt throws IllegalArgumentException for a
	 * bound of zero.
	 */
	public static Location getRandomgGameSpawnLocation(WitchGame witchGame){
		Random rnd = new Random();
		int gameLocation = rnd.nextInt(witchGame.getGameMaxLocations());
		return witchGame.getGameLocation(gameLocation);
	}
	public static void loadAllWitchGames(){
		File fileConfig = new File("plugins/MysteriousHalloween/Config.yml");
		FileConfiguration ymlFileConfig = YamlConfiguration.loadConfiguration(fileConfig);
		if(ymlFileConfig.contains("WitchGame")){
			// getKeys(false) gives only the direct children of the section, which are the game
			// names.
			for(String gameName : ymlFileConfig.getConfigurationSection("WitchGame").getKeys(false)){
				WitchGame witchGame = new WitchGame(gameName);
				witchGame.setGameText(ymlFileConfig.getString("WitchGame." + gameName+".Text"));
				for(Object loc : ymlFileConfig.getList("WitchGame." + gameName+".Locations")){
					witchGame.addGameLocation((Location)loc);
				}
				witchGame.setLeftWeapon(ymlFileConfig.getItemStack("WitchGame." + gameName+".WeaponLeft"));
				witchGame.setRightWeapon(ymlFileConfig.getItemStack("WitchGame." + gameName+".WeaponRight"));
				// getDouble yields 0.0 when the key is missing.
				witchGame.setHealth(ymlFileConfig.getDouble("WitchGame." + gameName+".Health"));
				int armori = 0;
				// Entries fill indexes 0, 1, 2 and so on in list order, matching how save wrote
				// them; to fit the arrays, the lists must hold at most four armor and eight drop
				// entries.
				for(Object witchArmor : ymlFileConfig.getList("WitchGame." + gameName+".Armor")){
					witchGame.setArmor(armori, (ItemStack)witchArmor);
					armori++;
				}
				int dropsi = 0;
				for(Object witchDrops : ymlFileConfig.getList("WitchGame." + gameName+".Drops")){
					witchGame.setDrops(dropsi, (ItemStack)witchDrops);
					dropsi++;
				}
				// addWitchGame appends without checking the name, so a name that is already
				// present is added again.
				WitchGameListener.addWitchGame(witchGame);
			}
		}
	}
	

}
