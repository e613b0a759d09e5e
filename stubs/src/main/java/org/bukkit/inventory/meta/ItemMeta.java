// Stand-in for the server API: an item's meta, its display name.
package org.bukkit.inventory.meta;

public class ItemMeta {
	private String displayName;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta clone = new ItemMeta();
		clone.displayName = displayName;
		return clone;
	}
}
