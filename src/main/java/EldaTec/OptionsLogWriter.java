package EldaTec;

import java.util.Vector;

/**
 * The file writer of mode 5: verbosity, file size and file count come from the connection's
 * LogWriterOptions.
 */
class OptionsLogWriter extends FileLogWriter {
    OptionsLogWriter(String protocol, String target, Vector messages, LogWriterOptions options) {
        super(protocol, target, 0, options.verbosity, messages);
        // These are assigned after super returns, so the values from options are the ones kept.
        maxSize = options.maxFileSize;
        maxCount = options.maxFileCount;
    }
}
