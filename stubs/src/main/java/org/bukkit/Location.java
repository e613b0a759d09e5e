// Stand-in for the server API: a position in a world.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

/**
 * Has no yaw or pitch, unlike Bukkit's Location, so equals, clone and toString cover only the
 * world and the coordinates.
 */
public class Location {
	private final World world;
	private final double x;
	private final double y;
	private final double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Location))
			return false;
		Location location = (Location) other;
		return world == location.world && x == location.x && y == location.y && z == location.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}

	private static String number(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	@Override
	public String toString() {
		return world.getName() + " " + number(x) + " " + number(y) + " " + number(z);
	}
}
