/*
 * Holds a label, text that is always stored as UTF8 bytes, and a separate encoding name that is
 * only recorded and has no effect on how the text is stored.
 */
package EldaTec;

public class CharsetTextBuffer extends ValueBase
{
	private String label;
	private ByteArrayUtils buffer = new ByteArrayUtils();

	private String encoding;
	
	public CharsetTextBuffer()
	{
		this("", "", "");
	}
	
	public CharsetTextBuffer(String label, String data, String encoding)
	{
		this.label = label;
		// Always convert the data to UTF8.
		this.buffer.setEncoding("UTF8");
		this.buffer.setText(data);
		
		this.encoding = encoding;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public String getText()
	{
		return buffer.getText();
	}
	
	public byte[] getBytes(int byteOffset, int length)
	{
		// Hands getRange an end offset of byteOffset + length, so offset 4 with length 3 asks for
		// the range 4 to 7.
		return buffer.getRange(byteOffset, byteOffset+length);
	}
	
	public int size()
	{
		return buffer.length();
	}
	
	public String getEncoding()
	{
		return encoding;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return super.clone();
    } 

}
