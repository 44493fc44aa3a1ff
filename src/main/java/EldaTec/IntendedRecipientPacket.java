/*
 * PGP packet whose body is one version byte followed by the recipient fingerprint bytes. Locally
 * built packets use version 4; readBody reads the version and then everything after it into the
 * recipient buffer.
 */
package EldaTec;

class IntendedRecipientPacket extends PgpPacket
{
	private int version;
	private ByteBuilder recipient;

	public IntendedRecipientPacket(boolean encrypted)
	{
		recipient = new ByteBuilder();

		init(35, 4, encrypted);

		this.version = 4;
		this.lengthFormat = 3;
	}

	public byte[] toBytes()
	{
		// ensureParsed comes first so that a packet read from input has its body decoded before
		// the bytes are returned.
		ensureParsed();
		return recipient.getBytes();
	}

	public int getLength()
	{
		ensureParsed();
		return recipient.length();
	}

	@Override
	protected void writeBody(ByteBuilder buffer) throws CryptoException
	{
		buffer.appendByte((char) (version & 0xFF));
		buffer.append(recipient.getBytes(), recipient.length());
	}

	@Override
	protected void readBody() throws CryptoException
	{
		version = readNumber(1);
		this.recipient.clear();

		readInto(this.recipient, -1);
	}

   @Override
   public String toString()
   {
      // The base call fills the shared output buffer, which this method then extends and returns.
      super.toString();
      
      this.output.append("\r\n\t\t\tVersion: ");
      this.output.appendNumber(this.version);
      this.output.append("\r\n\t\t\tIntended Recipient Fingerprint: ");
      HexUtil.appendHex(this.toBytes(), this.getLength(), output);
      return this.output.getText();
   }
}
