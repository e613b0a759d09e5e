/*
 * Reacts to server events to give mobs, blocks and inventories seasonal behaviour, reading its
 * chances and messages from the plugin's config maps. Each creature spawn rolls a percentage
 * against a per-mob setting and may tag the mob with metadata, change its looks or spawn extra
 * mobs riding it. Block events place scarecrows from a named item and keep their blocks from being
 * broken. The plugin's shared witch fields and its player-to-game map link a witch's death to its
 * game's drops, and an open game inventory's clicks and close to that game's saved contents.
 */
package me.F_o_F_1092.MysteriousHalloween;

import java.util.Random;

import me.F_o_F_1092.MysteriousHalloween.WitchGame.Scarecrow.Scarecrow;
import me.F_o_F_1092.MysteriousHalloween.WitchGame.Scarecrow.ScarecrowListener;
import me.F_o_F_1092.MysteriousHalloween.WitchGame.WitchGame;
import me.F_o_F_1092.MysteriousHalloween.WitchGame.WitchGameListener;
import me.F_o_F_1092.PluginManager.UpdateListener;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EventListener implements Listener{
	
	/**
	 * Source of the config maps msg and mobs, the list of worlds where the features are off, and
	 * the shared witch-game state that these handlers read and clear.
	 */
	private Main plugin;
	/** True while an invisible mob spawns, so that its own spawn rolls for no further one. */
	private boolean spawningInvisibleMob;
	
	public EventListener(Main plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// Sends the update notice on join only to players with the update-message permission, and
		// only while an update is flagged as available.
		if(UpdateListener.isAnewUpdateAvailable() && p.hasPermission("MysteriousHalloween.UpdateMessage")){
			p.sendMessage(plugin.msg.get("[MysteriousHalloween]") + plugin.msg.get("msg.11"));
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		// Only stops breaks in worlds where the features are on and where no earlier listener has
		// cancelled the event; any block that belongs to a scarecrow is then kept from breaking.
		if(!plugin.disableMysteriousHalloweenIn.contains(e.getPlayer().getWorld().getName())){
			if(!e.isCancelled()){
				if(ScarecrowListener.isBlock(e.getBlock().getLocation())){
					e.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * Runs at HIGHEST priority, so lower-priority listeners have already had the chance to cancel
	 * the placement, and a cancelled one is left alone.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlace(final BlockPlaceEvent e){
		if(!e.isCancelled()){
			if(e.getItemInHand().hasItemMeta() && e.getItemInHand().getItemMeta().hasDisplayName()){
				// Only an item whose display name equals this fixed string counts as a scarecrow
				// item; any other block is placed normally.
				if(e.getItemInHand().getItemMeta().getDisplayName().equals("§f[§6Scarecrow§f]§(§M§H§)")){
					if(!plugin.disableMysteriousHalloweenIn.contains(e.getPlayer().getWorld().getName())){
						// The scarecrow is built from the placed block's location and registered
						// so that later break events can recognise its blocks.
						if(ScarecrowListener.isEnoughtSpace(e.getBlock().getLocation())){
							Scarecrow scarecrow = new Scarecrow(e.getBlock().getLocation());
							scarecrow.createScarecrow();
							ScarecrowListener.addScarecrows(scarecrow);
						}
						else{
							e.getPlayer().sendMessage(plugin.msg.get("[MysteriousHalloween]") + plugin.msg.get("msg.17"));
							// Cancelling the placement leaves the item with the player after the
							// message explains the refusal; the disabled-world branch below does
							// the same with the same message.
							e.setCancelled(true);
						}
					}
					else{
						e.getPlayer().sendMessage(plugin.msg.get("[MysteriousHalloween]") + plugin.msg.get("msg.17"));
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntitySpawn(CreatureSpawnEvent e){	
		if(!plugin.disableMysteriousHalloweenIn.contains(e.getEntity().getWorld().getName())){
			// Bred animals are never changed; every other spawn reason, including the plugin's own
			// spawnEntity calls, goes through the rolls below.
			if(e.getSpawnReason() != CreatureSpawnEvent.SpawnReason.BREEDING){
				Random rnd = new Random();
				// Gives a value from 1 to 100, so a setting of 25 passes for rolls 1 through 25,
				// which is a 25% chance; 0 never passes and 100 always does.
				int spawnChance = rnd.nextInt(100) + 1;
				if(e.getEntity().getType() == EntityType.ZOMBIE){
					if(spawnChance <= plugin.mobs.get("SpawnChance.ZombieWithPumpkinHead")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.ZOMBIEWITHPUMPKINHEAD.toString()));
			    		// Picks 1 or 2 with equal odds, choosing a pumpkin or a jack o'lantern
			    		// helmet.
			    		int headType = rnd.nextInt(2) + 1;
			    		// Turns the percentage setting into the 0 to 1 fraction the helmet drop
			    		// chance uses, so 50 becomes 0.5F.
			    		float headDropChance = plugin.mobs.get("DropChance.ZombieWithPumpkinHead") / 100F;
			    		if(headType == 1){
			    			e.getEntity().getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
			    			e.getEntity().getEquipment().setHelmetDropChance(headDropChance);
			    		}
			    		else if(headType == 2){
			    			e.getEntity().getEquipment().setHelmet(new ItemStack(Material.JACK_O_LANTERN));
			    			e.getEntity().getEquipment().setHelmetDropChance(headDropChance);
			    		}
					}
					// A separate roll from the head roll, so a zombie can get a pumpkin head and
					// also bring an invisible companion.
					int spawnChanceInvisibleMobsWithWeapon = rnd.nextInt(100) + 1;
					if(!spawningInvisibleMob && spawnChanceInvisibleMobsWithWeapon <= plugin.mobs.get("SpawnChance.InvisibleMobsWithWeapon")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.INVISIBLEMOBSWITHWEAPON.toString()));
						// spawnEntity fires a new spawn event for the new zombie back into this
						// handler before it returns; the flag keeps that nested event from
						// spawning yet another invisible mob, and it is cleared straight after.
						spawningInvisibleMob = true;
						final Zombie zombie = (Zombie) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.ZOMBIE);
						spawningInvisibleMob = false;
				    	// Runs two ticks later, after the new zombie's own spawn handling, so
				    	// clearing the equipment here also removes any pumpkin helmet that its
				    	// nested event gave it.
				    	Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
				    			
							public void run() {
								zombie.getEquipment().clear();
								zombie.getEquipment().setHelmet(null);
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 99999999, 1));
								// Roll 1 to 100 against fixed bands: swords take 1-50 (wood 20%,
								// stone 15%, iron 10%, diamond 5%) and axes take 51-100 with the
								// same split; a roll of 47, for example, gives a diamond sword.
								int weaponType = rnd.nextInt(100) + 1;
								if(weaponType >= 1 && weaponType <= 20)
									zombie.getEquipment().setItemInMainHand(new ItemStack(Material.WOOD_SWORD));
								else if(weaponType >= 21 && weaponType <= 35)
									zombie.getEquipment().setItemInMainHand(new ItemStack(Material.STONE_SWORD));
								else if(weaponType >= 36 && weaponType <= 45)
									zombie.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_SWORD));
								else if(weaponType >= 46 && weaponType <= 50)
									zombie.getEquipment().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
								else if(weaponType >= 51 && weaponType <= 70)
									zombie.getEquipment().setItemInMainHand(new ItemStack(Material.WOOD_AXE));
								else if(weaponType >= 71 && weaponType <=  85)
									zombie.getEquipment().setItemInMainHand(new ItemStack(Material.STONE_AXE));
								else if(weaponType >= 86 && weaponType <=  95)
									zombie.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_AXE));
								else if(weaponType >= 96 && weaponType <=  100)
									zombie.getEquipment().setItemInMainHand(new ItemStack(Material.DIAMOND_AXE));
							}   		
				    	}, 2L);
					}
					// Witches can join zombies and skeletons alike; the spawned witch goes through
					// this handler as well but no branch matches its type.
					int spawnChanceWitch = rnd.nextInt(100) + 1;
					if(spawnChanceWitch <= plugin.mobs.get("SpawnChance.Witch")){
						e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.WITCH);
					}
				}
				else if(e.getEntity().getType() == EntityType.SKELETON){
					if(spawnChance <= plugin.mobs.get("SpawnChance.SkeletonWithPumpkinHead")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.SKELETONWITHPUMPKINHEAD.toString()));
						int headType = rnd.nextInt(2) + 1;
						float headDropChance = plugin.mobs.get("DropChance.SkeletonWithPumpkinHead") / 100F;
						if(headType == 1){
			    			e.getEntity().getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
			    			e.getEntity().getEquipment().setHelmetDropChance(headDropChance);
			    		}
			    		else if(headType == 2){
			    			e.getEntity().getEquipment().setHelmet(new ItemStack(Material.JACK_O_LANTERN));
			    			e.getEntity().getEquipment().setHelmetDropChance(headDropChance);
			    		}
					}
					// Same invisible-companion logic as the zombie branch, spawning a skeleton and
					// arming it after two ticks with the same weapon bands.
					int spawnChanceInvisibleMobsWithWeapon = rnd.nextInt(100) + 1;
					if(!spawningInvisibleMob && spawnChanceInvisibleMobsWithWeapon <= plugin.mobs.get("SpawnChance.InvisibleMobsWithWeapon")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.INVISIBLEMOBSWITHWEAPON.toString()));
						spawningInvisibleMob = true;
						final Skeleton skeleton = (Skeleton) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.SKELETON);
						spawningInvisibleMob = false;
				    	Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
				    			
				    		public void run() {
				    			skeleton.getEquipment().clear();
				    			skeleton.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 99999999, 1));
				    			int weaponType = rnd.nextInt(100) + 1;
								if(weaponType >= 1 && weaponType <= 20)
									skeleton.getEquipment().setItemInMainHand(new ItemStack(Material.WOOD_SWORD));
								else if(weaponType >= 21 && weaponType <= 35)
									skeleton.getEquipment().setItemInMainHand(new ItemStack(Material.STONE_SWORD));
								else if(weaponType >= 36 && weaponType <= 45)
									skeleton.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_SWORD));
								else if(weaponType >= 46 && weaponType <= 50)
									skeleton.getEquipment().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
								else if(weaponType >= 51 && weaponType <= 70)
									skeleton.getEquipment().setItemInMainHand(new ItemStack(Material.WOOD_AXE));
								else if(weaponType >= 71 && weaponType <=  85)
									skeleton.getEquipment().setItemInMainHand(new ItemStack(Material.STONE_AXE));
								else if(weaponType >= 86 && weaponType <=  95)
									skeleton.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_AXE));
								else if(weaponType >= 96 && weaponType <=  100)
									skeleton.getEquipment().setItemInMainHand(new ItemStack(Material.DIAMOND_AXE));
				    		}   		
				    			
				    	}, 2L);
					}
					int spawnChanceWitch = rnd.nextInt(100) + 1;
					if(spawnChanceWitch <= plugin.mobs.get("SpawnChance.Witch")){
						e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.WITCH);
					}
				}
				else if(e.getEntity().getType() == EntityType.PIG_ZOMBIE){
					// Zombie pigmen only get the pumpkin-head roll, with no invisible companion or
					// witch.
					if(spawnChance <= plugin.mobs.get("SpawnChance.PigZombieWithPumpkinHead")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.PIGZOMBIEWITHPUMPKINHEAD.toString()));
						int headType = rnd.nextInt(2) + 1;
						float headDropChance = plugin.mobs.get("DropChance.PigZombieWithPumpkinHead") / 100F;
						if(headType == 1){
			    			e.getEntity().getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
			    			e.getEntity().getEquipment().setHelmetDropChance(headDropChance);
			    		}
			    		else if(headType == 2){
			    			e.getEntity().getEquipment().setHelmet(new ItemStack(Material.JACK_O_LANTERN));
			    			e.getEntity().getEquipment().setHelmetDropChance(headDropChance);
			    		}
					}
				}
				else if(e.getEntity().getType() == EntityType.SPIDER){
					// A coin flip first decides which variant is tried, and the shared spawnChance
					// is then compared with that variant's setting, so with both set to 40 each
					// happens on 20% of spider spawns.
					int spiderNumber = rnd.nextInt(2) + 1;
					if(spiderNumber == 1){
						if(spawnChance <= plugin.mobs.get("SpawnChance.StackedSpider")){
							e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.STACKEDSPIDER.toString()));
							CaveSpider caveSpider = (CaveSpider) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.CAVE_SPIDER);
							// The cave spider rides the spawning spider, making the stack.
							e.getEntity().setPassenger(caveSpider);
						}
					}
					else{
						if(spawnChance <= plugin.mobs.get("SpawnChance.WitchSpider")){
							e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.WITCHSPIDER.toString()));
							Entity witch = e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.WITCH);
							e.getEntity().setPassenger(witch);
						}
					}
				}
				else if(e.getEntityType() == EntityType.SHEEP){
					if(spawnChance <= plugin.mobs.get("SpawnChance.BlackSheep")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.BLACKSHEEP.toString()));
			    		Sheep sheep = (Sheep) e.getEntity();
			    		sheep.setColor(DyeColor.BLACK);   		
					}
				}
				else if(e.getEntity().getType() == EntityType.HORSE){
					// The horse is replaced by either a skeleton rider on a skeleton horse or an
					// adult zombie rider on a zombie horse, chosen with equal odds.
					if(spawnChance <= plugin.mobs.get("SpawnChance.SkeletonHorseAndUndeadHorse")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.SKELETONHORSEANDUNDEADHORSE.toString()));
						int horseType = rnd.nextInt(2) + 1;
						if(horseType == 1){
							// The riders spawned here go through this handler too, so they can
							// roll their own pumpkin heads, invisible companions and witches.
							Skeleton skeleton = (Skeleton) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.SKELETON);
							SkeletonHorse skeletonHorse = (SkeletonHorse) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.SKELETON_HORSE);
							// Both undead horses are marked tamed before the rider is set on them.
							skeletonHorse.setTamed(true);
							skeletonHorse.setPassenger(skeleton);
						}
						else if(horseType == 2){
							Zombie zombie = (Zombie) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.ZOMBIE);
							zombie.setBaby(false);
							ZombieHorse zombieHorse = (ZombieHorse) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.ZOMBIE_HORSE);
							zombieHorse.setTamed(true);
							zombieHorse.setPassenger(zombie);
						}
						// The original horse is removed once its replacement is in place.
						e.getEntity().remove();
					}
				}
				else if(e.getEntityType() == EntityType.ENDERMAN){
					if(spawnChance <= plugin.mobs.get("SpawnChance.EndermanWithPumpkin")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.ENDERMANWITHPUMPKIN.toString()));
						// The pumpkin or jack o'lantern is shown as the block the enderman carries
						// rather than as a helmet.
						int headType = rnd.nextInt(2) + 1;
		    			float headDropChance = plugin.mobs.get("DropChance.EndermanWithPumpkin") / 100F;
						Enderman enderman = (Enderman)e.getEntity();
		    			if(headType == 1){
		    				enderman.setCarriedMaterial(new MaterialData(Material.PUMPKIN));
		    			}
		    			else if(headType == 2){
		    				enderman.setCarriedMaterial(new MaterialData(Material.JACK_O_LANTERN));
		    			}
		    			enderman.getEquipment().setItemInMainHandDropChance(headDropChance);
					}
				}
				else if(e.getEntityType() == EntityType.CHICKEN){
					if(spawnChance <= plugin.mobs.get("SpawnChance.ChickenWithZombie")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.CHICKENWITHZOMBIE.toString()));
						Zombie zombie = (Zombie)e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.ZOMBIE);
						// A baby zombie rides the chicken; the pig branch below uses an adult
						// zombie holding a carrot on a stick instead.
						zombie.setBaby(true);
						e.getEntity().setPassenger(zombie);
					}
				}
				else if(e.getEntityType() == EntityType.PIG){
					if(spawnChance <= plugin.mobs.get("SpawnChance.PigWithZombie")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.PIGWITHZOMBIE.toString()));
						Zombie zombie = (Zombie)e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.ZOMBIE);
						zombie.setBaby(false);
						zombie.getEquipment().setItemInMainHand(new ItemStack(Material.CARROT_STICK));
						e.getEntity().setPassenger(zombie);
					}
				}
				else if(e.getEntityType() == EntityType.WOLF){
					if(spawnChance <= plugin.mobs.get("SpawnChance.AngryWolf")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.ANGRYWOLF.toString()));
						Wolf wolf = (Wolf)e.getEntity();
						// The wolf is set angry as it spawns.
						wolf.setAngry(true);
					}
				}
				else if(e.getEntityType() == EntityType.RABBIT){
					if(spawnChance <= plugin.mobs.get("SpawnChance.AngryRabbit")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.ANGRYRABBIT.toString()));
						Rabbit rabbit = (Rabbit)e.getEntity();
						// Sets the rabbit to the killer bunny type.
						rabbit.setRabbitType(Rabbit.Type.THE_KILLER_BUNNY);
						e.getEntity().setCustomName(null); // Clear the rabbit's custom name
					}
				}
				else if(e.getEntityType() == EntityType.CREEPER){
					if(spawnChance <= plugin.mobs.get("SpawnChance.LightningCreeper")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.LIGHTNINGCREEPER.toString()));
						Creeper creeper = (Creeper) e.getEntity();
						// A powered creeper, as if struck by lightning.
						creeper.setPowered(true);
					}
				}
				else if(e.getEntityType() == EntityType.BAT){
					if(spawnChance <= plugin.mobs.get("SpawnChance.BatCreeper")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.BATCREEPER.toString()));
						// The bat carries a creeper as its passenger.
						Creeper creeper = (Creeper) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.CREEPER);
						e.getEntity().setPassenger(creeper); 
					}
				}
				else if(e.getEntityType() == EntityType.SLIME){
					Slime slime = (Slime) e.getEntity();
					// Only slimes of size 4 can be stacked; either one size-3 slime rides it, or a
					// size-3 slime with a size-2 slime riding on top of that, chosen with equal
					// odds.
					if(slime.getSize() == 4 && spawnChance <= plugin.mobs.get("SpawnChance.StackedSlime")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.STACKEDSLIME.toString()));
						int slimeType = rnd.nextInt(2) + 1;
						if(slimeType == 1){
							Slime normalSlime = (Slime) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.SLIME);
							normalSlime.setSize(3);
							slime.setPassenger(normalSlime);
						}
						else if(slimeType == 2){
							Slime normalSlime = (Slime) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.SLIME);
							normalSlime.setSize(3);
							slime.setPassenger(normalSlime);
							
							Slime smallSlime = (Slime) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.SLIME);
							smallSlime.setSize(2);
							normalSlime.setPassenger(smallSlime);
						}
					}
				}
				else if(e.getEntityType() == EntityType.MAGMA_CUBE){
					MagmaCube magmaCube = (MagmaCube) e.getEntity();
					// Only size-4 magma cubes can carry a blaze.
					if(magmaCube.getSize() == 4 && spawnChance <= plugin.mobs.get("SpawnChance.MagmaBlaze")){
						e.getEntity().setMetadata("MysteriousHalloween", new FixedMetadataValue(plugin, MysteriousHalloweenAPI.MobType.MAGMABLAZE.toString()));
						Blaze blaze = (Blaze) e.getEntity().getWorld().spawnEntity(e.getLocation(), EntityType.BLAZE);
						e.getEntity().setPassenger(blaze); 
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e){
		// Compares by reference with the one witch the plugin tracks, and also needs its game to
		// still exist under the stored name.
		if(e.getEntity() == plugin.witch && WitchGameListener.isWitchGameExsisting(plugin.witchGameName)){
			WitchGame witchGame = WitchGameListener.getWitchGame(plugin.witchGameName);
			// The game's items drop where the witch died, and both fields are then cleared so
			// later deaths no longer match.
			witchGame.dropItems(e.getEntity().getLocation());
			plugin.witch = null;
			plugin.witchGameName = null;
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		Player p = (Player)e.getWhoClicked();
		// Only players with an open witch-game inventory, keyed by player name, are handled here.
		if(plugin.witchGamesOpenInventory.containsKey(p.getName())){
			// Raw and local slot numbers coincide for slots of the opened top inventory, so clicks
			// elsewhere fall through untouched.
			if(e.getSlot() == e.getRawSlot()){
				// The editable slots are 1, 9-11, 13-17, 19, 22-26 and 28; clicks on any other top
				// slot are cancelled below so they cannot be changed.
				if(e.getSlot() == 1 || (e.getSlot() >= 9 && e.getSlot() <= 11) || (e.getSlot() >= 13 && e.getSlot() <= 17) || (e.getSlot() == 19) || (e.getSlot() >= 22 && e.getSlot() <= 26) || (e.getSlot() == 28)){	
					if(e.getInventory().getItem(e.getSlot()) == null && e.getCursor().getType() != Material.AIR){
						e.setCancelled(true);
						// Puts a one-item copy of the cursor stack, with its durability and then
						// its item meta, into the empty slot; because the click is cancelled, the
						// cursor stack itself stays with the player.
						e.getInventory().setItem(e.getSlot(), new ItemStack(e.getCursor().getType(), 1, e.getCursor().getDurability()));
						e.getInventory().getItem(e.getSlot()).setItemMeta(e.getCursor().getItemMeta());
					}
					else{
						e.setCancelled(true);
						// A click on a filled editable slot, or with nothing on the cursor, empties it
						// instead of handing the item to the player.
						e.getInventory().setItem(e.getSlot(), null);
					}
					// Resends the inventory so the client shows the server-side result of the
					// cancelled click.
					p.updateInventory();
				}
				else{
					e.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e){
		Player p = (Player) e.getPlayer();
		if(plugin.witchGamesOpenInventory.containsKey(p.getName())){
			// Looks up the game by the name stored for this player when its inventory was opened.
			WitchGame witchGame = WitchGameListener.getWitchGame(plugin.witchGamesOpenInventory.get(p.getName()));
			// The closed inventory's contents are copied into the game before it is saved, and the
			// player's entry is removed last so later clicks and closes are ignored.
			witchGame.saveWitchInventory(e.getInventory());
			witchGame.save();
			plugin.witchGamesOpenInventory.remove(p.getName());
		}
	}

}
