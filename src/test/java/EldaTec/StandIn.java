package EldaTec;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the API stand-in (stubs/) as a child process on stubs/seed.json, and points the driver
 * at it through the linkedinads.apiUrl setting. Each test class starts its own, so what one class
 * writes does not reach another.
 */
final class StandIn {
    private static Process process;

    private StandIn() {
    }

    /**
     * synchronized so that one child process is current at a time. The hook is added only once and
     * destroys whichever process the field holds at JVM exit.
     */
    static synchronized void start() throws Exception {
        if (process != null)
            process.destroy();
        else
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        // The child runs as a single-file source program on this JVM's own java. Its stderr is
        // inherited so its failures show in the test output.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/LinkedInApiStandIn.java", "stubs/seed.json", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // This blocks until the child's first line, "LISTENING <port>". substring(10) drops the
        // ten characters of "LISTENING ".
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        assertTrue(line, line != null && line.startsWith("LISTENING "));
        System.setProperty("linkedinads.apiUrl", "http://127.0.0.1:" + line.substring(10).trim());
    }

    /**
     * Runs a statement on a connection with the stand-in's token and the settings (which may name
     * another token), its parameters bound: each row of its result as its values joined by '|',
     * or for a write its update count and then each generated key.
     */
    static List<String> run(String settings, String sql, Object... params) throws SQLException {
        try (Connection c = DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=standin-token;" + settings);
             PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++)
                ps.setObject(i + 1, params[i]);
            List<String> rows = new ArrayList<String>();
            // execute() returns false for a write. After that, rows holds the count and is no
            // longer empty, which switches the read to the generated keys.
            if (!ps.execute())
                rows.add(String.valueOf(ps.getUpdateCount()));
            try (ResultSet rs = rows.isEmpty() ? ps.getResultSet() : ps.getGeneratedKeys()) {
                while (rs.next()) {
                    // String.valueOf turns a null first column into "null".
                    StringBuilder row = new StringBuilder(String.valueOf(rs.getString(1)));
                    for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++)
                        row.append('|').append(rs.getString(i));
                    rows.add(row.toString());
                }
            }
            return rows;
        }
    }

    /** Runs the statement as run does; it must fail with a message that holds the text given. */
    static void assertFails(String message, String settings, String sql) {
        try {
            run(settings, sql);
            fail(sql);
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
