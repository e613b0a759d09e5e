package me.F_o_F_1092.MysteriousHalloween;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.F_o_F_1092.MysteriousHalloween.RandomSounds.RandomSoundsRunnable;
import me.F_o_F_1092.MysteriousHalloween.WitchGame.WitchGameRunnable;
import me.F_o_F_1092.PluginManager.UpdateListener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Witch;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: loads the files, registers the command and the listener, and schedules the
 * witch game and the random sounds.
 */
public class Main extends JavaPlugin {
	private static Main plugin;
	
	public HashMap<String, String> msg = new HashMap<>();
	public HashMap<String, Integer> mobs = new HashMap<>();
	public List<Sound> randomSounds = new ArrayList<>();
	public List<String> disableMysteriousHalloweenIn = new ArrayList<>();
	/** Player name to the name of the game whose inventory editor that player has open. */
	public HashMap<String, String> witchGamesOpenInventory = new HashMap<>();
	public Witch witch;
	public String witchGameName;
	public int scarecrowDropChance;
	
	@Override
	public void onEnable() {
		plugin = this;
		// The system property points the update check at another address, such as a file: URL.
		UpdateListener.initializeUpdateListener(getDescription().getVersion(), System.getProperty("MysteriousHalloween.UpdateURL", "https://plugins.example/Plugins/MH/Version.txt"));
		CommnandMysteriousHalloween commnandMysteriousHalloween = new CommnandMysteriousHalloween(this);
		commnandMysteriousHalloween.loadFiles();
		getCommand("MysteriousHalloween").setExecutor(commnandMysteriousHalloween);
		getCommand("MysteriousHalloween").setTabCompleter(new CommnandMysteriousHalloweenTabCompleter());
		Bukkit.getPluginManager().registerEvents(new EventListener(this), this);
		
		FileConfiguration ymlFileConfig = YamlConfiguration.loadConfiguration(new File("plugins/MysteriousHalloween/Config.yml"));
		// 1200 ticks are one minute.
		long witchGameTicks = ymlFileConfig.getInt("NewWitchGameAfterMinutes") * 1200L;
		new WitchGameRunnable().runTaskTimer(this, witchGameTicks, witchGameTicks);
		long soundTicks = ymlFileConfig.getInt("SoundAfterMinutes") * 1200L;
		new RandomSoundsRunnable().runTaskTimer(this, soundTicks, soundTicks);
		if(ymlFileConfig.getBoolean("Scarecrows.PumpkinCrafting")) {
			addScarecrowRecipe(Material.PUMPKIN);
		}
		if(ymlFileConfig.getBoolean("Scarecrows.LanternCrafting")) {
			addScarecrowRecipe(Material.JACK_O_LANTERN);
		}
	}
	
	/**
	 * One scarecrow item, made as /mh giveScarecrows makes it, from the head on three fences shaped
	 * like the scarecrow it builds.
	 */
	void addScarecrowRecipe(Material head) {
		ItemStack is = new ItemStack(head, 1);
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName("§f[§6Scarecrow§f]§(§M§H§)");
		is.setItemMeta(meta);
		Bukkit.addRecipe(new ShapedRecipe(is).shape(" P ", "FFF", " F ").setIngredient('P', head).setIngredient('F', Material.FENCE));
	}
	
	public static Main getPlugin() {
		return plugin;
	}
}
