// Stand-in for the Bukkit server, not the real API.
package org.bukkit;

public class Location {
	private final double x;
	private double y;
	private final double z;

	/**
	 * Bukkit's constructor also takes a World; this one has none.
	 */
	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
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

	public void setY(double y) {
		this.y = y;
	}

	public double distance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
