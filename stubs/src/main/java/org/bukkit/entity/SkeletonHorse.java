// Stand-in for the server API: a SkeletonHorse.
package org.bukkit.entity;

public class SkeletonHorse extends AbstractHorse {
}
