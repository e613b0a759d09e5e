/*
 * Runs one round of the witch event. It removes the witch from the previous round, picks a random
 * game, alerts every online player with sounds and a broadcast of the game's text, and spawns a
 * named witch at one of that game's locations wearing its armor and weapons. The live witch and
 * the active game name are kept in the shared plugin fields witch and witchGameName.
 */
package me.F_o_F_1092.MysteriousHalloween;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Witch;
import org.bukkit.scheduler.BukkitRunnable;

public class WitchGameRunnable extends BukkitRunnable {

	private Main plugin;

	public WitchGameRunnable(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		// The old witch is gone and the game name cleared even when no game is found below and the
		// run stops early.
		if(plugin.witch != null) {
			plugin.witch.setHealth(1);
			plugin.witch.remove();
			plugin.witchGameName = null;
		}
		
		WitchGame witchGame = WitchGameListener.getRandomgGame();
		if(witchGame == null) return;
		for(Player p : Bukkit.getOnlinePlayers()) {
			p.playSound(p.getLocation(), Sound.BLOCK_CHEST_OPEN, 1, 1);
			p.playSound(p.getLocation(), Sound.AMBIENT_CAVE, 1, 1);
			p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
		}
		Bukkit.broadcastMessage("");			
		Bukkit.broadcastMessage("");			
		Bukkit.broadcastMessage(plugin.msg.get("[MysteriousHalloween]") + witchGame.getGameText());
		Bukkit.broadcastMessage("");			
		Bukkit.broadcastMessage("");			
		Location gameLocation = WitchGameListener.getRandomgGameSpawnLocation(witchGame);				
		plugin.witch = (Witch) gameLocation.getWorld().spawnEntity(gameLocation, EntityType.WITCH);
		plugin.witch.getEquipment().setArmorContents(witchGame.getArmor());
		// Zero drop chances keep the equipped items from dropping when the witch dies.
		plugin.witch.getEquipment().setBootsDropChance(0.0F);
		plugin.witch.getEquipment().setLeggingsDropChance(0.0F);
		plugin.witch.getEquipment().setChestplateDropChance(0.0F);
		plugin.witch.getEquipment().setHelmetDropChance(0.0F);
		plugin.witch.getEquipment().setItemInMainHand(witchGame.getRightWeapon());
		plugin.witch.getEquipment().setItemInMainHandDropChance(0.0F);
		plugin.witch.getEquipment().setItemInOffHand(witchGame.getLeftWeapon());
		plugin.witch.getEquipment().setItemInOffHandDropChance(0.0F);			
		plugin.witch.setCustomName(plugin.msg.get("color.2") + "[" + plugin.msg.get("color.1") + "Witch    Game" + plugin.msg.get("color.2") + "]");
		plugin.witch.setCustomNameVisible(true);
		plugin.witchGameName = witchGame.getGameName();
	}
}
