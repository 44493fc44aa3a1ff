package EldaTec;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The file log settings of a connection: Verbosity, MaxLogFileSize and MaxLogFileCount, read
 * from their property texts (an empty text takes the property's default).
 */
class LogWriterOptions {
    /**
     * Digits, an optional K, M or G, and an optional B, in any case and with spaces around them.
     */
    private static final Pattern SIZE = Pattern.compile("\\s*(\\d+)\\s*([KMG]?)B?\\s*", Pattern.CASE_INSENSITIVE);

    /** Messages above this level are not written. */
    final int verbosity;

    /** Bytes a log file may hold before a new one is started. */
    final long maxFileSize;

    /** Log files kept, the current one included; 0 or less keeps them all. */
    final int maxFileCount;

    LogWriterOptions(String verbosity, String maxFileSize, String maxFileCount) {
        // Surrounding spaces are allowed, but a non-number throws NumberFormatException.
        this.verbosity = Integer.parseInt(StringUtil.defaultIfEmpty(verbosity, "1").trim());
        this.maxFileCount = Integer.parseInt(StringUtil.defaultIfEmpty(maxFileCount, "-1").trim());
        if (StringUtil.isNullOrEmpty(maxFileSize)) {
            this.maxFileSize = FileLogWriter.DEFAULT_MAX_SIZE;
        } else {
            // Sizes such as "10 MB", "512KB" or "4096" (bytes); units count in 1024s.
            Matcher m = SIZE.matcher(maxFileSize);
            // A sign, a fraction or an unknown unit does not match.
            if (!m.matches()) {
                throw new IllegalArgumentException("Invalid MaxLogFileSize: " + maxFileSize);
            }
            String unit = m.group(2).toUpperCase(Locale.ROOT);
            // Each unit step shifts by 10 more bits. "10 MB" is 10 << 20 = 10485760 bytes, and
            // "512K" is 512 << 10 = 524288.
            this.maxFileSize = Long.parseLong(m.group(1)) << (unit.isEmpty() ? 0 : 10 * ("KMG".indexOf(unit) + 1));
        }
    }
}
