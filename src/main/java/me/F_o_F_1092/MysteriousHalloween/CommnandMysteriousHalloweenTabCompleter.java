/*
 * Supplies tab completions for the plugin's main command based on how many arguments are typed and
 * on the subcommand in the first one. The first position comes from the shared TabCompleteListener
 * list; later positions come from help page counts, the witch games in WitchGameListener, or a
 * fixed Yes/No pair.
 */
package me.F_o_F_1092.MysteriousHalloween;

import java.util.ArrayList;
import java.util.List;

import me.F_o_F_1092.MysteriousHalloween.WitchGame.WitchGame;
import me.F_o_F_1092.MysteriousHalloween.WitchGame.WitchGameListener;
import me.F_o_F_1092.PluginManager.CommandListener;
import me.F_o_F_1092.PluginManager.HelpPageListener;
import me.F_o_F_1092.PluginManager.TabCompleteListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class CommnandMysteriousHalloweenTabCompleter implements TabCompleter{

	@Override
	public List<String> onTabComplete(CommandSender cs, Command cmd, String label, String[] args) {
		if(args.length == 1){
			// Any slash is stripped from the main command name before the lookup.
			List<String> strings = TabCompleteListener.completeTab(cs, CommandListener.getMainCommand().replace("/", ""));
			// Only entries that start with the typed text are kept, ignoring case, so typing "cr"
			// keeps "createWG" if the list holds it.
			return StringUtil.copyPartialMatches(args[0], strings, new ArrayList<String>(strings.size()));
		}
		else if (args.length == 2){
			if(args[0].equalsIgnoreCase("help")){
				// Non-player senders get no page numbers and fall through to the empty list at the
				// end.
				if(cs instanceof Player){
					Player p = (Player) cs;
					List<String> strings = new ArrayList<>();
					for(int i = 0; i < HelpPageListener.getMaxPlayerPages(p); i++){
						// Page numbers are 1-based: with 3 pages, i runs 0 to 2 and adds "1", "2"
						// and "3".
						strings.add(i+1 + "");
					}
					return strings;
				}
			}
			else if(
				args[0].equalsIgnoreCase("createWG")||
				args[0].equalsIgnoreCase("deleteWG")||
				args[0].equalsIgnoreCase("setTextWG")||
				args[0].equalsIgnoreCase("setHealthWG")||
				args[0].equalsIgnoreCase("addLocationWG")||
				args[0].equalsIgnoreCase("removeLocationWG")||
				args[0].equalsIgnoreCase("listLocationsWG")||
				args[0].equalsIgnoreCase("tpLocationWG")||
				args[0].equalsIgnoreCase("editInventoryWG")){
				List<String> strings = new ArrayList<>();
				for(WitchGame witchGame : WitchGameListener.getAllWitchGames()){
					strings.add(witchGame.getGameName());
				}
				return strings;
			}
		}
		else if (args.length == 3){
			if(args[0].equalsIgnoreCase("removeLocationWG")||args[0].equalsIgnoreCase("tpLocationWG")){
				if(WitchGameListener.isWitchGameExsisting(args[1])){
					WitchGame wg = WitchGameListener.getWitchGame(args[1]);
					List<String> strings = new ArrayList<>();
					// Location numbers are offered 1-based, so a game with 2 locations offers "1"
					// and "2".
					for(int i = 0; i < wg.getGameMaxLocations(); i++){
						strings.add(i+1 + "");
					}
					return strings;
				}
			}
			else if (args[0].equalsIgnoreCase("giveScarecrows")){
				List<String> strings = new ArrayList<>();
				strings.add("Yes");
				strings.add("No");
				return strings;
			}
		}
		// An empty list, unlike null, makes Bukkit offer no completions instead of online player
		// names.
		return new ArrayList<>();
	}

}
