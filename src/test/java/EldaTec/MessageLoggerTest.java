/*
 * Checks a file logger created with the fixed mode 5 and then configured through LogWriterOptions.
 * The tests cover three things: the verbosity setting drops messages above its level, a size limit
 * rotates the log into timestamped files while keeping a bounded count, and an unreadable size is
 * rejected. Each test writes into its own temporary folder, so the files it lists and counts are
 * only those the logger made.
 */
package EldaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessageLoggerTest {
    /**
     * TemporaryFolder gives every test a fresh, empty directory that is deleted afterwards, so the
     * rotation test's file count sees no leftovers.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A mode-5 logger writing to driver.log as a connection's log properties set it. */
    private MessageLogger logger(String verbosity, String maxSize, String maxCount) {
        // The third constructor argument stays 5 in every test; the verbosity being checked comes
        // from the options set on the next line.
        MessageLogger logger = new MessageLogger("LinkedInAds", new File(tmp.getRoot(), "driver.log").getPath(), 5);
        logger.setExtra(new LogWriterOptions(verbosity, maxSize, maxCount));
        return logger;
    }

    private List<String> lines(String name) throws Exception {
        return Files.readAllLines(new File(tmp.getRoot(), name).toPath());
    }

    @Test
    public void verbosityFiltersLevels() throws Exception {
        // Both passes write the same file name, which is deleted at the end of each pass so the
        // next pass counts only its own lines.
        for (String verbosity : new String[] {"1", "3"}) {
            MessageLogger logger = logger(verbosity, "", "");
            for (int level = 1; level <= 5; level++) {
                logger.log(level, "message at level " + level);
            }
            // Engine code logs through Logging to the logger its thread's session set.
            Logging.setLogger(logger);
            // The expected counts of 1 and 4 include whatever this COMMENTS-level call writes. At
            // verbosity 3, levels 1 to 3 give three lines, leaving this message as the fourth.
            Logging.forStatement(null).log("planner note", LogLevel.COMMENTS);
            // Clearing the logger afterwards keeps later code on this thread from writing into a
            // file the test is about to delete.
            Logging.setLogger(null);
            // Flush before reading, or lines still buffered may not be in the file yet.
            logger.flush();
            List<String> lines = lines("driver.log");
            assertEquals(verbosity.equals("1") ? 1 : 4, lines.size());
            // Each line is expected as a timestamp containing a T, a tab, the level, a tab and the
            // message.
            assertTrue(lines.get(0).matches("\\S+T\\S+\t1\tmessage at level 1"));
            new File(tmp.getRoot(), "driver.log").delete();
        }
    }

    @Test
    public void rotatesAtMaxSizeKeepingMaxCount() throws Exception {
        // Verbosity 5 lets every level-1 line through, and "1 KB" must parse to the 1024-byte
        // limit checked below.
        MessageLogger logger = logger("5", "1 KB", "3");
        for (int i = 0; i < 60; i++) {
            logger.log(1, String.format("line %02d of the rotation test", i));
            // Flushing after each line puts it in the file before the next one is logged.
            logger.flush();
        }
        String[] names = tmp.getRoot().list();
        Arrays.sort(names);
        // Exactly 3 files remain after 60 lines, matching the maxCount of 3.
        assertEquals(3, names.length);
        for (String name : names) {
            // Every remaining file, current or rotated, is named driver_ plus eight digits, six
            // digits and three digits, with an optional further three-digit part.
            assertTrue(name, name.matches("driver_\\d{8}_\\d{6}_\\d{3}(_\\d{3})?\\.log"));
            assertTrue(new File(tmp.getRoot(), name).length() <= 1024);
        }
        List<String> last = lines(names[2]);
        assertTrue(last.get(last.size() - 1).endsWith("line 59 of the rotation test"));
        // Nothing lost between the files kept: the lines run on from one file to the next.
        List<String> first = lines(names[1]);
        assertTrue(first.get(first.size() - 1).endsWith(String.format("line %02d of the rotation test",
                Integer.parseInt(last.get(0).replaceAll(".*line (\\d+).*", "$1")) - 1)));
    }

    @Test
    public void unparsableSizeIsRefused() {
        try {
            // "ten MB" has no readable number, so the constructor must throw, and the message must
            // quote the bad value.
            new LogWriterOptions("1", "ten MB", "");
            throw new AssertionError("accepted");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("ten MB"));
        }
    }
}
