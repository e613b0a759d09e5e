/*
 * Keeps every scarecrow that is counting down in one static list and drives all of them from a
 * single self-rescheduling loop on the server thread. Adding a scarecrow starts the loop if it is
 * idle. Each pass lowers every countdown, and a scarecrow that reaches zero is cleared with a
 * lightning flash, then either drops food or releases a random hazard around its base. The
 * Scheduler flag is the only guard against starting a second loop, so it must go back to INACTIVE
 * exactly when the list empties. Helpers report whether a block belongs to a scarecrow and whether
 * there is room to build one.
 */
package me.F_o_F_1092.MysteriousHalloween.WitchGame.Scarecrow;

import java.util.ArrayList;
import java.util.Random;

import me.F_o_F_1092.MysteriousHalloween.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Rabbit;
import org.bukkit.inventory.ItemStack;

public class ScarecrowListener{

	/**
	 * Supplies the drop-chance setting and owns the scheduled follow-up passes.
	 */
	private static Main plugin = Main.getPlugin();
	
	public enum Scheduler {
		ACTIVE,
		INACTIVE
	}
	
	/**
	 * ACTIVE while a pass is running or the next one is queued; INACTIVE once the list has
	 * emptied.
	 */
	static Scheduler scheduler = Scheduler.INACTIVE;
	
	/**
	 * Scarecrows still counting down; entries leave only when their countdown reaches zero.
	 */
	static ArrayList<Scarecrow> scarecrows = new ArrayList<>();
	
	/**
	 * If the loop is idle, its first pass runs at once inside this call, so the new scarecrow's
	 * countdown drops from 7 to 6 immediately. If a loop is already running, the scarecrow waits
	 * for the next queued pass.
	 */
	public static void addScarecrows(Scarecrow scarecrow) {
		scarecrows.add(scarecrow);
		checkAndStart();
	}
	
	static void checkAndStart() {
		if(scheduler == Scheduler.INACTIVE) {
			scheduler = Scheduler.ACTIVE;
			Scheduler();
		}
	}

	/**
	 * True if the location is any part of any listed scarecrow; the search stops at the first
	 * match.
	 */
	public static boolean isBlock(Location loc) {
		for(Scarecrow scarecrow: scarecrows) {
			if(scarecrow.isBlock(loc)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Requires air at the upper post, at all four possible arm positions and at the head, because
	 * the arm direction is picked later at random. The base block itself is not checked.
	 */
	public static boolean isEnoughtSpace(Location loc) {
		
		Location fence2 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ());
		Location fence3 = new Location(loc.getWorld(), loc.getX() + 1, loc.getY() + 1, loc.getZ());
		Location fence4 = new Location(loc.getWorld(), loc.getX() - 1, loc.getY() + 1, loc.getZ());
		Location fence5 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ() + 1);
		Location fence6 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ() - 1);
		Location pumpkin = new Location(loc.getWorld(), loc.getX(), loc.getY() + 2, loc.getZ());
		
		if(fence2.getBlock().getType() == Material.AIR && fence3.getBlock().getType() == Material.AIR && 
				fence4.getBlock().getType() == Material.AIR && fence5.getBlock().getType() == Material.AIR && 
				fence6.getBlock().getType() == Material.AIR && pumpkin.getBlock().getType() == Material.AIR) {
			return true;
		}
		return false;
		
	}
	
	/**
	 * The block offset on X and Z runs from -2 to 3: nextInt(6) gives 0..5, so +1-3 maps 0 to -2
	 * and 5 to 3. The added 0.5 centres the point in its block, while Y is raised by only half a
	 * block.
	 */
	static Location getRandomRadiusLocation(Location loc ) {
		
		Random rnd = new Random();
		 int x = rnd.nextInt(6) + 1 - 3;
		 int z = rnd.nextInt(6) + 1 - 3;
		 
		 return new Location(loc.getWorld(), loc.getX() + x + 0.5, loc.getY() + 0.5, loc.getZ() + z + 0.5);
		
	}
	
	/**
	 * Each of the five item sets has a one-in-five chance, and every item drops at its own random
	 * spot near the base.
	 */
	static void dropItems(Scarecrow scarecrow) {
		Random rnd = new Random();
		int i = rnd.nextInt(5) + 1;
		if(i == 1) {
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.COOKIE));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.COOKIE));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.CAKE));
		} else if(i == 2) {
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.COOKIE));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.MELON));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.APPLE));
		} else if(i == 3) {
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.PUMPKIN_PIE));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.MELON));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.MELON));
		} else if(i == 4) {
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.APPLE));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.MELON));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.PUMPKIN_PIE));
		} else if(i == 5) {
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.MELON));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.COOKIE));
			scarecrow.getLocation().getWorld().dropItem(getRandomRadiusLocation(scarecrow.getLocation()), new ItemStack(Material.MELON));
		}		
	}
	
	/**
	 * Picks one of twelve outcomes, each with chance 1/12: mob groups, a charged creeper, a killer
	 * rabbit, fire or primed TNT, each at independent random spots around the base.
	 */
	static void spawnRandomEffect(Scarecrow scarecrow) {
		Random rnd = new Random();
		int i = rnd.nextInt(12) + 1;
		if(i == 1) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.ZOMBIE);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.ZOMBIE);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.ZOMBIE);
		} else if(i == 2) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.PIG_ZOMBIE);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.PIG_ZOMBIE);
		} else if(i == 3) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.SPIDER);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.CAVE_SPIDER);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.CREEPER);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.ZOMBIE);
		} else if(i == 4) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.CREEPER);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.CREEPER);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.CREEPER);
		} else if(i == 5) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.BAT);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.BAT);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.BAT);
		} else if(i == 6) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.BLAZE);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.BLAZE);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.MAGMA_CUBE);
		} else if(i == 7) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.ENDERMAN);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.ENDERMAN);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.ENDERMAN);
		} else if(i == 8) {
			// The cast relies on spawnEntity returning an entity of the requested type; the rabbit
			// branch relies on the same.
			Creeper creeper = (Creeper) scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.CREEPER);
			creeper.setPowered(true);
		} else if(i == 9) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.SLIME);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.SLIME);
		} else if(i == 10) {
			Rabbit rabbit = (Rabbit) scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.RABBIT);
			rabbit.setRabbitType(Rabbit.Type.THE_KILLER_BUNNY);
		} else if(i == 11) {
			// The six spots are chosen independently and may repeat; fire goes only where the
			// block is air, so solid blocks are never replaced.
			Location loc1 = getRandomRadiusLocation(scarecrow.getLocation());
			Location loc2 = getRandomRadiusLocation(scarecrow.getLocation());
			Location loc3 = getRandomRadiusLocation(scarecrow.getLocation());
			Location loc4 = getRandomRadiusLocation(scarecrow.getLocation());
			Location loc5 = getRandomRadiusLocation(scarecrow.getLocation());
			Location loc6 = getRandomRadiusLocation(scarecrow.getLocation());
			if(loc1.getBlock().getType() == Material.AIR) {
				loc1.getBlock().setType(Material.FIRE);
			}
			if(loc2.getBlock().getType() == Material.AIR) {
				loc2.getBlock().setType(Material.FIRE);
			}
			if(loc3.getBlock().getType() == Material.AIR) {
				loc3.getBlock().setType(Material.FIRE);
			}
			if(loc4.getBlock().getType() == Material.AIR) {
				loc4.getBlock().setType(Material.FIRE);
			}
			if(loc5.getBlock().getType() == Material.AIR) {
				loc5.getBlock().setType(Material.FIRE);
			}
			if(loc6.getBlock().getType() == Material.AIR) {
				loc6.getBlock().setType(Material.FIRE);
			}
		} else if(i == 12) {
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.PRIMED_TNT);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.PRIMED_TNT);
			scarecrow.getLocation().getWorld().spawnEntity(getRandomRadiusLocation(scarecrow.getLocation()), EntityType.PRIMED_TNT);
		}
	}
	
	/**
	 * One pass of the countdown. Finished scarecrows are collected in a separate list and removed
	 * after the loop, because removing from scarecrows while iterating over it would throw
	 * ConcurrentModificationException.
	 */
	private static void Scheduler() {
		
		ArrayList<Scarecrow> schedulerScarecrows = new ArrayList<>();
		
		for(Scarecrow scarecrow : scarecrows) {
			
			scarecrow.removeOneNumber();
			scarecrow.playPumpkinEffect();
			
			if(scarecrow.getNumber() == 0) {
				
				schedulerScarecrows.add(scarecrow);
				scarecrow.removeScarecrow();
				// This is the visual-only lightning, so it deals no damage and starts no fire.
				scarecrow.getLocation().getWorld().strikeLightningEffect(scarecrow.getLocation());
				Random rnd = new Random();
				// Rolls 1..100 against the configured percentage. With scarecrowDropChance at 30,
				// rolls 1 to 30 drop food and 31 to 100 trigger a hazard; a setting of 0 never
				// drops food, and 100 always does.
				int dropChance = rnd.nextInt(100) + 1;
				if(dropChance <= plugin.scarecrowDropChance) {
					dropItems(scarecrow);
				} else {
					spawnRandomEffect(scarecrow);
				}
			}
			
		}
		
		scarecrows.removeAll(schedulerScarecrows);
		
		// Clearing the flag lets the next addScarecrows call start a fresh loop.
		if(scarecrows.isEmpty()) {
			scheduler = Scheduler.INACTIVE;
		} else {
			 // The next pass runs 20 ticks later, about one second at the normal tick rate. A
			 // scarecrow added to an idle loop therefore reaches zero on its seventh pass, about
			 // six seconds after it was added.
			 Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						Scheduler();
					}
				}, 20);
		}
		
	}
	
}
