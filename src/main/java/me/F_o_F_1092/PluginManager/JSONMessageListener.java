/*
 * Joins JSON chat parts under an empty root component and serializes them as chat JSON; send
 * parses such JSON back into components for the Spigot chat API.
 */
package me.F_o_F_1092.PluginManager;

import java.util.List;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.entity.Player;

public class JSONMessageListener {
	
	/**
	 * The chat JSON of the parts, in order.
	 */
	public static String putJSONMessagesTogether(List<JSONMessage> jsonMessages){
		TextComponent message = new TextComponent("");
		for(JSONMessage jsonMessage : jsonMessages){
			message.addExtra(jsonMessage.component);
		}
		return ComponentSerializer.toString(message);
	}
	
	public static void send(Player p, String json){
		p.spigot().sendMessage(ComponentSerializer.parse(json));
	}
}
