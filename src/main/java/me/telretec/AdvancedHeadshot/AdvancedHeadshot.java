/*
 * Loads the plugin's settings and keeps them in public fields that the hit listener reads on every
 * projectile hit. On enable it registers the command executor and the listener, and writes any
 * missing defaults to the config file. It then copies into fields each shot type's enabled flag,
 * distance, damage multiplier and colour-translated message, plus the gore settings and the
 * allowed projectile names. Potion-effect and command lists are not cached here; the listener
 * reads them from the config by path on each hit.
 */
package me.telretec.AdvancedHeadshot;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * 
 * AdvancedHeadshots
 * 
 * Customizable Headshots, kneeshots, armshots and legshots
 * 
 * Includes Headshot sounds and customizable commands and potion effects for when a Headshot, kneeshot, armshot or legshot is performed
 * 
 * Includes Gore
 *
 */

public class AdvancedHeadshot extends JavaPlugin {
	
	/**
	 * For each shot type, the distance is a threshold that the shooter-to-target distance must
	 * exceed, the multiplier scales the event's damage, and the message is sent to the shooter.
	 * onEnable replaces these initial values with config values.
	 */
	public int headshotDistance = 0;
	public int headshotDamageMultiplier = 0;
	public String headshotMessage = "";
	public boolean headshotEnabled = true;
		
	public int legshotDistance = 0;
	public int legshotDamageMultiplier = 0;
	public String legshotMessage = "";
	public boolean legshotEnabled = true;
	
	public int kneeshotDistance = 0;
	public int kneeshotDamageMultiplier = 0;
	public String kneeshotMessage = "";
	public boolean kneeshotEnabled = true;
	
	public int armshotDistance = 0;
	public int armshotDamageMultiplier = 0;
	public String armshotMessage = "";
	public boolean armshotEnabled = true;
	
	public boolean goreEnabled = true;
	/**
	 * Number of times the gore effect plays per qualifying hit; zero or less plays none.
	 */
	public int goreAmount = 10;
	
	/**
	 * Used as a set of projectile type names: key and value are the same string, so a name
	 * repeated in the config collapses into one entry. The listener only tests containsKey against
	 * the entity type's name, for example ARROW.
	 */
	public HashMap<String, String> projectiles = new HashMap<>();
	
	public void onEnable(){
		
		//Registering Commands
		getCommand("AdvancedHeadshot").setExecutor(new AdvancedHeadshotCommandExecutor(this));
		
		//Register Events
		getServer().getPluginManager().registerEvents(new HeadshotListener(this), this);
		
		//Loading config
		loadConfig();
		
		// Must run after loadConfig so every key has at least its default value.
		// translateAlternateColorCodes turns '&' codes into colour codes, so &aHEADSHOT! becomes a
		// green HEADSHOT!.
		String headshotsPath = "Headshot.";
		headshotEnabled = getConfig().getBoolean(headshotsPath + "enabled");
		headshotDistance = getConfig().getInt(headshotsPath + "distance");
		headshotDamageMultiplier = getConfig().getInt(headshotsPath + "damageMultiplier");
		headshotMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString(headshotsPath + "message"));
		
		String legshotPath = "Legshot.";
		legshotEnabled = getConfig().getBoolean(legshotPath + "enabled");
		legshotDistance = getConfig().getInt(legshotPath + "distance");
		legshotDamageMultiplier = getConfig().getInt(legshotPath + "damageMultiplier");
		legshotMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString(legshotPath + "message"));
		
		String kneeshotPath = "Kneeshot.";
		kneeshotEnabled = getConfig().getBoolean(kneeshotPath + "enabled");
		kneeshotDistance = getConfig().getInt(kneeshotPath + "distance");
		kneeshotDamageMultiplier = getConfig().getInt(kneeshotPath + "damageMultiplier");
		kneeshotMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString(kneeshotPath + "message"));
		
		String armshotPath = "Armshot.";
		armshotEnabled = getConfig().getBoolean(armshotPath + "enabled");
		armshotDistance = getConfig().getInt(armshotPath + "distance");
		armshotDamageMultiplier = getConfig().getInt(armshotPath + "damageMultiplier");
		armshotMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString(armshotPath + "message"));
		
		String bloodPath = "Gore.";
		goreEnabled = getConfig().getBoolean(bloodPath + "goreEnabled");
		goreAmount = getConfig().getInt(bloodPath + "goreAmount");
		
		String projectilesPath = "Projectiles";
		@SuppressWarnings("unchecked")
		List<String> projectilesList = (List<String>) getConfig().getList(projectilesPath);
		// Each listed name becomes a map key; with the defaults the map holds ARROW and SNOWBALL.
		for(String item : projectilesList){
			projectiles.put(item, item);
		}
		
		
	}
	
	public void onDisable(){
	}
	
	/**
	 * Registers defaults for every key read in onEnable and by the listener. copyDefaults(true)
	 * followed by saveConfig writes each key missing from the file back to disk and keeps the
	 * values the file already has.
	 */
	private void loadConfig(){
		
		String headshotPath = "Headshot.";
		// Each potion entry is name,seconds,level, which the listener splits on commas. Each
		// command may use the %SHOOTER% and %TARGET% placeholders and '&' colour codes.
		String[] headshotPotions = {"CONFUSION,15,5", "BLINDNESS,15,2"};
		String[] headshotCommands = {"say &b%SHOOTER% headshot %TARGET%", "give %SHOOTER% 371 1"};
		getConfig().addDefault(headshotPath + "enabled", true);
		getConfig().addDefault(headshotPath + "distance", 20);
		getConfig().addDefault(headshotPath + "damageMultiplier", 2);
		getConfig().addDefault(headshotPath + "message", "&aHEADSHOT!");
		getConfig().addDefault(headshotPath + "potionEffects", Arrays.asList(headshotPotions));
		getConfig().addDefault(headshotPath + "commands", Arrays.asList(headshotCommands));
		
		String kneeshotPath = "Kneeshot.";
		String[] kneeshotPotions = {"SLOW,6,1"};
		String[] kneeshotCommands = {"say  &b%TARGET% used to make jokes about knees but then he took a arrow to the knee from %SHOOTER%"};
		getConfig().addDefault(kneeshotPath + "enabled", true);
		getConfig().addDefault(kneeshotPath + "distance", 10);
		getConfig().addDefault(kneeshotPath + "damageMultiplier", 1);
		getConfig().addDefault(kneeshotPath + "message", "&aKNEESHOT!");
		getConfig().addDefault(kneeshotPath + "potionEffects", Arrays.asList(kneeshotPotions));
		getConfig().addDefault(kneeshotPath + "commands", Arrays.asList(kneeshotCommands));
		
		String legshotPath = "Legshot.";
		String[] legshotPotions = {"SLOW,30,2"};
		String[] legshotCommands = {"say  &b%TARGET% was shot by %SHOOTER% in the legs", "give %SHOOTER% 371 1"};
		getConfig().addDefault(legshotPath + "enabled", true);
		getConfig().addDefault(legshotPath + "distance", 10);
		getConfig().addDefault(legshotPath + "damageMultiplier", 1);
		getConfig().addDefault(legshotPath + "message", "&aLEGSHOT!");
		getConfig().addDefault(legshotPath + "potionEffects", Arrays.asList(legshotPotions));
		getConfig().addDefault(legshotPath + "commands", Arrays.asList(legshotCommands));
		
		String armshotPath = "Armshot.";
		String[] armshotPotions = {"SLOW_DIGGING,17,2"};
		String[] armshotCommands = {"say  &b%TARGET% was shot by %SHOOTER% in the arms", "give %SHOOTER% 371 1"};
		getConfig().addDefault(armshotPath + "enabled", true);
		getConfig().addDefault(armshotPath + "distance", 10);
		getConfig().addDefault(armshotPath + "damageMultiplier", 1);
		getConfig().addDefault(armshotPath + "message", "&aARMSHOT!");
		getConfig().addDefault(armshotPath + "potionEffects", Arrays.asList(armshotPotions));
		getConfig().addDefault(armshotPath + "commands", Arrays.asList(armshotCommands));
		
		String bloodPath = "Gore.";
		getConfig().addDefault(bloodPath + "goreEnabled", true);
		getConfig().addDefault(bloodPath + "goreAmount", 10);
		
		String projectilesPath = "Projectiles";
		String[] projectilesEnabled = {"ARROW", "SNOWBALL"};
		getConfig().addDefault(projectilesPath, Arrays.asList(projectilesEnabled));
		
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	
	
}
