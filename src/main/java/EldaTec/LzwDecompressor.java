package EldaTec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class LzwDecompressor {

    /**
     * These arrays are not used by decompress.
     */
    private static int[] prefixes = new int[69019];
    private static int[] suffixes = new int[69019];

    public static void decompress(InputStream inputStream, OutputStream outputStream, ProgressListener listener, long length)
            throws IOException {
        long currentCount = 1;    // Counts the bytes read, including the header bytes.
        int header0 = inputStream.read();
        if (header0 < 0) throw new CryptoException(102, "Unable to read magic number");
        currentCount++;
        int header = (header0 & 0xff)<<8;
        header0 = inputStream.read();
        if (header0 < 0) throw new CryptoException(102, "Unable to read magic number");
        header += (header0 & 0xff);
        // 0x1f9d is the Unix compress (.Z) magic number.
        if (header != 0x1f9d) throw new CryptoException(102, "Invalid input magic number.");
        currentCount++;
        header0 = inputStream.read();
        if (header0 < 0) throw new CryptoException(102, "Unable to read header");

        // Determine if the block mode flag was set and its maximum code length
        boolean isBlock = (header0 & 0x80) > 0;
        // The low five bits give the maximum code width, capped at 16 here. Bit 7 selects block
        // mode, in which code 256 clears the dictionary.
        int numBits = (header0 & 0x1f);
        if (numBits > 16) throw new CryptoException(102, "Data compressed with " + numBits + " but can only handle 16.");
        if ((header0 & 0x20) > 0) throw new CryptoException(102, "Header extension bit set");
        if ((header0 & 0x40) > 0) throw new CryptoException(102, "Header bit 6 set");

        int codeBits = 9;
        int entries = 511;
        int inputLeft = 1;
        // The previously decoded string
        byte[] previous = null;
        // The dictionary is sized for the maximum width, e.g. 1<<16 = 65536 entries.
        byte[][] dictionary = new byte[1<<numBits][];
        // The first free entry follows the single byte codes and, in block mode, the clear code.
        int freeEntry = ((isBlock)?257:256);
        BitReader bitReader = new BitReader();
        // If we are reading data, make sure there is data remaining. Otherwise, make sure
        // there is enough data remaining.
        while ((inputLeft > 0) || bitReader.getBitCount() >= codeBits) {
            // Go to next code length if we are undersized
            if ((freeEntry > entries) && (codeBits < numBits)) {
                // When the width grows, the reader skips to a code-group boundary to match the
                // encoder's padding.
                bitReader.alignTo(codeBits);
                bitReader.clear();    // Clear the bit buffer
                ++codeBits;
                // entries is the largest code at the current width: 511, then 1023, 2047, and so
                // on.
                entries = (1 + entries) * 2 - 1;
            }
            // Read from the input stream only if there is stream data remaining, and
            // increment our counter assuming that there is data.
            if (inputLeft > 0 && bitReader.needsInput(codeBits)) {
                int read = bitReader.fill(inputStream);
                currentCount += (read > 0 ? read : 0);
                // inputLeft turns 0 once input is exhausted; the loop then drains only whole codes left
                // in the bit buffer.
                inputLeft = read > 0 ? 1 : 0;
            }
            // There is no data, and the data buffer is less than our necessary code length.
            // This is the end of the stream.
            if (inputLeft <= 0 && bitReader.getBitCount() < codeBits) break;
            // Read the desired number of bits
            int code = bitReader.readBits(codeBits);
            // If this is a block mode and we hit a 256, the clear code resets the state
            if (isBlock && code == 256) {
                bitReader.alignTo(codeBits);
                bitReader.clear();
                dictionary = new byte[1 << numBits][];
                freeEntry = 257;
                codeBits = 9;
                entries = 511;
                previous = null;
                continue;
            }
            byte[] decodedString;
            // A code one past the last entry is the KwKwK case, decoded as the previous string
            // plus its own first byte.
            if (code > 0xff && dictionary[code] != null && dictionary[code].length > 0) {
                // Known dictionary entry
                decodedString = dictionary[code];
            } else if (previous != null && code > 0xff && (dictionary[code] == null || dictionary[code].length == 0)) {
                // Code not yet in the dictionary: previous string plus its first byte
                decodedString = appendByte(previous, previous[0]);
            } else {
                // Regular single char handling
                decodedString = new byte[]{(byte) code};
            }
            if (listener != null) {
                // The percentage is based on compressed bytes read, with 0 when the length is
                // unknown (0).
                listener.onProgress(decodedString, "", currentCount, (int) ((length != 0) ? currentCount * 100 / length: 0));
            }
            if (outputStream != null) outputStream.write(decodedString);
            // A new entry is the previous string plus the first byte of the current one, added
            // only while room remains.
            if (previous != null && freeEntry < dictionary.length) {
                dictionary[freeEntry++] = appendByte(previous, decodedString[0]);
            }
            previous = decodedString;
        }
    }

    private static byte[] appendByte(byte[] original, byte append) {
        byte[] copy = new byte[original.length + 1];
        for (int i =0; i < original.length;i++) {
            copy[i] = original[i];
        }
        copy[original.length] = append;
        return copy;
    }
}
