// Stand-in for the server API: an entity with its id, place, metadata, rider, name and flags.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public class Entity {
	private static int lastId;
	private final int id = ++lastId;
	EntityType type;
	Location location;
	private boolean dead;
	private final Map<String, MetadataValue> metadata = new TreeMap<>();
	private Entity passenger;
	private String customName;
	protected final Map<String, Object> flags = new TreeMap<>();

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void remove() {
		dead = true;
		getWorld().entities.remove(this);
	}

	public boolean isDead() {
		return dead;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean flag) {
		flags.put("customNameVisible", flag);
	}

	/**
	 * Keeps one value per key, so a later value replaces one that another plugin set, unlike
	 * Bukkit, which keeps one value for each owning plugin.
	 */
	public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
		metadata.put(metadataKey, newMetadataValue);
	}

	public List<MetadataValue> getMetadata(String metadataKey) {
		List<MetadataValue> values = new ArrayList<>();
		if (metadata.containsKey(metadataKey))
			values.add(metadata.get(metadataKey));
		return values;
	}

	public boolean hasMetadata(String metadataKey) {
		return metadata.containsKey(metadataKey);
	}

	@Override
	public String toString() {
		return "#" + id + " " + type + " at " + location + (customName == null ? "" : " name \"" + customName + "\"")
				+ " metadata " + metadata + " rider " + (passenger == null ? "none" : "#" + passenger.id) + " flags " + flags;
	}
}
