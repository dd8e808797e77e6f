/*
 * Reacts to players hit by projectiles shot by other players and classes each hit as a head, knee,
 * leg or arm shot from where the projectile was relative to the target's feet. A qualifying shot
 * sends the shooter a message, multiplies the damage and plays a sound with a random pitch. It
 * then optionally shows gore, applies potion effects and runs console commands, reading the
 * effects and commands from the config under that shot type's path. All thresholds and flags come
 * from fields that the main plugin class fills on enable.
 */
package me.telretec.AdvancedHeadshot;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.block.NoteBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HeadshotListener implements Listener {

	private AdvancedHeadshot plugin;

	public HeadshotListener(AdvancedHeadshot plugin) {
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerJoin(PlayerJoinEvent event) {
		// Put whatever you want done on player join here
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerDeath(PlayerDeathEvent event) {
		// Put whatever you want to be done on death here
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent event) {
		if (event.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
			Projectile proj = (Projectile) event.getDamager();
			if (plugin.projectiles.containsKey(proj.getType().name())) {
				if (event.getEntity() instanceof Player) {
					if (proj.getShooter() instanceof Player) {
						Player shooter = (Player) proj.getShooter();
						Player damagedPlayer = (Player) event.getEntity();

						// Offsets of the projectile from the target's feet; Y is the height above
						// the feet, so a projectile at Y 65.7 hitting a target standing at 64.0
						// gives 1.7, which is headshot height.
						double landingLocY = proj.getLocation().getY()
								- damagedPlayer.getLocation().getY();

						double landingLocX = proj.getLocation().getX()
								- damagedPlayer.getLocation().getX();

						double landingLocZ = proj.getLocation().getZ()
								- damagedPlayer.getLocation().getZ();

						// A missing permission or a disabled shot type ends the handling entirely
						if (landingLocY > 1.5D) {
							if (!shooter.hasPermission("advHeadshot.canHeadshot")) {
								return;
							}
							if (!plugin.headshotEnabled) {
								return;
							}
							// Effects apply only when the shooter is farther away than the
							// configured distance. Otherwise handling falls through to the later
							// checks, where a height above 1.5 can still match only the arm test.
							if (shooter.getLocation().distance(damagedPlayer.getLocation()) > plugin.headshotDistance) {
								shooter.sendMessage(plugin.headshotMessage);
								event.setDamage(event.getDamage()
										* plugin.headshotDamageMultiplier);
								Random randomNumber = new Random();
								// Pitch lies between 0.5 and just under 2.0, since nextFloat
								// returns values from 0 up to but not including 1.
								shooter.playSound(shooter.getLocation(),
										Sound.ORB_PICKUP, 10, 0.5F + randomNumber.nextFloat() * 1.5F);
								if (plugin.goreEnabled) {
									gore(damagedPlayer, plugin.goreAmount);
								}
								addPotions("Headshot.potionEffects", damagedPlayer);
								doCommands("Headshot.commands", shooter, damagedPlayer);
								return;
							}
						}

						// Kneeshot is tested before legshot because its band of 0.1 to 0.75 lies
						// inside the legshot band of 0.1 to 1.0. A hit at 0.5 therefore counts as
						// a kneeshot, and reaches the legshot test only if the kneeshot distance
						// check fails.
						if (landingLocY > 0.1D && landingLocY < 0.75D) {
							if (!shooter.hasPermission("advHeadshot.canKneeshot")) {
								return;
							}
							if (!plugin.kneeshotEnabled) {
								return;
							}
							if (shooter.getLocation().distance(damagedPlayer.getLocation()) > plugin.kneeshotDistance) {
								shooter.sendMessage(plugin.kneeshotMessage);
								event.setDamage(event.getDamage()
										* plugin.kneeshotDamageMultiplier);
								Random randomNumber = new Random();
								shooter.playSound(shooter.getLocation(),
										Sound.ORB_PICKUP, 10, 0.5F + randomNumber.nextFloat() * 1.5F);
								if (plugin.goreEnabled) {
									gore(damagedPlayer, plugin.goreAmount);
								}
								addPotions("Kneeshot.potionEffects", damagedPlayer);
								doCommands("Kneeshot.commands", shooter, damagedPlayer);
								return;
							}
						}

						if (landingLocY > 0.1D && landingLocY < 1.0D) {
							if (!shooter.hasPermission("advHeadshot.canLegshot")) {
								return;
							}
							if (!plugin.legshotEnabled) {
								return;
							}
							if (shooter.getLocation().distance(damagedPlayer.getLocation()) > plugin.legshotDistance) {
								shooter.sendMessage(plugin.legshotMessage);
								event.setDamage(event.getDamage()
										* plugin.legshotDamageMultiplier);
								Random randomNumber = new Random();
								shooter.playSound(shooter.getLocation(),
										Sound.ORB_PICKUP, 10, 0.5F + randomNumber.nextFloat() * 1.5F);
								if (plugin.goreEnabled) {
									gore(damagedPlayer, plugin.goreAmount);
								}
								addPotions("Legshot.potionEffects", damagedPlayer);
								doCommands("Legshot.commands", shooter, damagedPlayer);
								return;
							}
						}

						// An arm hit needs a horizontal offset beyond 1.0 on both X and Z in the
						// same direction, for example X 1.2 with Z 1.1, or X -1.3 with Z -1.05;
						// mixed signs never match.
						if ((landingLocX > 1.0D && landingLocZ > 1.0D)
								|| (landingLocX < -1.0D && landingLocZ < -1.0D)) {
							if (!shooter.hasPermission("advHeadshot.canArmshot")) {
								return;
							}
							if (!plugin.armshotEnabled) {
								return;
							}
							if (shooter.getLocation().distance(damagedPlayer.getLocation()) > plugin.armshotDistance) {
								shooter.sendMessage(plugin.armshotMessage);
								event.setDamage(event.getDamage()
										* plugin.armshotDamageMultiplier);
								Random randomNumber = new Random();
								shooter.playSound(shooter.getLocation(),
										Sound.ORB_PICKUP, 10, 0.5F + randomNumber.nextFloat() * 1.5F);
								if (plugin.goreEnabled) {
									gore(damagedPlayer, plugin.goreAmount);
								}
								addPotions("Armshot.potionEffects", damagedPlayer);
								doCommands("Armshot.commands", shooter, damagedPlayer);
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Plays the step-sound effect goreAmount times at a point one block above the target's feet.
	 */
	private void gore(Player damagedPlayer, int goreAmount) {
		Location loc = damagedPlayer.getLocation();
		loc.setY(loc.getY() + 1.0D);
		for (int i = 0; i < goreAmount; i++)
			damagedPlayer.getWorld().playEffect(loc, Effect.STEP_SOUND, 55);
	}

	/**
	 * Each config entry is name,seconds,level. 'CONFUSION,15,5' gives CONFUSION for 15 × 20 = 300
	 * ticks at amplifier 4, because amplifier 0 means level 1. An entry with fewer than three
	 * parts, or with a non-numeric number field, throws.
	 */
	public void addPotions(String path, Player player) {
		for (String item : plugin.getConfig().getStringList(path)) {
			String[] effects = item.split(",");
			PotionEffectType type = PotionEffectType.getByName(effects[0]);
			int duration = Integer.parseInt(effects[1]);
			int amplifier = Integer.parseInt(effects[2]);
			player.addPotionEffect(new PotionEffect(type, 
					duration * 20, amplifier - 1));
		}
	}

	/**
	 * Replaces %SHOOTER% and %TARGET% in each configured command with the player names, translates
	 * '&' codes, then runs the command as the console. For example, 'say &b%SHOOTER% headshot
	 * %TARGET%' with players x and y says an aqua 'x headshot y'.
	 */
	public void doCommands(String path, Player shooter, Player damagedPlayer) {
		for (String item : plugin.getConfig().getStringList(path)) {
			String command = item.replace("%SHOOTER%", shooter.getName());
			command = command.replace("%TARGET%", damagedPlayer.getName());
			command = ChatColor.translateAlternateColorCodes('&', command);
			Bukkit.getServer().dispatchCommand(
					Bukkit.getConsoleSender(), command);
		}
	}
	
	/**
	 * Sets the block's note from the octave, tone and sharp flag, then plays it.
	 */
	public void playNote(NoteBlock noteblock, int octave, Note.Tone tone, boolean sharped) {
		noteblock.setNote(new Note(octave, tone, sharped));
		noteblock.play();
	}

}
