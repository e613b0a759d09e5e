// Stand-in for the server API: a magma cube.
package org.bukkit.entity;

public class MagmaCube extends Slime {
}
