package EldaTec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream in whole blocks, handing each buffer to process() first when the data is
 * encrypted (for example to decrypt it in place).
 */
abstract class BlockReader {

    /** The bytes being read; process() works on them in place. */
    protected byte[] buffer;
    /** Whether each buffer goes through process(). */
    protected boolean encrypted;
    /** Whether the input is handled one buffer at a time rather than read whole first. */
    protected boolean streaming;
    /** Whether data that ends inside a block is refused. */
    protected boolean checkIntegrity;

    private final int blockSize;
    private final int bufferSize;

    /**
     * @param iv the initialisation vector: ivSize bytes, and ivBits long
     * @param blockBits the block size in bits
     * @param bufferBlocks how many blocks one streaming buffer holds
     * @param keySize the cipher's key length in bytes; the subclass's cipher checks the key itself
     */
    BlockReader(byte[] iv, int blockBits, int bufferBlocks, int keySize, int ivSize, int ivBits) throws CipherInitException {
        // The size in bytes must agree with the bit count; an 8-byte IV needs ivBits 64. keySize
        // is not checked here.
        if (iv.length != ivSize || ivSize * 8 != ivBits) {
            throw new CipherInitException("The IV must be " + ivBits + " bits.");
        }
        // Integer division: 64 block bits give an 8-byte block.
        blockSize = blockBits / 8;
        bufferSize = bufferBlocks * blockSize;
    }

    /** Reads in to its end, processing it buffer by buffer, and writes the result to out. */
    public void read(InputStream in, OutputStream out) throws Exception {
        // Without streaming the limit is never reached, so one pass reads the whole input.
        int max = streaming ? bufferSize : Integer.MAX_VALUE;
        do {
            ByteArrayOutputStream chunk = new ByteArrayOutputStream();
            for (int c; chunk.size() < max && (c = in.read()) >= 0; ) {
                chunk.write(c);
            }
            buffer = chunk.toByteArray();
            // A partial block is refused before process() sees it.
            if (checkIntegrity && buffer.length % blockSize != 0) {
                throw new IOException("The data ends inside a " + blockSize + "-byte block.");
            }
            if (encrypted) {
                process();
            }
            out.write(buffer);
        } while (buffer.length == max);
    }

    /** Transforms buffer in place. */
    protected abstract void process() throws Exception;
}
