package EldaTec;

import java.io.IOException;

/** An error in reading or writing a coded format (compressed data, packets, headers), with its error number. */
public class CryptoException extends IOException {

    /** The error number, for example 102 for bad compressed data. */
    public final int code;

    /**
     * The code is kept as given, with no check of its range.
     */
    public CryptoException(int code, String message) {
        super(message);
        this.code = code;
    }
}
