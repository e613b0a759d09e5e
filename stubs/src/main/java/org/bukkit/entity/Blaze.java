// Stand-in for the server API: a Blaze.
package org.bukkit.entity;

public class Blaze extends LivingEntity {
}
