/*
 * Holds one witch game: a name, a text, block-aligned spawn locations, a health value, two
 * weapons, four armor pieces and eight drops. Players edit the equipment in the 36-slot inventory
 * from openWitchInventory, and saveWitchInventory reads it back from the same slots. save writes
 * everything under WitchGame.<name> in Config.yml, where WitchGameListener reloads it.
 */
package me.F_o_F_1092.MysteriousHalloween.WitchGame;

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
	/**
	 * Boxed, so getHealth returns null until setHealth is called.
	 */
	Double health;
	String gameName;
	String gameText;
	List<Location> gameLocations = new ArrayList<>();
	ItemStack weaponRight;
	ItemStack weaponLeft;
	/**
	 * Indexed 0 to 3, one entry per row of column 1 in the edit inventory.
	 */
	ItemStack[] armor = new ItemStack[4];
	/**
	 * Indexed 0 to 7 and shown as two rows of four in the edit inventory.
	 */
	ItemStack[] drops = new ItemStack[8];
	
	
	public WitchGame(String gameName){
		this.gameName = gameName;
	}
	
	public String getGameName(){
		return this.gameName;
	}
	
	public void addGameLocation(Location loc){
		// Stores the block's location, so a point at 10.7, 64.2, -3.4 is kept as 10, 64, -4.
		this.gameLocations.add(loc.getBlock().getLocation());
	}
	
	public Location getGameLocation(int gameLocationNumber){
		// The index is 0-based; an out-of-range value throws IndexOutOfBoundsException from the
		// list.
		return this.gameLocations.get(gameLocationNumber);
	}
	
	public void removeGameLocation(int gameLocationNumber){
		this.gameLocations.remove(gameLocationNumber);
	}
	
	public int getGameMaxLocations(){
		return this.gameLocations.size();
	}
	
	public void setGameText(String gameText){
		this.gameText = gameText;
	}
	
	String getGameText(){
		return this.gameText;
	}

	
	public Inventory openWitchInventory() {
		Inventory inv = Bukkit.createInventory(null, 36, "\u00c2\u00a7f[\u00c2\u00a76Mysterious\u00c2\u00a7eHalloween\u00c2\u00a7f]");
		// Every slot starts as a glass pane with one of two randomly chosen data values, so slots
		// left empty below show as filler.
		for(int i = 0; i < 36; i++){
			Random rnd = new Random();
			int color = rnd.nextInt(2)+1;
			if(color == 1){
				inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)4));
			}
			else if(color == 2){
				inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)1));
			}
		}
		
		// The inventory is four rows of nine, so slots 1, 10, 19 and 28 form column 1 from top to
		// bottom; the weapons sit on either side of slot 10, at 9 and 11.
		inv.setItem(1,armor[0]);
		inv.setItem(10,armor[1]);
		inv.setItem(19,armor[2]);
		inv.setItem(28,armor[3]);
		
		inv.setItem(9,this.weaponLeft);
		inv.setItem(11,this.weaponRight);
		
		// Drops fill slots 13 to 16 and 22 to 25.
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
	
	public void saveWitchInventory(Inventory inv){
		for(int armor = 0; armor < 4; armor++){
			// Slot 1 + armor*9 follows the layout of openWitchInventory, so armor 2 reads slot 19.
			if(inv.getItem(1 + (armor*9)) == null){
				// Empty slots are stored as AIR rather than null, so dropItems and save always
				// have an item to handle.
				setArmor(armor, new ItemStack(Material.AIR));
			}
			else{
				this.setArmor(armor, inv.getItem(1 + (armor*9)));
			}
		}
		
		if(inv.getItem(9) == null){
			this.weaponLeft = new ItemStack(Material.AIR);
		}
		else{
			this.weaponLeft = inv.getItem(9);
		}
		
		if(inv.getItem(11) == null){
			this.weaponRight = new ItemStack(Material.AIR);
		}
		else{
			this.weaponRight = inv.getItem(11);
		}
		
		for(int drops = 0; drops < 7; drops++){
			if(inv.getItem(19 + drops) == null){
				setDrops(drops, new ItemStack(Material.AIR));
			}
			else{
				this.setDrops(drops, inv.getItem(19 + drops));
			}
		}
		
		for(int drops = 0; drops < 8; drops++){
			// The first four drops come from slots 13 to 16 and the rest from 18 plus the index,
			// so drop 4 reads slot 22 and drop 7 reads slot 25.
			if(drops < 4){
				if(inv.getItem(13 + drops) == null){
					setDrops(drops, new ItemStack(Material.AIR));
				}
				else{
					this.setDrops(drops, inv.getItem(13 + drops));
				}
			}
			else{
				if(inv.getItem(18 + drops) == null){
					setDrops(drops, new ItemStack(Material.AIR));
				}
				else{
					this.setDrops(drops, inv.getItem(18 + drops));
				}
			}
		}
	}
	
	void setArmor(int slot, ItemStack item){
		this.armor[slot] = item;
	}
	
	void setLeftWeapon(ItemStack item){
		this.weaponLeft = item;
	}
	
	void setRightWeapon(ItemStack item){
		this.weaponRight = item;
	}
	
	public void setHealth(double health){
		this.health = health;
	}
	
	void setDrops(int slot, ItemStack item){
		this.drops[slot] = item;
	}
	
	ItemStack[] getArmor(){
		return armor;
	}
	
	ItemStack getLeftWeapon(){
		return this.weaponLeft;
	}
	
	ItemStack getRightWeapon(){
		return this.weaponRight;
	}
	
	Double getHealth(){
		return this.health;
	}
	
	ItemStack[] getDrops(){
		return drops;
	}
	
	public void dropItems(Location loc){
		for(int i = 0; i < 8; i++){
			// AIR entries, which saveWitchInventory writes for empty slots, are skipped.
			if(drops[i].getType() != Material.AIR){
				loc.getWorld().dropItem(loc, drops[i]);
			}
		}
	}
	
	public void save(){
		File fileConfig = new File("plugins/MysteriousHalloween/Config.yml");
		// The file is loaded fresh, so keys outside this game's section are kept when it is
		// written back.
		FileConfiguration ymlFileConfig = YamlConfiguration.loadConfiguration(fileConfig);
		try {
			ymlFileConfig.set("WitchGame." + this.gameName + ".Text", this.gameText);
			ymlFileConfig.set("WitchGame." + this.gameName + ".WeaponRight", this.weaponRight);
			ymlFileConfig.set("WitchGame." + this.gameName + ".Locations", this.gameLocations);
			ymlFileConfig.set("WitchGame." + this.gameName + ".WeaponLeft", this.weaponLeft);
			ymlFileConfig.set("WitchGame." + this.gameName + ".Health", this.health);
			// The arrays become lists in index order, and loadAllWitchGames relies on that order
			// to put each item back at the same index.
			List<ItemStack> witchArmor = new ArrayList<>();
			witchArmor.add(this.armor[0]);
			witchArmor.add(this.armor[1]);
			witchArmor.add(this.armor[2]);
			witchArmor.add(this.armor[3]);
			ymlFileConfig.set("WitchGame." + this.gameName + ".Armor", witchArmor);
			List<ItemStack> witchDrops = new ArrayList<>();
			witchDrops.add(this.drops[0]);
			witchDrops.add(this.drops[1]);
			witchDrops.add(this.drops[2]);
			witchDrops.add(this.drops[3]);
			witchDrops.add(this.drops[4]);
			witchDrops.add(this.drops[5]);
			witchDrops.add(this.drops[6]);
			witchDrops.add(this.drops[7]);
			ymlFileConfig.set("WitchGame." + this.gameName + ".Drops", witchDrops);
			ymlFileConfig.save(fileConfig);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	void delete(){
		File fileConfig = new File("plugins/MysteriousHalloween/Config.yml");
		FileConfiguration ymlFileConfig = YamlConfiguration.loadConfiguration(fileConfig);
		try {
			ymlFileConfig.save(fileConfig);
			// Setting the game's section to null removes it together with all of its keys.
			ymlFileConfig.set("WitchGame." + this.gameName, null);
			ymlFileConfig.save(fileConfig);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
