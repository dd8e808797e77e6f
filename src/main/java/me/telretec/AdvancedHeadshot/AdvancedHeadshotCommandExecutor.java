/*
 * Answers the AdvancedHeadshot command by sending the sender two green lines: the authors from the
 * plugin description, shown in aqua, and the version.
 */
package me.telretec.AdvancedHeadshot;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AdvancedHeadshotCommandExecutor implements CommandExecutor {

	private AdvancedHeadshot plugin;
	
	public AdvancedHeadshotCommandExecutor(AdvancedHeadshot plugin){
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("AdvancedHeadshot")){
			
			ChatColor color = ChatColor.GREEN;
			
			String authors = "";
			// Follows each author with a comma, except the last, which gets a full stop; with no
			// authors the line ends right after 'by'.
			for(int i = 0; i < plugin.getDescription().getAuthors().size(); i++){
				authors = authors + ChatColor.AQUA + plugin.getDescription().getAuthors().get(i);
				if(i == plugin.getDescription().getAuthors().size() - 1){
					authors = authors + color + ".";
				}else{
					authors = authors + color + ",";
				}
			}
			sender.sendMessage(color + "AdvancedHeadshot by " + authors);
			sender.sendMessage(color + "Version: " + plugin.getDescription().getVersion());
				
			
			return true;
		}
		return false;
	}

}
