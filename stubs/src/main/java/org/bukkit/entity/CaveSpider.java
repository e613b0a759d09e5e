// Stand-in for the server API: a CaveSpider.
package org.bukkit.entity;

public class CaveSpider extends LivingEntity {
}
