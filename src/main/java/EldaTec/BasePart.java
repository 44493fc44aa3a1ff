package EldaTec;

/** Base of binary parts: a part writes its content and then its 4-byte type as a trailer, and parses them back. */
abstract class BasePart {

    /** The type number that ends the part's bytes. */
    protected int partType;

    public abstract void write(OutputBuffer b) throws CryptoException;

    /** Reads the part from input at index; returns the offset after what was read. */
    protected abstract int parse(byte[] input, int index);

    /** Reads the type trailer at index; returns the offset after it, or -1 when it is missing or names another type. */
    protected int readTrailer(byte[] input, int index) {
        // The length check comes first, so a trailer cut short returns -1 instead of reading past
        // the array.
        return input.length - index >= 4 && readInt(input, index) == partType ? index + 4 : -1;
    }

    /** The big-endian int at index. */
    static int readInt(byte[] input, int index) {
        // Masking with 0xFF stops negative bytes from sign-extending; the bytes 00 00 01 02 give
        // 258.
        return (input[index] & 0xFF) << 24 | (input[index + 1] & 0xFF) << 16 | (input[index + 2] & 0xFF) << 8 | input[index + 3] & 0xFF;
    }
}
