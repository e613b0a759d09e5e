package me.F_o_F_1092.PluginManager;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

/**
 * One part of a JSON chat message, with the text shown on hover and the action run on a click.
 */
public class JSONMessage {
	TextComponent component;
	
	public JSONMessage(String text){
		this.component = new TextComponent(text);
	}
	
	public void setHoverText(String hoverText){
		this.component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(hoverText)));
	}
	
	public void setOpenURL(String url){
		this.component.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
	}
	
	public void setSuggestCommand(String command){
		this.component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, command));
	}
	
	public void setRunCommand(String command){
		this.component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
	}
}
