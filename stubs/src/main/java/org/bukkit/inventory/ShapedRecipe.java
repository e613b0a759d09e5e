// Stand-in for the server API: a crafting recipe of up to three rows, each character an ingredient.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] rows = {};
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public ItemStack getResult() {
		return result.clone();
	}

	/** True when the 3x3 grid, row by row with null for an empty slot, holds the shape. */
	public boolean matches(Material[] grid) {
		for (int i = 0; i < 9; i++) {
			String row = i / 3 < rows.length ? rows[i / 3] : "";
			if (ingredients.get(i % 3 < row.length() ? row.charAt(i % 3) : ' ') != grid[i])
				return false;
		}
		return true;
	}
}
