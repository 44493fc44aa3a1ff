package EldaTec;

import java.util.Vector;

/**
 * The writer of mode 4: keeps in the file every message the listener was also given, as the
 * listener got it (mode 4 adds no timestamp).
 */
class ListenerLogWriter extends FileLogWriter {
    /**
     * messages is the queue the logger fills and this writer drains.
     */
    ListenerLogWriter(String protocol, String target, Vector messages) {
        super(protocol, target, 0, Integer.MAX_VALUE, messages);
    }
}
