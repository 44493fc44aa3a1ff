package EldaTec;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * A file writer that writes every message in the given character encoding.
 */
class EncodedLogWriter extends FileLogWriter {
    EncodedLogWriter(String protocol, String target, String encoding, Vector messages) {
        super(protocol, target, 0, Integer.MAX_VALUE, messages);
        // An unknown encoding name throws here, when the writer is built.
        charset = Charset.forName(encoding);
    }
}
