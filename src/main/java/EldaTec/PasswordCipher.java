package EldaTec;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based encryption (PBES2: PBKDF2 with HMAC-SHA256, then AES-256 in CBC mode). The key
 * string is the password. Each value gets a random 16-byte salt and IV; the result is the Base64 of
 * salt, IV and ciphertext.
 */
public class PasswordCipher extends CipherFactory
{
	private static final String ALGORITHM = "PBEWithHmacSHA256AndAES_256";
	private static final int ITERATIONS = 10000;
	private static final SecureRandom RANDOM = new SecureRandom();
	private final char[] password;

	private PasswordCipher(char[] password)
	{
		this.password = password;
	}

	public static CipherFactory fromKeyString(String keyString) throws Exception
	{
		return new PasswordCipher(keyString.toCharArray());
	}

	public String getName()
	{
		return "PASSWORD";
	}

	public String encrypt(String val) throws Exception
	{
		// The 32 random bytes are the 16-byte salt then the 16-byte IV. They go in front of the
		// ciphertext so decrypt can rebuild the same cipher.
		byte[] head = new byte[32];
		RANDOM.nextBytes(head);
		byte[] out = cipher(Cipher.ENCRYPT_MODE, head).doFinal(StringUtil.toBytes(val));
		byte[] all = Arrays.copyOf(head, 32 + out.length);
		System.arraycopy(out, 0, all, 32, out.length);
		return Base64.getEncoder().encodeToString(all);
	}

	public String decrypt(String val) throws Exception
	{
		byte[] data = Base64.getDecoder().decode(val);
		// The first 32 decoded bytes are taken as salt and IV, and only the rest is decrypted; the
		// plaintext is read as UTF-8.
		return new String(cipher(Cipher.DECRYPT_MODE, data).doFinal(data, 32, data.length - 32), StandardCharsets.UTF_8);
	}

	/** Overwrites the password characters so they do not linger in memory. */
	public void clearKey()
	{
		// After this the key is derived from the zeroed characters, so later encrypt or decrypt
		// calls no longer use the password.
		Arrays.fill(password, '\0');
	}

	/** A cipher keyed from the password, with the salt and IV that start head. */
	private Cipher cipher(int mode, byte[] head) throws Exception
	{
		Cipher c = Cipher.getInstance(ALGORITHM);
		// The key is derived again on every call, which is 10000 PBKDF2 iterations per value.
		c.init(mode, SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password)),
			new PBEParameterSpec(Arrays.copyOf(head, 16), ITERATIONS, new IvParameterSpec(Arrays.copyOfRange(head, 16, 32))));
		return c;
	}
}
