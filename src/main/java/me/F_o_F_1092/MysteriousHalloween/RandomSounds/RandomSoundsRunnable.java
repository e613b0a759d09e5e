/*
 * Each run picks one random entry from plugin.randomSounds and plays it at volume 1 and pitch 1 to
 * every online player whose world is not in disableMysteriousHalloweenIn, so all those players
 * hear the same sound.
 */
package me.F_o_F_1092.MysteriousHalloween.RandomSounds;

import java.util.Random;

import me.F_o_F_1092.MysteriousHalloween.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class RandomSoundsRunnable extends BukkitRunnable {
	private Main plugin;
	
	public RandomSoundsRunnable() {
		plugin = Main.getPlugin();
	}

	@Override
	public void run() {
		// The early return also keeps nextInt from being called with a bound of zero, which
		// throws.
		if(plugin.randomSounds.isEmpty()){
			return;
		}
		Random rnd = new Random();
		int soundNumber = rnd.nextInt(plugin.randomSounds.size());
		for(Player p : Bukkit.getOnlinePlayers()){
			if(!plugin.disableMysteriousHalloweenIn.contains(p.getWorld().getName())){ 
				p.playSound(p.getLocation(), plugin.randomSounds.get(soundNumber), 1, 1);
			}
		}
	}

}
