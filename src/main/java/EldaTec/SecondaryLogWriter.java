package EldaTec;

import java.util.Vector;

/**
 * The writer of mode 2: a secondary log that keeps every message, whatever its level.
 */
class SecondaryLogWriter extends FileLogWriter {
    SecondaryLogWriter(String protocol, String target, Vector messages) {
        // Bounds 0 and Integer.MAX_VALUE leave no message level out.
        super(protocol, target, 0, Integer.MAX_VALUE, messages);
    }
}
