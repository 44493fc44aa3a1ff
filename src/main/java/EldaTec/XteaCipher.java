package EldaTec;

/**
 * Block routines that work on an 8-byte block as two big-endian ints, with a 16-byte key loaded as
 * four big-endian ints. Encipher adds delta to the running sum before each round; decipher starts
 * from delta times the round count and undoes the rounds in reverse order, so both calls must use
 * the same key and round count.
 */
public class XteaCipher extends CipherEngine
{
	private static int convert(byte[] bytes, int pos)
	{
      // Each byte is shifted and then masked, so sign extension from negative bytes cannot spill
      // into the other positions.
      return bytes[pos] << 24 & 0xFF000000 | 
    		  bytes[pos + 1] << 16 & 0x00FF0000 | 
    		  bytes[pos + 2] << 8 & 0x0000FF00 | 
    		  bytes[pos + 3] & 0x000000FF;
    }
    
	private static void convert(int value, byte[] bytes, int pos)
	{
      bytes[pos] = (byte) (value >>> 24);
      bytes[pos + 1] = (byte) (value >>> 16);
      bytes[pos + 2] = (byte) (value >>> 8);
      bytes[pos + 3] = (byte) value;
    }
    
	static void loadKey(byte[] key, int[] intKey)
	{
      // Key bytes 0 to 3 become intKey[0], and so on up to bytes 12 to 15.
      for(int pos = 0; pos < 4; ++pos) {
         intKey[pos] = convert(key, pos * 4);
      }

   }
   
	static void encipher(byte[] b, int[] intKey, int iterations)
	{
      int val0 = convert(b, 0), val1 = convert(b, 4), sum = 0, delta = -1640531527, iteration;
      
      for (iteration = 0; iteration < iterations; ++iteration)
      {
         // The sum rises before the round's mixing, and int overflow wraps around as part of the
         // arithmetic.
         sum += delta;
         val0 += ((val1 << 4) + intKey[0]) ^ (val1 + sum) ^ ((val1 >>> 5) + intKey[1]);
         val1 += ((val0 << 4) + intKey[2]) ^ (val0 + sum) ^ ((val0 >>> 5) + intKey[3]);
      }

      convert(val0, b, 0);
      convert(val1, b, 4);
   }
   
	static void decipher(byte[] b, int[] intKey, int iterations)
	{
      // For 32 rounds the starting sum is delta*32 with wrap-around; other round counts compute it
      // the same way with delta * iterations.
      int val0 = convert(b, 0), val1 = convert(b, 4), delta = -1640531527, sum = iterations == 32 ? -957401312 : delta * iterations;
              
             
      for(int iteration = 0; iteration < iterations; ++iteration)
      {
         // val1 is restored before val0, the reverse of encipher's order, and the sum is lowered
         // only after both halves are undone.
         val1 -= ((val0 << 4) + intKey[2]) ^ (val0 + sum) ^ ((val0 >>> 5) + intKey[3]);
         val0 -= ((val1 << 4) + intKey[0]) ^ (val1 + sum) ^ ((val1 >>> 5) + intKey[1]);
         sum -= delta;
      }

      convert(val0, b, 0);
      convert(val1, b, 4);
   }

}
