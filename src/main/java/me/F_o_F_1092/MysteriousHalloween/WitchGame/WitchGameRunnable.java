/*
 * Starts a new witch game round. It removes any witch left from the previous round, picks a random
 * game and, if one exists, plays sounds, broadcasts the game text and spawns a named, equipped
 * witch at that game's spawn point. The witch and the game name are stored on the plugin, where
 * the next run finds the witch and removes it.
 */
package me.F_o_F_1092.MysteriousHalloween.WitchGame;

import me.F_o_F_1092.MysteriousHalloween.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Witch;
import org.bukkit.scheduler.BukkitRunnable;

public class WitchGameRunnable extends BukkitRunnable {

	private Main plugin = Main.getPlugin();
	
	
	@Override
	public void run() {
		// KILLING CURRENT WITCH IF IT EXISTS
		if(plugin.witch != null) {
			// The old game name is cleared here, and it is set again only if a new game is found.
			plugin.witch.setHealth(1.0);
			plugin.witch.remove();
			plugin.witchGameName = null;
		}
		
		// retrieving random game...
		WitchGame witchGame = WitchGameListener.getRandomgGame();
		
		// With no game available, the old witch stays removed and no new witch appears.
		if(witchGame != null) {
			
			// sounds
			for(Player p : Bukkit.getOnlinePlayers()) {
				p.playSound(p.getLocation(), Sound.BLOCK_CHEST_OPEN, 1, 1);
				p.playSound(p.getLocation(), Sound.AMBIENT_CAVE, 1, 1);
				p.playSound(p.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			}
			
			// broadcast
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(plugin.msg.get("[MysteriousHalloween]") + witchGame.getGameText());
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage("");
			
			// SPAWNING Witch
			Location gameLocation = WitchGameListener.getRandomgGameSpawnLocation(witchGame);
			plugin.witch = (Witch)gameLocation.getWorld().spawnEntity(gameLocation, EntityType.WITCH);
			plugin.witch.getEquipment().setArmorContents(witchGame.getArmor());
			// Drop chances of zero keep the witch's gear from dropping when it dies.
			plugin.witch.getEquipment().setBootsDropChance(0f);
			plugin.witch.getEquipment().setLeggingsDropChance(0f);
			plugin.witch.getEquipment().setChestplateDropChance(0f);
			plugin.witch.getEquipment().setHelmetDropChance(0f);
			plugin.witch.getEquipment().setItemInMainHand(witchGame.getRightWeapon());
			plugin.witch.getEquipment().setItemInMainHandDropChance(0f);
			plugin.witch.getEquipment().setItemInOffHand(witchGame.getLeftWeapon());
			plugin.witch.getEquipment().setItemInOffHandDropChance(0f);
			plugin.witch.setCustomName(plugin.msg.get("color.2") + "[" + plugin.msg.get("color.1") + "Witch    Game" + plugin.msg.get("color.2") + "]");
			plugin.witch.setCustomNameVisible(true);
			// Keeps the witch from despawning when no player is nearby.
			plugin.witch.setRemoveWhenFarAway(false);
			// Max health is set before health, because Bukkit rejects a health value above the
			// current maximum.
			plugin.witch.setMaxHealth(witchGame.getHealth());
			plugin.witch.setHealth(witchGame.getHealth());
			plugin.witchGameName = witchGame.getGameName();
			
		}
		

	}
	

}
