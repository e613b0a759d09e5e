// Stand-in for the server API: a Witch.
package org.bukkit.entity;

public class Witch extends LivingEntity {
}
