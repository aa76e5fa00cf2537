/*
 * Runs the built plugin jar end to end. Each test copies jars into a temporary plugins folder,
 * starts StandInServer on that root, feeds it console lines through run, then checks either the
 * captured console text or the YAML files under plugins/staffgui. start has to come before run and
 * uuid, because both use server, which stays null until then. out is shared by the server and run:
 * run clears it before each batch, so the string it returns holds only that batch's output.
 */
package me.valdario.staffgui;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.tehkode.permissions.bukkit.PermissionsEx;
import standin.StandInServer;

/**
 * Each test starts the stand-in server on the built plugin jar and types console lines.
 */
public class StaffGuiTest {
	/**
	 * Two digits, slash, two digits, slash, four digits, a space, then two-digit hours and
	 * minutes; String.matches anchors both ends, so the whole stored value must fit.
	 */
	private static final String DATE = "\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Filled by the autoflushing UTF-8 PrintStream built in start and read back as UTF-8 in run.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	/**
	 * Each jar goes into plugins/ under the temporary root, replacing any copy left by an earlier
	 * start in the same test; the server constructor then loads and enables them at once.
	 */
	private void start(File... jars) throws Exception {
		new File(dir.getRoot(), "plugins").mkdirs();
		for (File jar : jars) {
			Files.copy(jar.toPath(), new File(dir.getRoot(), "plugins/" + jar.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		server = new StandInServer(dir.getRoot(), new PrintStream(out, true, "UTF-8"));
	}

	/**
	 * The path is relative to the working directory, so the jar must already be built into target.
	 */
	private void start() throws Exception {
		start(new File("target/staffgui-1.0.jar"));
	}

	/**
	 * Resetting first makes the result cover only these lines, even after earlier output.
	 */
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private File file(String name) {
		return new File(dir.getRoot(), "plugins/staffgui/" + name);
	}

	private String staff(String key) {
		return YamlConfiguration.loadConfiguration(file("staff.yml")).getString(key);
	}

	/**
	 * Loading, changing one key and saving keeps the rest of the file; dots in the key nest
	 * sections.
	 */
	private void edit(String name, String key, String value) throws Exception {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file(name));
		yml.set(key, value);
		yml.save(file(name));
	}

	private String uuid(String name) {
		return server.player(name).getUniqueId().toString();
	}

	@Test
	public void enableMakesFilesAndKeepsAnEditedGui() throws Exception {
		start();
		assertTrue(file("config.yml").exists() && file("staff.yml").exists());
		// The edit falls between two enables, so the assertion checks that the second start leaves
		// it in place.
		edit("GUI.yml", "GUI.name", "&bTeam");
		// stop runs onDisable before the same folder is loaded again.
		server.stop();
		start();
		assertEquals("&bTeam", YamlConfiguration.loadConfiguration(file("GUI.yml")).getString("GUI.name"));
	}

	@Test
	public void joinListsStaffWithTheDate() throws Exception {
		start();
		run("join mod1 staffgui.staff", "join guest1", "join mod2 staffgui.staff");
		assertEquals(uuid("mod1") + ", " + uuid("mod2"), staff("Staffs"));
		assertTrue(staff("Since." + uuid("mod1")).matches(DATE));
		assertNull(staff("Since." + uuid("guest1")));
		// The unclosed list makes staff.yml unparseable; the assertion expects the next staff join
		// to leave the bytes untouched.
		Files.write(file("staff.yml").toPath(), "Staffs: [".getBytes());
		run("join mod3 staffgui.staff");
		assertEquals("Staffs: [", new String(Files.readAllBytes(file("staff.yml").toPath())));
	}

	@Test
	public void quitRefreshesTheDate() throws Exception {
		start();
		run("join mod1 staffgui.staff");
		edit("staff.yml", "Since." + uuid("mod1"), "old");
		run("quit mod1");
		assertTrue(staff("Since." + uuid("mod1")).matches(DATE));
	}

	@Test
	public void staffCommandNeedsTheGuiPermission() throws Exception {
		start();
		run("join mod1 staffgui.staff");
		// guest2 joins with no permissions, so only the refusal is expected.
		assertEquals("guest2 <- \u00a7cYou don't have enough permissions!\n", run("join guest2", "command guest2 staff"));
		// A console sender prints with the console prefix.
		assertEquals("console <- \u00a7cOnly players can use this command!\n", run("command console staff"));
		assertTrue(run("join guest1 staffgui.gui", "command guest1 staff").startsWith("guest1 opens inventory \"\u00a7eStaffs:\"\n"));
	}

	@Test
	public void inventoryShowsAHeadPerStaffWithStatusAndDate() throws Exception {
		start();
		// mod2 quits before the viewer opens the inventory, so its lore is expected to read
		// Offline and Last seen, while mod1's reads Online.
		String shown = run("join mod1 staffgui.staff", "join mod2 staffgui.staff", "quit mod2", "join guest1 staffgui.gui", "command guest1 staff");
		assertEquals("guest1 opens inventory \"\u00a7eStaffs:\"\n"
				+ "  slot 0: \u00a73mod1 (head of mod1)\n    \u00a77Status: \u00a7aOnline\n    \u00a77Online since: " + staff("Since." + uuid("mod1")) + "\n"
				+ "  slot 1: \u00a73mod2 (head of mod2)\n    \u00a77Status: \u00a7cOffline\n    \u00a77Last seen: " + staff("Since." + uuid("mod2")) + "\n", shown);
	}

	@Test
	public void clickIsCancelledOnlyInTheStaffInventory() throws Exception {
		start();
		assertTrue(run("join mod1 staffgui.staff", "join guest1 staffgui.gui", "command guest1 staff", "click guest1 0").endsWith(": cancelled\n"));
		// Opening another inventory replaces the player's open one, so the next click is judged
		// against the title Chest.
		server.player("guest1").openInventory(Bukkit.createInventory(null, 9, "Chest"));
		assertTrue(run("click guest1 0").endsWith(": not cancelled\n"));
	}

	@Test
	public void staffListRemovesAtEachPlace() throws Exception {
		start();
		// The final join of c carries no staffgui.staff, so c is expected to leave the middle; a
		// (first) and d (last) follow, covering each position.
		run("join a staffgui.staff", "join b staffgui.staff", "join c staffgui.staff", "join d staffgui.staff", "join c");
		String a = uuid("a"), b = uuid("b"), d = uuid("d");
		assertEquals(a + ", " + b + ", " + d, staff("Staffs"));
		run("join a");
		assertEquals(b + ", " + d, staff("Staffs"));
		run("join d");
		assertEquals(b, staff("Staffs"));
		// a is put back in the middle; its player's last join line gave no permissions, and quit
		// is expected to remove it.
		edit("staff.yml", "Staffs", b + ", " + a + ", " + d);
		run("quit a");
		assertEquals(b + ", " + d, staff("Staffs"));
	}

	@Test
	public void titleFallsBackPast32CharactersAndStatusSwitchesOff() throws Exception {
		start();
		// After colour translation the title is §b plus 30 digits, 32 characters, and is expected
		// to be kept as is.
		edit("GUI.yml", "GUI.name", "&b012345678901234567890123456789");
		// With status off, the expected lore goes from the head straight to Online since.
		edit("GUI.yml", "GUI.show_status", "false");
		assertTrue(run("join m staffgui.staff", "join g staffgui.gui", "command g staff")
				.startsWith("g opens inventory \"\u00a7b012345678901234567890123456789\"\n  slot 0: \u00a73m (head of m)\n    \u00a77Online since"));
		// One more digit makes 33 characters, and the expected title becomes §eStaffs:.
		edit("GUI.yml", "GUI.name", "&b0123456789012345678901234567890");
		assertTrue(run("command g staff").startsWith("g opens inventory \"\u00a7eStaffs:\"\n"));
	}

	@Test
	public void rankIsTheFirstPermissionsExGroup() throws Exception {
		// mod1 is listed with groups Admin then Helper, and mod2 has no entry; the PermissionsEx
		// jar is found from its class on the test classpath.
		new File(dir.getRoot(), "plugins/PermissionsEx").mkdirs();
		Files.write(new File(dir.getRoot(), "plugins/PermissionsEx/permissions.yml").toPath(), "users:\n  mod1:\n    group: [Admin, Helper]\n".getBytes());
		start(new File("target/staffgui-1.0.jar"), new File(PermissionsEx.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		String shown = run("join mod1 staffgui.staff", "join mod2 staffgui.staff", "join g staffgui.gui", "command g staff");
		assertTrue(shown.contains("(head of mod1)\n    \u00a77Rank: \u00a7bAdmin\n    \u00a77Status"));
		assertTrue(shown.contains("(head of mod2)\n    \u00a77Status"));
	}
}
