// Stand-in for the server API: a Skeleton.
package org.bukkit.entity;

public class Skeleton extends LivingEntity {
}
