package EldaTec;

/**
 * Implementation of a BlockReader that decrypts the data while reading it.
 */
class CipherBlockReader extends BlockReader {

    private CipherEngine cipher = new CipherEngine();

    /**
     * Create a new cipher block reader.
     * @throws CipherInitException
     */
    CipherBlockReader(byte[] key,byte[] iv,int keySize, int ivSize, long keyStrengthInBits, int mode, int rounds) throws CipherInitException {
        // The IV is handed to the base reader along with the block sizes; the cipher gets the same
        // key and IV next.
        super(iv, 64, 64,  keySize, ivSize , 64);
        cipher.init(key, iv, keyStrengthInBits, mode, rounds);
        // These flags mark the stream as encrypted, streamed and integrity-checked for the base
        // reader.
        encrypted = true;
        streaming = true;
        checkIntegrity = true;
    }

    /**
     * Decrypts the current buffer.
     */
    @Override
    protected void process() throws Exception {
        // Decrypts the whole buffer in place before the base reader consumes it.
        cipher.update(buffer);
    }
}
