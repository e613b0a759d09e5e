package me.F_o_F_1092.MysteriousHalloween;

import org.bukkit.entity.Entity;
import org.bukkit.metadata.MetadataValue;

/**
 * Static helpers for telling which entities this plugin spawned and what kind they are.
 */
public class MysteriousHalloweenAPI {
	
	/**
	 * Look if this entity is spawned by the plugin Mysterious Halloween
	 *
	 * 
	 * @param entity The entity which spawns
	 * @return Return true if its entity spawned be the plugin Mysterious Halloween
	 */
	public static boolean isEntity(Entity entity) {
		return entity.hasMetadata("MysteriousHalloween");
	}
	/*
	 * Get mob type (What kind of mob is spawned by the plugin Mysterious Halloween)
	 */
	public static MobType getMobType(Entity entity) {
		// Check isEntity first: with no "MysteriousHalloween" metadata the list is empty and
		// get(0) throws.
		MetadataValue metadata = entity.getMetadata("MysteriousHalloween").get(0);
		// valueOf throws IllegalArgumentException if the stored string is not the exact name of a
		// MobType constant.
		return MobType.valueOf(metadata.asString());
	}
	
	/*
	 * Get all mob types
	 */
	public static MobType[] getMobTypes(){
		// Lists every MobType in declaration order; a new constant must be added here as well as
		// in the enum and in getMobTypeName.
		return new MobType[] {
				MobType.ZOMBIEWITHPUMPKINHEAD,
				MobType.SKELETONWITHPUMPKINHEAD,
				MobType.PIGZOMBIEWITHPUMPKINHEAD,
				MobType.WITCHSPIDER,
				MobType.BLACKSHEEP,
				MobType.SKELETONHORSEANDUNDEADHORSE,
				MobType.ENDERMANWITHPUMPKIN,
				MobType.CHICKENWITHZOMBIE,
				MobType.PIGWITHZOMBIE,
				MobType.ANGRYWOLF,
				MobType.WITCH,
				MobType.INVISIBLEMOBSWITHWEAPON,
				MobType.ANGRYRABBIT,
				MobType.LIGHTNINGCREEPER,
				MobType.BATCREEPER,
				MobType.STACKEDSLIME,
				MobType.STACKEDSPIDER,
				MobType.MAGMABLAZE};
	}
	/*
	 * Get names of mob types
	 */
	public static String getMobTypeName(MobType mobType) {
		switch(mobType){
		case ZOMBIEWITHPUMPKINHEAD: return "Zombie with pumpkin head";
		case SKELETONWITHPUMPKINHEAD: return "Skeleton with pumpkin head";
		case PIGZOMBIEWITHPUMPKINHEAD: return "Zombie Pigman with pumpkin head";
		case WITCHSPIDER: return "Witch Spider";
		case BLACKSHEEP: return "Black Sheep";
		case SKELETONHORSEANDUNDEADHORSE: return "Undead/Skeleton-Horse";
		case ENDERMANWITHPUMPKIN: return "Enderman with Punmpkin";
		case CHICKENWITHZOMBIE: return "Chicken with Zombie";
		case PIGWITHZOMBIE: return "Pig with Zombie";
		case ANGRYWOLF: return "Angry Wolf";
		case WITCH: return "Witch";
		case INVISIBLEMOBSWITHWEAPON: return "Invisible mob with weapon";
		case ANGRYRABBIT: return "Angry Rabbit";
		case LIGHTNINGCREEPER: return "Lightning Creeper";
		case BATCREEPER: return "Bat Creeper";
		case STACKEDSLIME: return "Stacked Slime";
		case STACKEDSPIDER: return "Stacked Spider";
		case MAGMABLAZE: return "Magma Blaze";
		// Only reached by a constant that has no case above, which then gets null.
		default : return null;
		}
	}
	
	/**
	 * Constant names are what the metadata string must hold, so renaming one makes getMobType fail
	 * for entities tagged with the old name.
	 */
	public enum MobType {
		ZOMBIEWITHPUMPKINHEAD,
		SKELETONWITHPUMPKINHEAD,
		PIGZOMBIEWITHPUMPKINHEAD,
		WITCHSPIDER,
		BLACKSHEEP,
		SKELETONHORSEANDUNDEADHORSE,
		ENDERMANWITHPUMPKIN,
		CHICKENWITHZOMBIE,
		PIGWITHZOMBIE,
		ANGRYWOLF,
		WITCH,
		INVISIBLEMOBSWITHWEAPON,
		ANGRYRABBIT,
		LIGHTNINGCREEPER,
		BATCREEPER,
		STACKEDSLIME,
		STACKEDSPIDER, 
		MAGMABLAZE
	}

}
