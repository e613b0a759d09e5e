// Stand-in for the server API: a living entity with health, equipment and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private double health = 20;
	private double maxHealth = 20;
	private final EntityEquipment equipment = new EntityEquipment();
	private final List<PotionEffect> effects = new ArrayList<>();

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth)
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but is " + health);
		this.health = health;
	}

	public void setMaxHealth(double health) {
		maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	/**
	 * Appends even a second effect of the same type and returns true, unlike Bukkit, which refuses
	 * an effect whose type is already active.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public void setRemoveWhenFarAway(boolean remove) {
		flags.put("removeWhenFarAway", remove);
	}

	@Override
	public String toString() {
		return super.toString() + " health " + health + "/" + maxHealth + " equipment " + equipment + " effects " + effects;
	}
}
