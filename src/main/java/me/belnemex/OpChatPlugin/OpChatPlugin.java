/*
 * Handles the OpChat commands and holds the on/off switch and colour choice that the chat listener
 * reads. onEnable registers one OpChatPluginPlayerListener for chat and join events. onCommand
 * updates the public fields on this instance when an operator runs /opchat or /color, and the
 * listener reads those fields on each chat message and join. The state lives only in these
 * in-memory fields, so a new instance starts switched off with no colour chosen. Commands from
 * non-operators are accepted but change nothing.
 */
package me.belnemex.OpChatPlugin;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class OpChatPlugin extends JavaPlugin {

	/**
	 * Logger looked up by the name "Minecraft"; only onEnable and onDisable write to it.
	 */
	Logger log = Logger.getLogger("Minecraft");
	public Player player;
	private PluginManager pm;
	/**
	 * Built from this instance during construction, before onEnable runs. The listener's
	 * constructor stores the instance in its static field, and that is how it reaches usePlugin
	 * and the colour flags.
	 */
	private final OpChatPluginPlayerListener playerListener = new OpChatPluginPlayerListener(this);
	
	/**
	 * Master switch read by the listener. When true, operator names get the selected colour; when
	 * false, the listener resets every chat format to plain white. It stays false until an
	 * operator runs "/opchat on".
	 */
	public boolean usePlugin;
	
	/**
	 * One flag per colour, set by the /color branches. All start false, so if usePlugin is on but
	 * no /color has been run yet, operator chat keeps the server's format.
	 */
	public boolean useColorBlue; 
	public boolean useColorRed; 
	public boolean useColorPurple; 
	public boolean useColorLightPurple; 
	public boolean useColorYellow; 
	public boolean useColorGold; 
	public boolean useColorDarkPurple; 
	public boolean useColorAqua; 
	public boolean useColorGreen; 
	public boolean useColorDarkAqua; 
	public boolean useColorDarkBlue; 
	public boolean useColorDarkGreen; 
	public boolean useColorDarkRed; 
	public boolean useColorGray; 
	
    /**
     * Logs the version from the plugin description, then registers the single listener instance
     * for both event types.
     */
    @Override
    public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();

        log.info("OpChat v" + pdfFile.getVersion() + " by examplemaker enabled!");
        pm = getServer().getPluginManager();
	    // Chat is registered at Normal priority and join at Lowest, and both registrations pass
	    // this plugin as their owner.
	    pm.registerEvent(Event.Type.PLAYER_CHAT, playerListener, Event.Priority.Normal, this);
	    pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Lowest, this);
        
    }

    /**
     * Returns false only when no argument is given, which tells the server to show the command's
     * usage. Every other path returns true, including a non-operator sender, an unmatched command
     * name or an unrecognised argument, and in those cases nothing is sent or changed. For
     * example, "/color purple" from an operator matches no branch and silently does nothing.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String [] args) {
        // Lower-cased here, although the comparisons below also ignore case, so "OpChat" and
        // "opchat" both match.
        String commandName = cmd.getName().toLowerCase();
        
        // every subcommand needs an argument
        if (args.length == 0) {
        	return false;
        }
        
        // One operator check covers both commands, so a non-operator gets no reply at all, not
        // even a refusal message.
        if (sender.isOp()) {
	        if (commandName.equalsIgnoreCase("opchat")) {
	
	        	// The three checks are independent ifs on args[0], so only the first argument
	        	// counts and any extra ones are ignored. For example, "/opchat on now" still
	        	// switches colouring on.
	        	if (args[0].equalsIgnoreCase("on")) {
	        		sender.sendMessage("Op's usernames will now appear in your selected color.");
        			sender.sendMessage("To choose your own color, type the command /color or /colour and the color name.");
        			// Takes effect from the next chat message. Only the sender is told; players
        			// who join later learn the new state from the join message.
        			usePlugin = true;
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("off")) {
        			sender.sendMessage("Op's usernames will now appear like everyone else.");
        			usePlugin = false;
	        	}
	        	
	        	// Only prints the command and colour list; it changes no state.
	        	if (args[0].equalsIgnoreCase("help")) {
	        		sender.sendMessage(ChatColor.GOLD + "-------- OpChat Plugin Help: --------");
	        		sender.sendMessage("/opchat on - Enables colored op usernames in chat.");
	        		sender.sendMessage("/opchat off - Disables colored op usernames in chat.");
	        		sender.sendMessage("/color or /colour <color> - Chooses what color op's usernames appear as.");
	        		sender.sendMessage("Available Colors: " + ChatColor.BLUE + "Blue" + ChatColor.WHITE + ", " + ChatColor.RED + "Red" + ChatColor.WHITE + ", " + ChatColor.YELLOW + "Yellow" + ChatColor.WHITE + ", " + ChatColor.GREEN + "Green" + ChatColor.WHITE + ", " + ChatColor.AQUA + "Aqua" + ChatColor.WHITE + ", " + ChatColor.GOLD + "Gold" + ChatColor.WHITE + ", " + ChatColor.LIGHT_PURPLE + "Light Purple" + ChatColor.WHITE + ", " + ChatColor.DARK_PURPLE + "Dark Purple" + ChatColor.WHITE + ", " + ChatColor.DARK_AQUA + "Dark Aqua" + ChatColor.WHITE + ", " + ChatColor.DARK_BLUE + "Dark Blue" + ChatColor.WHITE + ", " + ChatColor.DARK_GREEN + "Dark Green" + ChatColor.WHITE + ", " + ChatColor.DARK_RED + "Dark Red" + ChatColor.WHITE + ", " + ChatColor.GRAY + "and Gray" + ChatColor.WHITE + ".");
	        		sender.sendMessage(ChatColor.GOLD + "-------------------------------------");
	        	}
	        }
	        
	        // Tested separately from "opchat" rather than with else, but a given command name can
	        // match only one of the two blocks.
	        if (commandName.equalsIgnoreCase("color")) {
	        	// Each colour branch sets its own flag true and every flag the listener reads to
	        	// false, then announces the change. As a result, the listener finds exactly one of
	        	// its flags set. Colour names are single words, such as "darkaqua"; "/color dark
	        	// aqua" reads only "dark" and matches nothing.
	        	if (args[0].equalsIgnoreCase("blue")) {
	        		useColorBlue = true; 
	        		useColorRed = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			// Broadcast goes to every online player, not just the sender, so everyone sees
        			// the new colour announcement.
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.BLUE + "blue.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("red")) {
	        		useColorBlue = false; 
	        		useColorRed = true; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.RED + "red.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("lightpurple")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false;
	        		useColorLightPurple = true;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.LIGHT_PURPLE + "light purple.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("yellow")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = true; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.YELLOW + "yellow.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("gold")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false;
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = true;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.GOLD + "gold.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("darkpurple")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = true; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.DARK_PURPLE + "dark purple.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("aqua")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = true; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.AQUA + "aqua.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("green")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorLightPurple = false;
	        		useColorPurple = false; 
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = true; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.GREEN + "green.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("darkaqua")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = true; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.DARK_AQUA + "dark aqua.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("darkblue")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = true; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.DARK_BLUE + "dark blue.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("darkgreen")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = true; 
	        		useColorDarkRed = false; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.DARK_GREEN + "dark green.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("darkred")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = true; 
	        		useColorGray = false; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.DARK_RED + "dark red.");
	        	}
	        	
	        	if (args[0].equalsIgnoreCase("gray")) {
	        		useColorBlue = false; 
	        		useColorRed = false; 
	        		useColorPurple = false; 
	        		useColorLightPurple = false;
	        		useColorYellow = false; 
	        		useColorGold = false;
	        		useColorDarkPurple = false; 
	        		useColorAqua = false; 
	        		useColorGreen = false; 
	        		useColorDarkAqua = false; 
	        		useColorDarkBlue = false; 
	        		useColorDarkGreen = false; 
	        		useColorDarkRed = false; 
	        		useColorGray = true; 
	        		
        			sender.getServer().broadcastMessage("Op's usernames will now be displayed in " + ChatColor.GRAY + "gray.");
	        	}
	        }
        }
        // Reached whenever at least one argument was given, so no usage text is shown for a wrong
        // argument or a non-operator sender.
        return true;
    }

    /**
     * Only logs the version; nothing held in the fields is written anywhere.
     */
    @Override
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();

        log.info("OpChat v" + pdfFile.getVersion() + " by examplemaker disabled!");
    }
}
