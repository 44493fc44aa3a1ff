package EldaTec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Text encoding for built fields, and hex formatting of numbers. */
class EncodingUtil {

    /**
     * Encodes the UTF-8 bytes of text. Type 1 is MIME Base64, which breaks the text into lines of
     * 76 characters with CRLF.
     */
    static String encode(int type, String text) {
        if (type != 1) {
            throw new IllegalArgumentException("Unknown encoding type " + type + ".");
        }
        return Base64.getMimeEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The low bytes of value as "0x" and two lowercase hex digits a byte: toHex(29, 4) is "0x0000001d". */
    static String toHex(long value, int bytes) {
        // With 8 bytes or more all 64 bits are kept, since a long shifted by 64 shifts by 0:
        // toHex(-1, 2) is "0xffff".
        long masked = bytes >= 8 ? value : value & ((1L << 8 * bytes) - 1);
        return String.format("0x%0" + 2 * bytes + "x", masked);
    }
}
