// Stand-in for the server API: entity types, each with the class of its entity.
package org.bukkit.entity;

import org.bukkit.Location;

public enum EntityType {
	BAT(LivingEntity.class), BLAZE(Blaze.class), CAVE_SPIDER(CaveSpider.class), CHICKEN(LivingEntity.class),
	CREEPER(Creeper.class), ENDERMAN(Enderman.class), HORSE(LivingEntity.class), MAGMA_CUBE(MagmaCube.class),
	PIG(LivingEntity.class), PIG_ZOMBIE(LivingEntity.class), PRIMED_TNT(Entity.class), RABBIT(Rabbit.class),
	SHEEP(Sheep.class), SKELETON(Skeleton.class), SKELETON_HORSE(SkeletonHorse.class), SLIME(Slime.class),
	SPIDER(LivingEntity.class), WITCH(Witch.class), WOLF(Wolf.class), ZOMBIE(Zombie.class),
	ZOMBIE_HORSE(ZombieHorse.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	/** A new entity of this type at the location, not yet in its world. */
	public Entity create(Location location) {
		try {
			Entity entity = entityClass.getDeclaredConstructor().newInstance();
			entity.type = this;
			entity.location = location;
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
