package welnovel.nebulaparasites;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/**
 * Boots the mod through the launcher's own code path, once per test JVM, and runs console lines
 * as a user types them, answering what they printed.
 */
public final class ConsoleHost {
    /**
     * One server per JVM, shared by every test class.
     */
    private static MinecraftServer server;

    private ConsoleHost() {
    }

    public static synchronized MinecraftServer boot() {
        return boot(null, "minecraft:plains");
    }

    /**
     * Boots in target/test-run/PID, with the given config file text when not null.
     */
    public static synchronized MinecraftServer boot(String configToml, String biome) {
        // Later calls ignore configToml and biome, so they only take effect on the JVM's first
        // boot.
        if (server != null) return server;
        // One directory per process id keeps parallel test JVMs off each other's world.
        Path runDir = Path.of("target", "test-run", Long.toString(ProcessHandle.current().pid()));
        try {
            if (configToml != null) {
                Files.createDirectories(runDir.resolve("config"));
                // Written before Main.boot so the file exists when the server starts.
                Files.writeString(runDir.resolve("config").resolve("nebulaparasites-common.toml"), configToml);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = Main.boot(runDir, biome);
        return server;
    }

    public static String run(String... lines) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) Main.runLine(line);
        } finally {
            // Restored in finally so a throwing line cannot leave output captured. The text is
            // echoed so it still shows in the test log.
            System.setOut(old);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        old.print(text);
        return text;
    }

    /**
     * Runs the README's start in a new JVM in dir, with the lines on standard input.
     */
    public static String runProcess(Path dir, String... lines) throws IOException, InterruptedException {
        Files.createDirectories(dir);
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing stdin ends the input. Output is read fully before waitFor so a full pipe cannot
        // stall the child.
        process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IllegalStateException("exit " + process.exitValue() + ": " + text);
        return text;
    }
}
