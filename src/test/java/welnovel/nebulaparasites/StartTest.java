/*
 * Boots the console host, runs the phase info command and checks the values it reports for a fresh
 * overworld.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void phaseInfoReportsTheFreshWorld() {
        ConsoleHost.boot();
        String out = ConsoleHost.run("nebulaparasites phase info");
        // Passing out as the message makes a failing check print the whole command output.
        assertTrue(out.contains("Current World: minecraft:overworld"), out);
        assertTrue(out.contains("Evolution Phase: -1"), out);
        assertTrue(out.contains("Evolution Points: -3000"), out);
        assertTrue(out.contains("Points required for next phase: 3000"), out);
        assertTrue(out.contains("Total Parasites: 0"), out);
        assertTrue(out.contains("Parasite Cap: 55"), out);
    }
}
