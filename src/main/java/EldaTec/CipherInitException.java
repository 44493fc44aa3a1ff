package EldaTec;

/** Thrown when a cipher cannot be set up with the key, IV or mode it is given. */
public class CipherInitException extends Exception {

    public CipherInitException(String message) {
        // The message is kept as given, and no cause is attached.
        super(message);
    }
}
