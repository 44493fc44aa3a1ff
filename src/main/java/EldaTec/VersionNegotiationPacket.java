/*
 * Transport packet whose body after the header is a list of unsigned 32-bit version numbers.
 * readBody sizes the list as the remaining bytes divided by 4, so 10 bytes give two versions and
 * the last 2 bytes are ignored. length records the buffer position after either read or write.
 * writeBody needs supportedVersions, which only readBody sets.
 */
package EldaTec;

class VersionNegotiationPacket extends TransportPacket {

	private long[] supportedVersions = null;
	
	public VersionNegotiationPacket() {
	}

	public long[] getSupportedVersions() {
		return supportedVersions;
	}

	@Override
	public void writeBody(PacketBuffer buffer, PacketContext context) {
		writeHeader(buffer);
		
		for (int i = 0; i < supportedVersions.length; i++) {
			buffer.writeUInt32(supportedVersions[i]);
		}
		
		length = buffer.position();		
	}

	@Override
	public void readBody(PacketBuffer buffer, PacketContext context) {
		readHeader(buffer);
		
		int listSize = buffer.remaining() / 4;
		
		supportedVersions = new long[listSize]; // uint32_t 
		for (int i = 0; i < supportedVersions.length; i++) {
			// The mask keeps each value unsigned, so the int -1 becomes 4294967295.
			supportedVersions[i] = buffer.readInt() & 0xFFFFFFFFL;
		}
		
		length = buffer.position();		
	}
	
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		
		result.append("[VERSION_NEG] ");
		appendHeader(result);
		result.append(", SupportedVers(");
		
		for (int i = 0; i < supportedVersions.length; i++) {
			result.append((i>0?", ":""));
			// Each version is printed as 4-byte hex.
			result.append(EncodingUtil.toHex(supportedVersions[i], 4));
		}
		
		result.append(")");
		
		return result.toString();
	}

}
