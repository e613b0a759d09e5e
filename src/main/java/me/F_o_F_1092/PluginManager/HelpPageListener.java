/*
 * Builds the help output from the usages registered in CommandListener. A player gets only the
 * usages its permissions allow, five a page, each as a clickable JSON line that suggests the
 * usage, followed by a footer with page arrows. The console gets every usage on one plain page.
 * initializeHelpPageListener must run first, since it sets the header and the command that the
 * arrows run.
 */
package me.F_o_F_1092.PluginManager;

import java.util.ArrayList;
import java.util.List;

import me.F_o_F_1092.MysteriousHalloween.Main;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The help pages: a player gets the commands it may use, a fixed number a page, as JSON lines; the
 * console gets all of them as plain lines.
 */
public class HelpPageListener {
	static final int COMMANDS_PER_PAGE = 5;
	static String helpCommand;
	/** The first line of a help page, with the prefix. */
	static String header;
	
	public static void initializeHelpPageListener(String helpCommand, String prefix){
		HelpPageListener.helpCommand = helpCommand;
		HelpPageListener.header = "§7§m----------§r " + prefix + "§7§m----------";
	}
	
	static List<Command> getPlayerCommands(Player p){
		List<Command> playerCommands = new ArrayList<>();
		for(Command command : CommandListener.commands){
			if(command.isAllowed(p)){
				playerCommands.add(command);
			}
		}
		return playerCommands;
	}
	
	public static int getMaxPlayerPages(Player p){
		// Ceiling division: 13 allowed usages give (13 + 4) / 5 = 3 pages, and none give 0.
		return (getPlayerCommands(p).size() + COMMANDS_PER_PAGE - 1) / COMMANDS_PER_PAGE;
	}
	
	/**
	 * Page counted from 0; the arrows run helpCommand with the one-based number of their page.
	 */
	public static void sendMessage(Player p, int page){
		List<Command> commands = getPlayerCommands(p);
		p.sendMessage(header);
		p.sendMessage("");
		// Page index 1 covers indices 5 to 9, and the size check stops the loop early on a short
		// last page.
		for(int i = page * COMMANDS_PER_PAGE; i < commands.size() && i < (page + 1) * COMMANDS_PER_PAGE; i++){
			JSONMessage commandMessage = new JSONMessage(commands.get(i).getColoredCommand());
			commandMessage.setHoverText(commands.get(i).getHelpText() + "\n" + Main.getPlugin().msg.get("helpTextGui.1"));
			commandMessage.setSuggestCommand(commands.get(i).getCommand());
			List<JSONMessage> jsonMessages = new ArrayList<>();
			jsonMessages.add(commandMessage);
			JSONMessageListener.send(p, JSONMessageListener.putJSONMessagesTogether(jsonMessages));
		}
		p.sendMessage("");
		List<JSONMessage> footer = new ArrayList<>();
		if(page > 0){
			JSONMessage lastPage = new JSONMessage("§6§l<< ");
			lastPage.setHoverText(Main.getPlugin().msg.get("helpTextGui.3"));
			// On page index 1 the back arrow runs "help 1" and the forward arrow runs "help 3",
			// the one-based numbers of the neighbouring pages.
			lastPage.setRunCommand(helpCommand + " " + page);
			footer.add(lastPage);
		}
		footer.add(new JSONMessage(Main.getPlugin().msg.get("helpTextGui.4").replace("[PAGE]", (page + 1) + "")));
		// The last page gets no forward arrow.
		if(page + 1 < getMaxPlayerPages(p)){
			JSONMessage nextPage = new JSONMessage(" §6§l>>");
			nextPage.setHoverText(Main.getPlugin().msg.get("helpTextGui.2"));
			nextPage.setRunCommand(helpCommand + " " + (page + 2));
			footer.add(nextPage);
		}
		JSONMessageListener.send(p, JSONMessageListener.putJSONMessagesTogether(footer));
	}
	
	public static void sendNormalMessage(CommandSender cs){
		cs.sendMessage(header);
		// No permission filter and no paging here.
		for(Command command : CommandListener.commands){
			cs.sendMessage(command.getColoredCommand() + " §f- §7" + command.getHelpText());
		}
	}
}
