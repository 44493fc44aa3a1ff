package EldaTec;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the API stand-in (stubs/) as a child process on stubs/seed.json, and points the driver
 * at it through the linkedinads.apiUrl setting. Each test class starts its own, so what one class
 * writes does not reach another.
 */
final class StandIn {
    private static Process process;

    private StandIn() {
    }

    static synchronized void start() throws Exception {
        if (process != null)
            process.destroy();
        else
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/LinkedInApiStandIn.java", "stubs/seed.json", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        assertTrue(line, line != null && line.startsWith("LISTENING "));
        System.setProperty("linkedinads.apiUrl", "http://127.0.0.1:" + line.substring(10).trim());
    }
}
