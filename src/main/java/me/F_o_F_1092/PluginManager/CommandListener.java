package me.F_o_F_1092.PluginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Static registry of the plugin's command usages, in the order they were added.
 */
public class CommandListener {
	static List<Command> commands = new ArrayList<>();
	
	public static void addCommand(Command command){
		commands.add(command);
	}
	
	/**
	 * The registered command with exactly this usage, or null.
	 */
	public static Command getCommand(String command){
		for(Command registeredCommand : commands){
			if(registeredCommand.getCommand().equals(command)){
				return registeredCommand;
			}
		}
		return null;
	}
	
	public static void clearCommands(){
		commands.clear();
	}
	
	/**
	 * The first word of the registered usages, such as "/mh".
	 */
	public static String getMainCommand(){
		return commands.get(0).getCommand().split(" ")[0];
	}
}
