package EldaTec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Appends messages up to its verbosity level to the log file, one a line. When the next line
 * would take the file past the maximum size, a new file named after the log with the date and
 * time appended is started, and the oldest files beyond the maximum count are deleted.
 */
class FileLogWriter extends LogWriter {
    /** The MaxLogFileSize default, 100 MB. */
    static final long DEFAULT_MAX_SIZE = 100L << 20;

    private static final String NL = System.getProperty("line.separator");

    /** Rotated names end in this stamp, and in a 3-digit number when one stamp repeats. */
    private static final String STAMP = "yyyyMMdd_HHmmss_SSS";

    protected int verbosity;
    protected long maxSize = DEFAULT_MAX_SIZE;
    protected int maxCount = -1;
    protected Charset charset = StandardCharsets.UTF_8;

    /** The file written now: the log itself until the first rotation. */
    private File current;

    FileLogWriter(String protocol, String target, long interval, int level, Vector messages) {
        super(target, interval, messages);
        verbosity = level;
    }

    protected void write(List<LogMessage> batch) throws IOException {
        if (current == null) {
            // Taking the absolute path matters because rotate() needs getParentFile(). That call
            // returns null for a bare relative file name.
            current = new File(target).getAbsoluteFile();
        }
        OutputStream out = null;
        long size = 0;
        try {
            for (LogMessage m : batch) {
                // A message whose level is above the verbosity is skipped entirely and never
                // counts toward the size.
                if (m.level > verbosity) {
                    continue;
                }
                byte[] line = (m.text + NL).getBytes(charset);
                if (out == null) {
                    // The size is read from disk only while no stream is open. After that it is
                    // tracked in memory as lines are written.
                    size = current.length();
                }
                // The size > 0 check lets a line longer than maxSize still go into an empty file
                // instead of rotating forever. A maxSize of 0 or less turns rotation off.
                if (maxSize > 0 && size > 0 && size + line.length > maxSize) {
                    // The stream to the old file is closed first, so the next open writes to the
                    // new current file.
                    if (out != null) {
                        out.close();
                        out = null;
                    }
                    rotate();
                    size = 0;
                }
                if (out == null) {
                    out = new FileOutputStream(current, true);
                }
                out.write(line);
                size += line.length;
            }
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Moves writing to a new dated file and deletes the oldest logs beyond the maximum count.
     */
    private void rotate() {
        File log = new File(target).getAbsoluteFile();
        File dir = log.getParentFile();
        String name = log.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        String stamp = new SimpleDateFormat(STAMP).format(new Date());
        File next = new File(dir, stem + "_" + stamp + ext);
        for (int n = 1; next.exists(); n++) {
            // When a file with this stamp already exists, the suffixes _001, _002 and so on are
            // tried until a free name is found.
            next = new File(dir, stem + "_" + stamp + String.format("_%03d", n) + ext);
        }
        current = next;
        // With the default maxCount of -1, no old log is ever deleted.
        if (maxCount <= 0) {
            return;
        }
        // Stamped names sort by age, and the undated log sorts before them ('.' < '_').
        List<String> logs = new ArrayList<String>();
        String[] names = dir.list();
        for (int i = 0; names != null && i < names.length; i++) {
            String n = names[i];
            if (n.equals(name) || (n.startsWith(stem + "_") && n.endsWith(ext)
                    && n.substring(stem.length() + 1, n.length() - ext.length()).matches("\\d{8}_\\d{6}_\\d{3}(_\\d{3,})?"))) {
                logs.add(n);
            }
        }
        Collections.sort(logs);
        // The new file does not exist yet but counts as one of those kept.
        for (int i = 0; i <= logs.size() - maxCount; i++) {
            // With maxCount 3 and four matching names, indices 0 and 1 are deleted. That leaves
            // two files plus the new one.
            new File(dir, logs.get(i)).delete();
        }
    }
}
