package EldaTec;

import javax.crypto.Cipher;

/**
 * A 64-bit block cipher engine: the rounds of XteaCipher in CBC mode, working in place on whole
 * 8-byte blocks. It keeps the chaining block between calls, so a stream can be processed one buffer
 * at a time.
 */
public class CipherEngine
{
	private final int[] intKey = new int[4];
	private byte[] chain;
	private int mode;
	private int rounds;

	/**
	 * @param key the key, at least keyStrengthInBits long; the cipher takes 128 bits
	 * @param iv the initial chaining block, 8 bytes
	 * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
	 * @param rounds the number of cycles, 32 as standard
	 */
	public void init(byte[] key, byte[] iv, long keyStrengthInBits, int mode, int rounds) throws CipherInitException
	{
		// The strength must be exactly 128 bits; a longer key still passes the length check.
		if (keyStrengthInBits != 128 || key.length * 8 < keyStrengthInBits)
			throw new CipherInitException("The key must be 128 bits.");
		if (iv.length != 8)
			throw new CipherInitException("The IV must be one 8-byte block.");
		if (mode != Cipher.ENCRYPT_MODE && mode != Cipher.DECRYPT_MODE || rounds <= 0)
			throw new CipherInitException("Unsupported mode " + mode + " or round count " + rounds + ".");
		XteaCipher.loadKey(key, intKey);
		// The IV is cloned, so later changes to the caller's array do not reach the chain.
		this.chain = iv.clone();
		this.mode = mode;
		this.rounds = rounds;
	}

	/** Encrypts or decrypts data in place; its length must be a whole number of blocks. */
	public void update(byte[] data)
	{
		// The length is checked before any block changes, so a bad length leaves data as it was.
		if (data.length % 8 != 0)
			throw new IllegalArgumentException("The data must be whole 8-byte blocks.");
		byte[] block = new byte[8];
		for (int pos = 0; pos < data.length; pos += 8)
		{
			System.arraycopy(data, pos, block, 0, 8);
			if (mode == Cipher.ENCRYPT_MODE)
			{
				// CBC encryption XORs the plaintext with the previous ciphertext, and the new
				// ciphertext becomes the chain.
				for (int i = 0; i < 8; i++) block[i] ^= chain[i];
				XteaCipher.encipher(block, intKey, rounds);
				System.arraycopy(block, 0, chain, 0, 8);
			}
			else
			{
				// The ciphertext is saved before decipher overwrites it, since it becomes the next
				// chain block.
				byte[] next = block.clone();
				XteaCipher.decipher(block, intKey, rounds);
				for (int i = 0; i < 8; i++) block[i] ^= chain[i];
				// The chain carries over to the next update call.
				chain = next;
			}
			System.arraycopy(block, 0, data, pos, 8);
		}
	}
}
