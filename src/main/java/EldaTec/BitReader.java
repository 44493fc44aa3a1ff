package EldaTec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads codes of up to 16 bits from a byte stream, least significant bit first, as the compress
 * (.Z) format packs them. It counts the bits taken since the current code group began, so that
 * alignTo can skip the padding compress writes when the code width changes.
 */
public class BitReader {

    private long bits;   // buffered bits, the next one lowest
    private int count;   // how many bits are buffered
    private long used;   // bits taken since the group began
    private long skip;   // padding still to drop from input not read yet

    /** Whether fewer than n bits are buffered. */
    public boolean needsInput(int n) {
        return count < n;
    }

    /** Reads until more than 48 bits are buffered or the input ends; returns the bytes read, or -1 at the end. */
    public int fill(InputStream in) throws IOException {
        int read = 0;
        // Filling stops once more than 48 bits are buffered; at most one more byte is added, so
        // the total stays at or under 56 bits and fits the long.
        for (int b; count <= 48 && (b = in.read()) >= 0; read++) {
            if (skip > 0) {
                // Padding lies on byte boundaries, so whole bytes are dropped.
                skip -= 8;
                continue;
            }
            // Each new byte goes above the buffered bits, so the codes come out least significant
            // bit first.
            bits |= (long) b << count;
            count += 8;
        }
        return read > 0 ? read : -1;
    }

    public int getBitCount() {
        return count;
    }

    /** Takes the next n-bit code. */
    public int readBits(int n) throws IOException {
        // readBits never fills; the caller must call fill first.
        if (n > count) {
            throw new EOFException("The compressed data ends inside a code.");
        }
        // For n = 9 the mask is 0x1FF.
        int code = (int) (bits & ((1L << n) - 1));
        bits >>>= n;
        count -= n;
        used += n;
        return code;
    }

    /** Skips to the end of the current group of eight n-bit codes. */
    public void alignTo(int n) {
        long group = 8L * n;
        // With n = 9 a group is 72 bits: if 100 bits have been used, 100 % 72 = 28 and the pad is
        // 44; if 144 have been used, the pad is 0.
        long pad = (group - used % group) % group;
        int drop = (int) Math.min(pad, count);
        bits >>>= drop;
        count -= drop;
        // Padding past the buffered bits is dropped from later input by fill.
        skip += pad - drop;
        used += pad;
    }

    /** Starts a new code group here. */
    public void clear() {
        used = 0;
    }
}
