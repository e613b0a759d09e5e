package me.F_o_F_1092.PluginManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class TabCompleteListener {
	
	/**
	 * The subcommands of the registered usages of mainCommand (without its "/") that the sender
	 * may use, in the order registered, each once.
	 */
	public static List<String> completeTab(CommandSender cs, String mainCommand){
		List<String> subCommands = new ArrayList<>();
		for(Command command : CommandListener.commands){
			String[] words = command.getCommand().split(" ");
			if(words.length > 1 && words[0].equalsIgnoreCase("/" + mainCommand) && command.isAllowed(cs) && !subCommands.contains(words[1])){
				subCommands.add(words[1]);
			}
		}
		return subCommands;
	}
}
