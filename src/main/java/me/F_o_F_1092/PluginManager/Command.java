package me.F_o_F_1092.PluginManager;

import org.bukkit.command.CommandSender;

/**
 * One usage of a command, such as "/mh setTextWG [Arena] [Text]", with the permission it needs
 * (null for everybody) and its help text.
 */
public class Command {
	String command;
	String permission;
	String helpText;
	
	public Command(String command, String permission, String helpText){
		this.command = command;
		this.permission = permission;
		this.helpText = helpText;
	}
	
	public String getCommand(){
		return this.command;
	}
	
	public String getHelpText(){
		return this.helpText;
	}
	
	boolean isAllowed(CommandSender cs){
		return this.permission == null || cs.hasPermission(this.permission);
	}
	
	/**
	 * The command words in one colour, the [required] and (optional) parts in another.
	 */
	public String getColoredCommand(){
		String coloredCommand = "";
		for(String part : this.command.split(" ")){
			if(part.startsWith("[") || part.startsWith("(")){
				coloredCommand = coloredCommand + "§e" + part + " ";
			}
			else{
				coloredCommand = coloredCommand + "§6" + part + " ";
			}
		}
		return coloredCommand.trim();
	}
}
