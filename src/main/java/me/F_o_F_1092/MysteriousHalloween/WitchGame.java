/*
 * Holds one named witch game: its announcement text, block-aligned spawn locations, two held
 * weapons, four armor pieces and eight drop items. openWitchInventory lays these items out in a
 * 36-slot chest view padded with random glass panes. saveWitchInventory reads the same slot
 * positions back, so the two methods must agree on the layout. save writes the whole state under
 * WitchGame.<name> in the plugin's Config.yml, and delete removes that section. WitchGameListener
 * rebuilds instances from the same keys.
 */
package me.F_o_F_1092.MysteriousHalloween;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WitchGame {
	
	String gameName;
	String gameText;
	List<Location> gameLocations = new ArrayList<Location>();
	ItemStack weaponRight, weaponLeft;
	/**
	 * Index 0 to 3 maps to inventory slots 1, 10, 19 and 28, one per row of the editing view.
	 */
	ItemStack armor[] = new ItemStack[4];
	/**
	 * Indices 0 to 3 sit in slots 13 to 16 and indices 4 to 7 in slots 22 to 25 of the editing
	 * view.
	 */
	ItemStack drops[] = new ItemStack[8];
	
	public WitchGame(String gameName) {
		this.gameName = gameName;
	}
	
	String getGameName() {
		return gameName;
	}
	
	void addGameLocation(Location loc) {
		// Stores the block's own location, so coordinates are cut to whole block values; for
		// example, an x of 10.7 becomes 10.
		gameLocations.add(loc.getBlock().getLocation());
	}
	
	Location getGameLocation(int gameLocationNumber) {
		// Valid indices run from 0 to getGameMaxLocations() minus one; any other index throws
		// IndexOutOfBoundsException.
		return gameLocations.get(gameLocationNumber);
	}
	
	void removeGameLocation(int gameLocationNumber) {
		gameLocations.remove(gameLocationNumber);
	}
	
	int getGameMaxLocations() {
		return gameLocations.size();
	}
	
	void setGameText(String gameText) {
		this.gameText = gameText;
	}
	
	String getGameText() {
		return gameText;
	}
	
	@SuppressWarnings("deprecation")
	Inventory openWitchInventory() {
		Inventory inv = Bukkit.createInventory(null, 4 * 9, "§f[§6Mysterious§eHalloween§f]");
		
		// Fills every slot with one of two pane variants, chosen with even odds; the item slots
		// below then overwrite their panes.
		for(int i = 0; i < 4 * 9; i++) {
			Random rnd = new Random();
			int color = rnd.nextInt(2) + 1;
			if(color == 1) {
				inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 4));				
			} else if(color == 2) {
				inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)  1));				
			}
		}		
		
		inv.setItem(1, armor[0]);
		inv.setItem(10, armor[1]);
		inv.setItem(19, armor[2]);
		inv.setItem(28, armor[3]);
		
		inv.setItem(9, weaponLeft);
		inv.setItem(11, weaponRight);
		
		inv.setItem(13, drops[0]);
		inv.setItem(14, drops[1]);
		inv.setItem(15, drops[2]);
		inv.setItem(16, drops[3]);
		inv.setItem(22, drops[4]);
		inv.setItem(23, drops[5]);
		inv.setItem(24, drops[6]);
		inv.setItem(25, drops[7]);
		
		return inv;
	}
	
	void saveWitchInventory(Inventory inv) {
		for(int armor = 0; armor < 4; armor++) {
			// Empty slots come back as null, so AIR is stored instead; for armor index 2 the slot
			// is 1 + 2 * 9 = 19.
			if(inv.getItem(1 + armor * 9) == null) setArmor(armor, new ItemStack(Material.AIR));
			else setArmor(armor, inv.getItem(1 + armor * 9));
		}
		
		if(inv.getItem(9) == null) weaponLeft = new ItemStack(Material.AIR);
		else weaponLeft = inv.getItem(9);
		if(inv.getItem(11) == null) weaponRight = new ItemStack(Material.AIR);
		else weaponRight = inv.getItem(11);
		
		for(int drops = 0; drops < 7; drops++) {
			if(inv.getItem(19 + drops) == null) setDrops(drops, new ItemStack(Material.AIR));
			else setDrops(drops, inv.getItem(19 + drops));
		}
		// Index 4 maps to 18 + 4 = 22 and index 7 to 25, matching the layout used in
		// openWitchInventory.
		for(int drops = 0; drops < 8; drops++) {
			if(drops < 4) {
				if(inv.getItem(13 + drops) == null) setDrops(drops, new ItemStack(Material.AIR));
				else setDrops(drops, inv.getItem(13 + drops));	
			} else {
				if(inv.getItem(18 + drops) == null) setDrops(drops, new ItemStack(Material.AIR));
				else setDrops(drops, inv.getItem(18 + drops));	
			}
		}
		
		
	}
	
	void setArmor(int slot, ItemStack is) {
		armor[slot] = is;
	}
	
	void setLeftWeapon(ItemStack is) {
		weaponLeft = is;
	}
	
	void setRightWeapon(ItemStack is) {
		weaponRight = is;
	}
	
	void setDrops(int slot, ItemStack is) {
		drops[slot] = is;
	}
	
	ItemStack[] getArmor() {
		return armor;
	}
	
	ItemStack getLeftWeapon() {
		return weaponLeft;
	}
	
	ItemStack getRightWeapon() {
		return weaponRight;
	}
	
	ItemStack[] getDrops() {
		return drops;
	}
	
	void dropItems(Location loc) {
		for(int i = 0; i < 8; i++) {
			// Only entries that are not AIR are dropped, into the world of the given location.
			if(drops[i].getType() != Material.AIR) loc.getWorld().dropItem(loc, drops[i]);
		}
	}
	
	void save() { 
		File fileConfig = new File("plugins/MysteriousHalloween/Config.yml");
        FileConfiguration ymlFileConfig = YamlConfiguration.loadConfiguration(fileConfig);
        
        try {
			ymlFileConfig.set("WitchGame." + gameName + ".Text", gameText);
			// Locations are stored as a list, which loadAllWitchGames reads back in the same
			// order.
			ymlFileConfig.set("WitchGame." + gameName + ".Locations", gameLocations);
			
			ymlFileConfig.set("WitchGame." + gameName + ".WeaponLeft", weaponLeft);
			ymlFileConfig.set("WitchGame." + gameName + ".WeaponRight", weaponRight);
			
			// Armor and drops are written as ordered lists so that loading can refill the arrays
			// by index.
			List<ItemStack> witchArmor = new ArrayList<ItemStack>();
			witchArmor.add(armor[0]);
			witchArmor.add(armor[1]);
			witchArmor.add(armor[2]);
			witchArmor.add(armor[3]);
			ymlFileConfig.set("WitchGame." + gameName + ".Armor", witchArmor);
			
			List<ItemStack> witchDrops = new ArrayList<ItemStack>();
			witchDrops.add(drops[0]);
			witchDrops.add(drops[1]);
			witchDrops.add(drops[2]);
			witchDrops.add(drops[3]);
			witchDrops.add(drops[4]);
			witchDrops.add(drops[5]);
			witchDrops.add(drops[6]);
			witchDrops.add(drops[7]);
			ymlFileConfig.set("WitchGame." + gameName + ".Drops", witchDrops);
			
			// Other keys in the file survive the write because the whole file was loaded first.
			ymlFileConfig.save(fileConfig);
		} catch (IOException e) {
		}
	}
	
	void delete() {
		File fileConfig = new File("plugins/MysteriousHalloween/Config.yml");
		FileConfiguration ymlFileConfig = YamlConfiguration.loadConfiguration(fileConfig);		
		
		try {
			ymlFileConfig.save(fileConfig);
			// Setting the game's section to null removes its whole subtree from the file.
			ymlFileConfig.set("WitchGame." + gameName, null);
			ymlFileConfig.save(fileConfig);
		} catch (IOException e) {
		}
	}
	
}
