/*
 * A Bukkit plugin that cancels chat messages containing any word from the list in swearwords.yml
 * and tells the sender not to swear, unless they have a bypass permission or are an operator.
 * onEnable registers the chat listener, writes config.yml with its defaults, and creates and seeds
 * swearwords.yml if missing. The swearwords field holds the word list shared by the chat handler
 * and the /antiswear command. The reload subcommand refreshes both the config and the word list
 * from disk.
 */
package com.drabenor.antiswear;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiSwear extends JavaPlugin implements Listener{
	
	
	/**
	 * The path is relative to the server's working directory, so the file is looked up under
	 * plugins/AntiSwear wherever the server was started.
	 */
	File file = new File("plugins/AntiSwear", "swearwords.yml");
	/**
	 * Loaded when the plugin object is constructed; onEnable loads it again after the file may
	 * have been created.
	 */
	FileConfiguration swearwords = YamlConfiguration.loadConfiguration(file);
	
	
	
	@Override
	public void onEnable()
		{
			Bukkit.getServer().getPluginManager().registerEvents(this, this);
			Bukkit.getServer().getLogger().info("-----------------------------");
			Bukkit.getServer().getLogger().info("");
			Bukkit.getServer().getLogger().info("    Check www.provider.example SSD Minecraft Servers!   ");
			Bukkit.getServer().getLogger().info("");
			Bukkit.getServer().getLogger().info("-----------------------------");
			Bukkit.getServer().getLogger().info("");
			Bukkit.getServer().getLogger().info("    AntiSwear By PluginAuthor has been Enabled!   ");
			Bukkit.getServer().getLogger().info("");
			Bukkit.getServer().getLogger().info("-----------------------------");
			//for config.yml
	        this.getConfig().options().copyDefaults(true);
	        saveConfig();
	        //for swearwords.yml
			if(!file.exists()){
				try {
					file.createNewFile();
					List<String> swearList = Arrays.asList("fuck" , "cancer" , "fack");
					getSwearwords().set("swearwords", swearList);
					saveSwearwords();
				} catch(IOException ex){
					Bukkit.getServer().getLogger().severe("We could not create the swearwords.yml!");
				}
				}
			// Reloading here makes the field match what is on disk, including a freshly seeded
			// list.
			swearwords = YamlConfiguration.loadConfiguration(file);
			}
	
	public FileConfiguration getSwearwords() {
		return this.swearwords;
	}
	public void saveSwearwords(){
		try {
			swearwords.save(file);
		} catch (IOException ex){
			Bukkit.getServer().getLogger().severe("We could not save the swearwords.yml!");
		}
	}
	
	public void reloadSwearwords(){
		swearwords = YamlConfiguration.loadConfiguration(file);
	}
	
	@Override
	public void onDisable()
		{
			getLogger().info("AntiSwear is disabled!");
		}
	
	@EventHandler
	public void swearDetector(AsyncPlayerChatEvent event){
		Player player = event.getPlayer();
		
		// Words are split on single spaces and compared exactly and case-sensitively, so "Fack" or
		// "fack!" do not match "fack". Each matching word sends the warning again, so a message
		// with two listed words warns twice.
		for(String word : event.getMessage().split(" ")){
			if(getSwearwords().getStringList("swearwords").contains(word)){
				// Bypass skips only the current word, so the loop goes on, but every word is
				// skipped the same way for that player.
				if (player.hasPermission("antiswear.bypass") || player.isOp()){
					continue;
				}
				// The & to § replacement turns config colour codes into Minecraft formatting
				// codes.
				player.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")
						+ getConfig().getString("dont-swear-message").replaceAll("&", "§"));
				event.setCancelled(true);
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = sender instanceof Player ? (Player) sender : null;
		
	if(cmd.getName().equalsIgnoreCase("antiswear")) {
		// This unbraced if governs the whole help and subcommand block, so console senders get no
		// reply and the method returns false.
		if(player instanceof Player)
			if(args.length == 0 || args[0].equalsIgnoreCase("help")){
				player.sendMessage("§b---+ §aAntiSwear §b+---");
				player.sendMessage(""); 
				player.sendMessage("§bAuthor: §aPluginAuthor");
				player.sendMessage("");
				player.sendMessage("§bCommands:");
				player.sendMessage("§a/antiswear §7- Shows this menu");
				player.sendMessage("§a/antiswear reload §7- Reloads the config");
				player.sendMessage("§a/antiswear list §7- Shows the swearword list");
				player.sendMessage("");
				player.sendMessage("§b---+ §aAntiSwear §b+---");
			} else{
				if(args[0].equalsIgnoreCase("reload")){
					if(sender.hasPermission("antiswear.reload") || sender.isOp()){
						reloadConfig();
						saveConfig();
						// The word list is reloaded before it is saved, so the save writes back
						// what was just read rather than older in-memory edits.
						reloadSwearwords();
						saveSwearwords();
						player.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")
								+ "§bThe plugin has been reloaded!");
						return true;	
					} else {
						player.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")
								+ "§bYou can not use this command!");
						return false;
					}
				}else if(args[0].equalsIgnoreCase("list")){
					if(sender.hasPermission("antiswear.list") || sender.isOp()){
						player.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")
								+ "The following words are blocked: " + getSwearwords().getString("swearwords"));
						return true;
					} else {
						player.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")
								+ "§bYou can not use this command!");
						return false;
					}
				}else if(!args[0].equalsIgnoreCase(label)){
					player.sendMessage("§b---+ §aAntiSwear §b+---");
					player.sendMessage(""); 
					player.sendMessage("§bAuthor: §aPluginAuthor");
					player.sendMessage("");
					player.sendMessage("§bCommands:");
					player.sendMessage("§a/antiswear §7- Shows this menu");
					player.sendMessage("§a/antiswear reload §7- Reloads the config");
					player.sendMessage("§a/antiswear list §7- Shows the swearword list");
					player.sendMessage("");
					player.sendMessage("§b---+ §aAntiSwear §b+---");
				}
			}
	} return false;
}
}
