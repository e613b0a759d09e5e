// Stand-in for the server API: a world keeps its blocks by coordinate, its entities and its dropped items.
package org.bukkit;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private long time;
	public final Map<String, String> gameRules = new TreeMap<>();
	public final Map<List<Integer>, Block> blocks = new LinkedHashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<Map.Entry<Location, ItemStack>> items = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Takes any rule and value and returns true, unlike Bukkit, which returns false for a rule it
	 * does not know.
	 */
	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return spawn(loc, type, SpawnReason.CUSTOM);
	}

	/** Makes the entity, fires CreatureSpawnEvent for a living one, and adds it unless cancelled or removed. */
	public Entity spawn(Location loc, EntityType type, SpawnReason reason) {
		Entity entity = type.create(new Location(this, loc.getX(), loc.getY(), loc.getZ()));
		if (entity instanceof LivingEntity) {
			CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity, reason);
			Bukkit.getPluginManager().callEvent(event);
			if (event.isCancelled())
				entity.remove();
		}
		if (!entity.isDead())
			entities.add(entity);
		return entity;
	}

	/**
	 * Only records and prints the drop and returns nothing, unlike Bukkit, which spawns an Item
	 * entity and returns it.
	 */
	public void dropItem(Location loc, ItemStack item) {
		items.add(new SimpleEntry<>(loc.clone(), item.clone()));
		Bukkit.print("drop " + item + " at " + loc);
	}

	public void playEffect(Location loc, Effect effect, Object data) {
		Bukkit.print("effect " + effect + " " + data + " at " + loc);
	}

	public void strikeLightningEffect(Location loc) {
		Bukkit.print("lightning effect at " + loc);
	}
}
