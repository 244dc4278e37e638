/*
 * Applies the settings held in OpChatPlugin to chat. On each chat event it rewrites the message
 * format so an operator's name shows in the selected colour, or resets everyone's format to white
 * when the plugin is switched off. The plugin instance reaches the listener through a static field
 * set by the constructor. Join events only tell the new player whether colouring is on. The chat
 * handler reads the plugin's flags and also clears them, so it both shares and writes that state.
 */
package me.belnemex.OpChatPlugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class OpChatPluginPlayerListener extends PlayerListener {
	
	/**
	 * Static, so it holds the instance from the most recent constructor call, shared by all
	 * listener instances; it stays null until one is constructed.
	 */
	public static OpChatPlugin plugin;
	
    /**
     * The plugin calls this from its own field initializer, so the reference is in place before
     * onEnable registers the listener.
     */
    public OpChatPluginPlayerListener(OpChatPlugin instance) { 
    	plugin = instance; 
    }
    
    @Override 
    public void onPlayerChat(PlayerChatEvent event) {
    
        Player player = event.getPlayer();
        // Captured before any change. An empty format skips both the colouring below and the white
        // reset further down.
        String format = event.getFormat();
        
        // Colouring needs all four conditions: the switch is on, the sender is an operator, the
        // format is not empty, and a colour flag is set. If any one fails, the format stays as the
        // server or earlier listeners left it; for example, non-operators' chat is untouched while
        // the switch is on.
        if (plugin.usePlugin == true) {
	        if (player.isOp()) {
	                if (!format.isEmpty()) {
	                	
	                	// The colour checks run in a fixed order: blue, red, light purple, yellow,
	                	// gold, dark purple, aqua, green, dark aqua, dark blue, dark green, dark
	                	// red, gray. Each matching branch clears every other flag before setting
	                	// the format, so the first true flag in that order wins and turns the
	                	// later ones off. For example, with blue and gray both true, the format
	                	// becomes blue and gray is cleared on the plugin. After /color only one
	                	// flag is set, so the clearing just keeps it that way.
	                	if (plugin.useColorBlue == true) {
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		// The format's %1$s is filled with the sender's display name and %2$s
	                		// with the message. So an operator named Name saying "hi" shows
	                		// "<Name> " in blue, followed by "hi" in white because of the WHITE
	                		// code after the name.
	                		event.setFormat(ChatColor.BLUE + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorRed == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.RED + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorLightPurple == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.LIGHT_PURPLE + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorYellow == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.YELLOW + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorGold == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.GOLD + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorDarkPurple == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.DARK_PURPLE + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorAqua == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.AQUA + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorGreen == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.GREEN + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorDarkAqua == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.DARK_AQUA + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorDarkBlue == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.DARK_BLUE + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorDarkGreen == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkRed = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.DARK_GREEN + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	                	if (plugin.useColorDarkRed == true) {
	                		plugin.useColorBlue = false;
	                		plugin.useColorRed = false;
	                		plugin.useColorLightPurple = false;
	                		plugin.useColorYellow = false;
	                		plugin.useColorGold = false;
	                		plugin.useColorDarkPurple = false;
	                		plugin.useColorAqua = false;
	                		plugin.useColorGreen = false;
	                		plugin.useColorDarkAqua = false;
	                		plugin.useColorDarkBlue = false;
	                		plugin.useColorDarkGreen = false;
	                		plugin.useColorGray = false;
	                		
	                		event.setFormat(ChatColor.DARK_RED + "<%1$s> " + ChatColor.WHITE + "%2$s");
	                	}
	        		
	        		    // Last check in the chain, so gray is used only when no earlier colour
	        		    // flag is true.
	        		    if (plugin.useColorGray == true) {
	            		    plugin.useColorBlue = false;
	            		    plugin.useColorRed = false;
	            		    plugin.useColorLightPurple = false;
	            		    plugin.useColorYellow = false;
	            		    plugin.useColorGold = false;
	            		    plugin.useColorDarkPurple = false;
	            		    plugin.useColorAqua = false;
	            		    plugin.useColorGreen = false;
	            		    plugin.useColorDarkAqua = false;
	            		    plugin.useColorDarkBlue = false;
	            		    plugin.useColorDarkGreen = false;
	            		    plugin.useColorDarkRed = false;
	            		
	            		    event.setFormat(ChatColor.GRAY + "<%1$s> " + ChatColor.WHITE + "%2$s");
	        	 	}
	        	}
	        }
        }
        
        // A separate check rather than an else. With the switch off, every player's non-empty
        // format, operator or not, is replaced by a plain white "<name> message", overwriting any
        // format that earlier listeners set.
        if (plugin.usePlugin == false) {

            if (!format.isEmpty()) {
            	event.setFormat(ChatColor.WHITE + "<%1$s> %2$s");
            }
        	
        }
    }
    
    /**
     * Sends the joining player one line describing the current switch state. The two conditions
     * are opposites, so exactly one of the two lines is sent.
     */
    @Override
    public void onPlayerJoin(PlayerJoinEvent event) {
        
        if (plugin.usePlugin == true) {
        	
            Player player = event.getPlayer();
            player.sendMessage("All op's usernames in chat will be displayed in their selected color.");
            
        }
        
        if (plugin.usePlugin == false) {
        	
            Player player = event.getPlayer();
            player.sendMessage("All op's usernames in chat will be displayed like everyone else");
        	
        }
        
    }
}
