/*
 * Maps a cipher type name to the matching cipher's key-string factory; any other name gives null,
 * so callers must check for it.
 */
package EldaTec;

/** Creates the cipher to use based on the configured type. */
public abstract class CipherFactory
{
	public static final byte[] keyPrefix = new byte[] { '_', 'x', 'x', 'x', 'x', 'x', 'x', '_' };

	public static CipherFactory create(String type, String keyString) throws Exception
	{
		if (type.equals("AES256")) 
		{ 
			return Aes256Cipher.fromKeyString(keyString); 
		}
		else if (type.equals("AES256PK")) 
		{ 
			return Aes256PkCipher.fromKeyString(keyString); 
		}
		else if (type.equals("AES256PKNEW")) 
		{ 
			return Aes256PkCipher.fromKeyStringV2(keyString); 
		}
		else if (type.equals("PASSWORD")) 
		{ 
			return PasswordCipher.fromKeyString(keyString); 
		}
		else
		{ 
			return null; 
		}
	}
	
	public abstract String getName();
	public abstract String encrypt(String val) throws Exception;
	public abstract String decrypt(String val) throws Exception;
	public abstract void clearKey();
	
	/** Prepare the key: truncate or zero-pad it to the target length. */
	public static byte[] deriveKey(String secret, int targetLength) throws Exception
	{
		byte[] secretBytes = StringUtil.toBytes(secret);
		byte[] key = new byte[targetLength];
		System.arraycopy(secretBytes, 0, key, 0, secretBytes.length > targetLength ? targetLength : secretBytes.length);
		
		return key;
	}		

}
