// Stand-in for the server API: settings read from and written to a YAML file; Location and ItemStack are kept as maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration where the file is missing or can't be read. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists())
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Object data = fromYaml(new Yaml().load(reader));
				if (data instanceof Map)
					config.map.putAll((Map<String, Object>) data);
			} catch (IOException | RuntimeException e) {
				Bukkit.printError("Cannot load " + file, e);
			}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toYaml(map), writer);
		}
	}

	/**
	 * Writes an item's meta only as its display name, and a location without yaw or pitch, unlike
	 * Bukkit, which keeps all of the meta and the facing.
	 */
	private static Object toYaml(Object value) {
		Map<String, Object> yaml = new LinkedHashMap<>();
		if (value instanceof Location) {
			Location loc = (Location) value;
			// The tag under == is the bare class name here, unlike Bukkit, which writes the full
			// class name.
			yaml.put("==", "Location");
			yaml.put("world", loc.getWorld().getName());
			yaml.put("x", loc.getX());
			yaml.put("y", loc.getY());
			yaml.put("z", loc.getZ());
		} else if (value instanceof ItemStack) {
			ItemStack item = (ItemStack) value;
			yaml.put("==", "ItemStack");
			yaml.put("type", item.getType().name());
			yaml.put("amount", item.getAmount());
			yaml.put("damage", item.getDurability());
			if (item.hasItemMeta() && item.getItemMeta().hasDisplayName())
				yaml.put("name", item.getItemMeta().getDisplayName());
		} else if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
				yaml.put(entry.getKey().toString(), toYaml(entry.getValue()));
		} else if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object element : (List<?>) value)
				list.add(toYaml(element));
			return list;
		} else
			return value;
		return yaml;
	}

	private static Object fromYaml(Object value) {
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object element : (List<?>) value)
				list.add(fromYaml(element));
			return list;
		}
		if (!(value instanceof Map))
			return value;
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
			map.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
		if ("Location".equals(map.get("==")))
			return new Location(Bukkit.getWorld((String) map.get("world")), ((Number) map.get("x")).doubleValue(),
					((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue());
		if (!"ItemStack".equals(map.get("==")))
			return map;
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"),
				((Number) map.get("damage")).shortValue());
		if (map.containsKey("name")) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName((String) map.get("name"));
			item.setItemMeta(meta);
		}
		return item;
	}
}
