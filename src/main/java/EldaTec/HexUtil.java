package EldaTec;

/** Hex formatting of bytes. */
class HexUtil
{
	/** Appends the first length bytes of data as uppercase hex, two digits a byte. */
	static void appendHex(byte[] data, int length, ByteBuilder out)
	{
		for (int i = 0; i < length; i++)
		{
			out.append(String.format("%02X", data[i] & 0xFF));
		}
	}
}
