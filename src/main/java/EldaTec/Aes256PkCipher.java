package EldaTec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

/**
 * AES-256 as in Aes256Cipher, with CipherFactory.keyPrefix put before the text when encrypting and
 * checked after decrypting, so a wrong key is always refused instead of sometimes giving garbage.
 * Key strings: fromKeyString takes the secret text (truncated or zero-padded to 32 bytes),
 * fromKeyStringV2 the Base64 of the 32 key bytes.
 */
public class Aes256PkCipher extends Aes256Cipher
{
	private Aes256PkCipher(String name, byte[] key)
	{
		super(name, key);
	}

	public static CipherFactory fromKeyString(String keyString) throws Exception
	{
		return new Aes256PkCipher("AES256PK", deriveKey(keyString, 32));
	}

	public static CipherFactory fromKeyStringV2(String keyString) throws Exception
	{
		byte[] key = Base64.getDecoder().decode(keyString);
		if (key.length != 32)
		{
			throw new IllegalArgumentException("An AES256PKNEW key string is the Base64 of 32 bytes.");
		}
		return new Aes256PkCipher("AES256PKNEW", key);
	}

	@Override
	public String encrypt(String val) throws Exception
	{
		byte[] text = StringUtil.toBytes(val);
		byte[] plain = Arrays.copyOf(keyPrefix, keyPrefix.length + text.length);
		System.arraycopy(text, 0, plain, keyPrefix.length, text.length);
		return Base64.getEncoder().encodeToString(seal(plain));
	}

	@Override
	public String decrypt(String val) throws Exception
	{
		byte[] plain;
		try
		{
			plain = open(Base64.getDecoder().decode(val));
		}
		catch (GeneralSecurityException e)
		{
			// Bad padding is what a wrong key usually gives; it is reported as one below.
			plain = new byte[0];
		}
		if (plain.length < keyPrefix.length || !Arrays.equals(Arrays.copyOf(plain, keyPrefix.length), keyPrefix))
		{
			throw new GeneralSecurityException("The value was not encrypted with this key.");
		}
		return new String(plain, keyPrefix.length, plain.length - keyPrefix.length, StandardCharsets.UTF_8);
	}
}
