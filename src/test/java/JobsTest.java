/*
 * Runs scripted jobs, each against a fresh MinecraftServer, and checks the printed output in
 * order. A name ending in ":" marks a shared block that is not run alone. It is played inline
 * wherever a line names it.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;

/** Plays each job of jobs.txt; a "> " line ends a line the line above printed. */
class JobsTest {
	final Map<String, String> jobs = new HashMap<>();
	String printed;

	@TestFactory
	java.util.stream.Stream<DynamicTest> jobs() throws Exception {
		for (String job : new String(JobsTest.class.getResourceAsStream("/jobs.txt").readAllBytes()).split("\n\n"))
			jobs.put(job.substring(0, job.indexOf('\n')), job.substring(job.indexOf('\n') + 1));
		return jobs.keySet().stream().filter(name -> !name.endsWith(":")).map(name -> DynamicTest.dynamicTest(name, () -> play(name, new MinecraftServer())));
	}

	void play(String job, MinecraftServer game) {
		for (String line : jobs.get(job).split("\n"))
			if (jobs.containsKey(line + ":"))
				play(line + ":", game);
			else if (line.startsWith("> ")) {
				// Checks must match in order: with printed "ok\nbye\n", "> bye" is found at 3 and
				// leaves "ye\n", so later checks search past it.
				int at = printed.indexOf(line.substring(2) + "\n");
				assertTrue(at >= 0, line);
				printed = printed.substring(at + 1);
			} else
				printed = game.run(line);
	}
}
