/*
 * Runs the stubbed server end to end: each test feeds typed command lines through standard input,
 * captures every message sent to a player, and compares the captured text with the expected chat
 * output. Only two senders exist: reporter and staff, each with a fixed set of permissions.
 * Reports outlive a run, because a later call to run lists what an earlier call stored.
 */
package me.melvotia.ezreport;

import static org.junit.Assert.assertEquals;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.*;

public class ezreportTest {

	static final String LIST_END = "[staff] §eUse §a/reports clear §eto clear all reports!\n";

	static String run(String input) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard input is swapped before main, which reads commands from it until the input
		// ends.
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(printed));
		// Each argument names a sender and its comma-separated permissions. Staff lacks
		// ezreport.report and reporter lacks ezreport.reports, which is what the refusal test
		// relies on.
		Bukkit.main(new String[] { "reporter=ezreport.report,ezreport.help", "staff=ezreport.receive,ezreport.reports" });
		System.setOut(out);
		return printed.toString("UTF-8");
	}

	@Test
	public void helpNeedsItsPermission() throws Exception {
		String[] lines = run("reporter /ezreport\nstaff /ezreport\n").split("\n");
		assertEquals("[reporter] §a/eZReport | eZReport help | Requires ezreport.help", lines[9]);
		assertEquals("[staff] §aPermission §6eZReport.help §ais required for §6/eZReport§a!", lines[10]);
	}

	@Test
	public void reportIsBroadcastStoredListedAndCleared() throws Exception {
		// Deleting the stored file first makes the opening list empty, whatever earlier runs
		// saved.
		new File("plugins/eZReport/reports.yml").delete();
		String report = "[staff] §4griefer §c- Reported by §4reporter§c for §4spam bots \n", none = "[staff] \n" + LIST_END;
		assertEquals(none + "[staff] §6reporter §ahas reported §6griefer§a for §6spam bots \n[reporter] §6Player reported!\n"
				+ report + LIST_END, run("staff /reports\nreporter /report griefer spam bots\nstaff /reports\n"));
		assertEquals(report + LIST_END + "[staff] §aReports cleared!\n", run("staff /reports\nstaff /reports clear\n"));
		assertEquals(none, run("staff /reports\n"));
	}

	@Test
	public void refusals() throws Exception {
		assertEquals("[reporter] §cUsage: /report <player> <reason>\n[reporter] §cNo Permission.\n[staff] Incorrect usage\n"
				+ "[staff] §aPermission §6eZReport.report §ais required for §6/report§a!\n",
				run("reporter /report griefer\nreporter /reports\nstaff /reports list\nstaff /report griefer spam\n"));
	}
}
