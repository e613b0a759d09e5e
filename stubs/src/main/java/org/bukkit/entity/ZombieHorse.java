// Stand-in for the server API: a ZombieHorse.
package org.bukkit.entity;

public class ZombieHorse extends AbstractHorse {
}
