/*
 * Builds, recognises and tears down a scarecrow made of fence blocks with a head block on top, and
 * holds a countdown that the scarecrow scheduler uses to decide when to tear it down.
 * createScarecrow picks one of two arm directions at random but does not store the choice. isBlock
 * and removeScarecrow work the direction out again by checking the world for a fence on the +X
 * side of the upper post.
 */
package me.F_o_F_1092.MysteriousHalloween.WitchGame.Scarecrow;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;

public class Scarecrow {

	/**
	 * Base of the post; every other part is found by offsetting from it, and getLocation hands out
	 * this same instance.
	 */
	Location loc;
	/**
	 * Countdown of scheduler passes left: it starts at 7, drops by one on each pass, and the
	 * scarecrow is torn down when it reaches 0.
	 */
	int number;
	
	public Scarecrow(Location loc) {
		this.loc = loc;
		number = 7;
	}
	
	/**
	 * The head takes the material that is at the base location, so it has to be placed before the
	 * fences overwrite that block.
	 */
	public void createScarecrow() {
		
		Random rnd = new Random();
		
		// SCARECROW BLOCK LOCATION
					
		Location pumpkin = new Location(loc.getWorld(), loc.getX(), loc.getY() + 2, loc.getZ());
		
		// PUMPKIN
		pumpkin.getBlock().setType(loc.getBlock().getType());
		pumpkin.getWorld().playEffect(pumpkin, Effect.STEP_SOUND, loc.getBlock().getType());
		
		// FENCES
		Location fence1 = loc;
		Location fence2 = new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ());
		Location fence3 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ());
		Location fence4;
		Location fence5;
		
		
		// SIDE (picks side where pumpkin and arms are)
		int side = rnd.nextInt(2) + 1;
		
		// Side 1 puts the arms along X and side 2 puts them along Z, one block out at the height
		// of the upper post; the head gets a different block data value in each case.
		if(side == 1) {
			pumpkin.getBlock().setData((byte)2);
			fence4 = new Location(loc.getWorld(), loc.getX() + 1, loc.getY() + 1, loc.getZ());
			fence5 = new Location(loc.getWorld(), loc.getX() - 1, loc.getY() + 1, loc.getZ());
		} else {
			pumpkin.getBlock().setData((byte)1);
			fence4 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ() + 1);
			fence5 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ() - 1);
		}
		
		// CREATING FENCES
		fence1.getBlock().setType(Material.FENCE);
		fence1.getWorld().playEffect(fence1, Effect.STEP_SOUND, Material.FENCE);
		fence2.getBlock().setType(Material.FENCE);
		fence2.getWorld().playEffect(fence2, Effect.STEP_SOUND, Material.FENCE);
		fence3.getBlock().setType(Material.FENCE);
		fence3.getWorld().playEffect(fence3, Effect.STEP_SOUND, Material.FENCE);
		fence4.getBlock().setType(Material.FENCE);
		fence4.getWorld().playEffect(fence4, Effect.STEP_SOUND, Material.FENCE);
		fence5.getBlock().setType(Material.FENCE);
		fence5.getWorld().playEffect(fence5, Effect.STEP_SOUND, Material.FENCE);
		
	}
	
	/**
	 * The arm pair is read from the world: a fence at +X selects the X pair, and a fence at +Z
	 * selects the Z pair, which is checked second and so wins if both are fences. If neither is a
	 * fence, the arm locations stay null and loc.equals(null) is false. Matching uses
	 * Location.equals, so world, exact coordinates, yaw and pitch must all agree.
	 */
	public boolean isBlock(Location loc) {
		
		Location fence1 = this.loc;
		Location fence2 = new Location(this.loc.getWorld(), this.loc.getX(), this.loc.getY() + 1, this.loc.getZ());
		Location fence3 = null;
		Location fence4 = null;
		
		if(new Location(this.loc.getWorld(), this.loc.getX() + 1, this.loc.getY() + 1, this.loc.getZ()).getBlock().getType() == Material.FENCE) {
			fence3 = new Location(this.loc.getWorld(), this.loc.getX() + 1, this.loc.getY() + 1, this.loc.getZ());
			fence4 = new Location(this.loc.getWorld(), this.loc.getX() - 1, this.loc.getY() + 1, this.loc.getZ());
		}
		if(new Location(this.loc.getWorld(), this.loc.getX(), this.loc.getY() + 1, this.loc.getZ() + 1).getBlock().getType() == Material.FENCE) {
			fence3 = new Location(this.loc.getWorld(), this.loc.getX(), this.loc.getY() + 1, this.loc.getZ() + 1);
			fence4 = new Location(this.loc.getWorld(), this.loc.getX(), this.loc.getY() + 1, this.loc.getZ() - 1);
		}
		
		Location pumpkin = new Location(this.loc.getWorld(), this.loc.getX(), this.loc.getY() + 2, this.loc.getZ());
		
		if(fence1.equals(loc) || fence2.equals(loc) || loc.equals(fence3) || loc.equals(fence4) || pumpkin.equals(loc)) {
			return true;
		}
		return false;
	}
	
	/**
	 * If +X holds no fence, the Z pair is cleared, whether or not fences are still there.
	 */
	public void removeScarecrow() {
		
		Location fence1 = loc;
		Location fence2 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ());
		Location fence3;
		Location fence4;
		if(new Location(loc.getWorld(), loc.getX() + 1, loc.getY() + 1, loc.getZ()).getBlock().getType() == Material.FENCE) {
			fence3 = new Location(loc.getWorld(), loc.getX() + 1, loc.getY() + 1, loc.getZ());
			fence4 = new Location(loc.getWorld(), loc.getX() - 1, loc.getY() + 1, loc.getZ());
		} else {
			fence3 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ() + 1);
			fence4 = new Location(loc.getWorld(), loc.getX(), loc.getY() + 1, loc.getZ() - 1);
		}
		Location pumpkin = new Location(loc.getWorld(), loc.getX(), loc.getY() + 2, loc.getZ());
		
		fence1.getBlock().setType(Material.AIR);
		fence1.getWorld().playEffect(fence1, Effect.STEP_SOUND, Material.FENCE);
		fence2.getBlock().setType(Material.AIR);
		fence2.getWorld().playEffect(fence2, Effect.STEP_SOUND, Material.FENCE);
		fence3.getBlock().setType(Material.AIR);
		fence3.getWorld().playEffect(fence3, Effect.STEP_SOUND, Material.FENCE);
		fence4.getBlock().setType(Material.AIR);
		fence4.getWorld().playEffect(fence4, Effect.STEP_SOUND, Material.FENCE);
		
		// The effect runs before the head is cleared, so it still reads the head's material rather
		// than air.
		pumpkin.getWorld().playEffect(pumpkin, Effect.STEP_SOUND, pumpkin.getBlock().getType());
		pumpkin.getBlock().setType(Material.AIR);
	}
	
	public Location getLocation() {
		return loc;
	}
	
	/**
	 * Called once per scheduler pass to mark each countdown step with particles and sound at the
	 * head.
	 */
	void playPumpkinEffect() {
		Location pumpkin = new Location(loc.getWorld(), loc.getX(), loc.getY() + 2, loc.getZ());
		pumpkin.getWorld().playEffect(pumpkin, Effect.STEP_SOUND, pumpkin.getBlock().getType());
	}
	
	int getNumber() {
		return number;
	}
	
	void removeOneNumber() {
		number--;
	}
	
}
