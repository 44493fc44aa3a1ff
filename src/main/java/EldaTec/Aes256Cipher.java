package EldaTec;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 in CBC mode with PKCS#5 padding. The key string is the secret itself, truncated or
 * zero-padded to 32 bytes. An encrypted value is the Base64 of a random 16-byte IV followed by the
 * ciphertext of the UTF-8 text.
 */
public class Aes256Cipher extends CipherFactory
{
	private static final SecureRandom RANDOM = new SecureRandom();
	private final String name;
	private final byte[] key;

	protected Aes256Cipher(String name, byte[] key)
	{
		this.name = name;
		this.key = key;
	}

	public static CipherFactory fromKeyString(String keyString) throws Exception
	{
		return new Aes256Cipher("AES256", deriveKey(keyString, 32));
	}

	/** The type name that CipherFactory.create takes for this cipher. */
	public String getName()
	{
		return name;
	}

	public String encrypt(String val) throws Exception
	{
		return Base64.getEncoder().encodeToString(seal(StringUtil.toBytes(val)));
	}

	public String decrypt(String val) throws Exception
	{
		return new String(open(Base64.getDecoder().decode(val)), StandardCharsets.UTF_8);
	}

	/** Zeroes the key bytes so the key does not linger in memory. */
	public void clearKey()
	{
		Arrays.fill(key, (byte) 0);
	}

	/** Encrypts plain under a fresh random IV; returns the IV followed by the ciphertext. */
	protected byte[] seal(byte[] plain) throws Exception
	{
		byte[] iv = new byte[16];
		RANDOM.nextBytes(iv);
		byte[] out = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain);
		byte[] all = Arrays.copyOf(iv, 16 + out.length);
		System.arraycopy(out, 0, all, 16, out.length);
		return all;
	}

	/** Decrypts what seal produced. */
	protected byte[] open(byte[] data) throws Exception
	{
		return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, 16)).doFinal(data, 16, data.length - 16);
	}

	private Cipher cipher(int mode, byte[] iv) throws Exception
	{
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return c;
	}
}
