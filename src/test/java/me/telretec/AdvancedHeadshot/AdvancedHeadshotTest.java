/*
 * Runs the AdvancedHeadshot plug-in against the stub server and checks the recorded output lines
 * and the event's damage. Each test starts a fresh Server in a temporary folder, optionally writes
 * config.yml, then loads the compiled plug-in from target/classes, which enables it at once. Shots
 * come from Server.shoot, which places shooter, target and arrow so that distance, height,
 * sideways offset, projectile type, permission and config decide the result.
 */
package me.telretec.AdvancedHeadshot;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Note;
import org.bukkit.Server;
import org.bukkit.block.NoteBlock;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AdvancedHeadshotTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

	private File config;

	/** Writes config.yml when given, then loads the plug-in from target/classes as a server would. */
	private void start(String yml) throws Exception {
		// Constructing the Server also makes it the static Bukkit server, so each start replaces
		// the one from the previous test.
		server = new Server(folder.getRoot());
		config = new File(folder.getRoot(), "AdvancedHeadshot/config.yml");
		// The file is written before loading because load enables the plug-in immediately, and the
		// config is read from disk then.
		if (yml != null) {
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), yml.getBytes("UTF-8"));
		}
		JavaPlugin.load(server, new File("target/classes"));
		// The stub grants every permission to ops, so making Alice op lets her shots pass the
		// permission check; Bob, created later on demand, stays without it.
		server.getPlayer("Alice").setOp(true);
	}

	/** Alice shoots Bob from the distance, the arrow dx to the side on X and Z and dy up; the lines must be the message, sound (any pitch), gore, then the rest. */
	private void assertShot(double distance, double dx, double dy, double damage, String message, String... rest)
			throws Exception {
		start(null);
		EntityDamageByEntityEvent event = server.shoot("Alice", "Bob", EntityType.ARROW, 4, distance, dx, dy, dx);
		assertEquals(damage, event.getDamage(), 0);
		// The pitch may vary, so only its prefix is checked and the actual line is reused in the
		// expected list.
		String sound = server.lines.get(1);
		assertTrue(sound.startsWith("sound ORB_PICKUP to Alice at (0.0, 0.0, 0.0) volume 10.0 pitch "));
		List<String> expected = new ArrayList<>(asList("to Alice: " + ChatColor.GREEN + message, sound));
		// Ten effects, matching the default goreAmount, at the target's position one block up: a
		// target at (25, 0, 0) gives (25.0, 1.0, 0.0).
		expected.addAll(Collections.nCopies(10, "effect STEP_SOUND 55 at (" + distance + ", 1.0, 0.0)"));
		expected.addAll(asList(rest));
		assertEquals(expected, server.lines);
	}

	@Test
	public void enableWritesEveryDefaultAndKeepsFileValues() throws Exception {
		// Only damageMultiplier is in the file; every other asserted value must come from defaults
		// written on enable.
		start("Headshot:\n  damageMultiplier: 3\n");
		FileConfiguration written = new FileConfiguration(config);
		assertEquals(3, written.getInt("Headshot.damageMultiplier"));
		assertEquals(20, written.getInt("Headshot.distance"));
		assertEquals(asList("say  &b%TARGET% was shot by %SHOOTER% in the arms", "give %SHOOTER% 371 1"),
				written.getStringList("Armshot.commands"));
		assertEquals(asList("SLOW,6,1"), written.getStringList("Kneeshot.potionEffects"));
		assertEquals("&aLEGSHOT!", written.getString("Legshot.message"));
		assertTrue(written.getBoolean("Gore.goreEnabled"));
		assertEquals(10, written.getInt("Gore.goreAmount"));
		assertEquals(asList("ARROW", "SNOWBALL"), written.getStringList("Projectiles"));
		// Input damage 4 must come out as 12, three times the input, so the file's multiplier is
		// used rather than the default one.
		assertEquals(12, server.shoot("Alice", "Bob", EntityType.ARROW, 4, 25, 0, 1.6, 0).getDamage(), 0);
	}

	@Test
	public void commandShowsAuthorsAndVersion() throws Exception {
		start(null);
		server.dispatchCommand(org.bukkit.Bukkit.getConsoleSender(), "AdvancedHeadshot");
		assertEquals(asList("to console: " + ChatColor.GREEN + "AdvancedHeadshot by " + ChatColor.AQUA + "telretec"
				+ ChatColor.GREEN + ".", "to console: " + ChatColor.GREEN + "Version: 1.0"), server.lines);
	}

	@Test
	public void headshot() throws Exception {
		// At 25 blocks, beyond the default distance of 20, with the arrow 1.6 above the feet,
		// damage 4 is expected to double to 8.
		assertShot(25, 0, 1.6, 8, "HEADSHOT!", "Bob gets CONFUSION for 300 ticks at amplifier 4",
				"Bob gets BLINDNESS for 300 ticks at amplifier 1", "console ran: say " + ChatColor.AQUA + "Alice headshot Bob",
				"console ran: give Alice 371 1");
	}

	@Test
	public void kneeshot() throws Exception {
		// Kneeshot and legshot differ only in height, 0.5 against 0.9 above the feet; at 15 blocks
		// both keep damage 4.
		assertShot(15, 0, 0.5, 4, "KNEESHOT!", "Bob gets SLOW for 120 ticks at amplifier 0", "console ran: say  "
				+ ChatColor.AQUA + "Bob used to make jokes about knees but then he took a arrow to the knee from Alice");
	}

	@Test
	public void legshot() throws Exception {
		assertShot(15, 0, 0.9, 4, "LEGSHOT!", "Bob gets SLOW for 600 ticks at amplifier 1",
				"console ran: say  " + ChatColor.AQUA + "Bob was shot by Alice in the legs", "console ran: give Alice 371 1");
	}

	@Test
	public void armshot() throws Exception {
		// dx -1.2 shifts the arrow by -1.2 on both X and Z at height 1.2, which must count as an
		// arm hit.
		assertShot(15, -1.2, 1.2, 4, "ARMSHOT!", "Bob gets SLOW_DIGGING for 340 ticks at amplifier 1",
				"console ran: say  " + ChatColor.AQUA + "Bob was shot by Alice in the arms", "console ran: give Alice 371 1");
	}

	@Test
	public void playNoteSetsAndPlaysTheNote() throws Exception {
		start(null);
		// Index 0 is the first listener the plug-in registered.
		HeadshotListener listener = (HeadshotListener) server.getPluginManager().listeners.get(0);
		listener.playNote(new NoteBlock(), 1, Note.Tone.C, true);
		assertEquals(asList("note played: octave 1 C sharp"), server.lines);
	}

	@Test
	public void refusalsLeaveDamageAndLinesUntouched() throws Exception {
		// Only Kneeshot is disabled, so the fourth shot, a kneeshot, tests the per-zone switch.
		start("Kneeshot:\n  enabled: false\n");
		Player alice = server.getPlayer("Alice");
		Player bob = server.getPlayer("Bob");
		EntityDamageByEntityEvent noPlayerShooter = new EntityDamageByEntityEvent(new Projectile(EntityType.ARROW, null),
				bob, DamageCause.PROJECTILE, 4);
		EntityDamageByEntityEvent notProjectile = new EntityDamageByEntityEvent(alice, bob, DamageCause.ENTITY_ATTACK, 4);
		server.getPluginManager().callEvent(noPlayerShooter);
		server.getPluginManager().callEvent(notProjectile);
		for (EntityDamageByEntityEvent event : asList(noPlayerShooter, notProjectile,
				server.shoot("Bob", "Alice", EntityType.ARROW, 4, 25, 0, 1.6, 0), // no permission
				server.shoot("Alice", "Bob", EntityType.ARROW, 4, 15, 0, 0.5, 0), // kneeshot disabled
				server.shoot("Alice", "Bob", EntityType.ARROW, 4, 15, 0, 1.6, 0), // within the headshot distance
				server.shoot("Alice", "Bob", EntityType.EGG, 4, 25, 0, 1.6, 0))) { // not in Projectiles
			assertEquals(4, event.getDamage(), 0);
		}
		// Every case must also leave the server's lines empty: no message, sound, effect or
		// command.
		assertEquals(Collections.emptyList(), server.lines);
	}
}
