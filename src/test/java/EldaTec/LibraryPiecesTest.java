/*
 * Tests the low-level library pieces with fixed inputs, most of them as a round trip: encrypt then
 * decrypt, read then write, or parse then write must give the input back. hex turns the hex
 * strings the tests are written with into bytes to compare. Each piece is also fed a failing case,
 * such as a wrong key, input cut short, a bad magic number, a changed first byte or a missing
 * header field, and the test checks the exception or result it gives.
 */
package EldaTec;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import org.junit.Test;

/** One test per library piece: ciphers, TEA rounds and the block reader, LZW, writers, buffers, packets and headers. */
public class LibraryPiecesTest {

    private static byte[] hex(String s) {
        // Two hex digits make one byte; an odd trailing digit is ignored, and the cast wraps
        // values above 127 into Java's signed byte range.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    @Test
    public void cipherFactoryTypesRoundTripAndRefuseWrongKeys() throws Exception {
        String plain = "token \u00e9 42", base64Key = Base64.getEncoder().encodeToString(new byte[32]);
        // Each row holds a cipher type and its key: AES256PKNEW takes a Base64 key of 32 bytes,
        // the others a password.
        String[][] cases = {{"AES256", "secret"}, {"AES256PK", "secret"}, {"AES256PKNEW", base64Key}, {"PASSWORD", "secret"}};
        for (String[] c : cases) {
            CipherFactory cipher = CipherFactory.create(c[0], c[1]);
            assertEquals(c[0], cipher.getName());
            String enc = cipher.encrypt(plain);
            assertNotEquals(plain, enc);
            assertEquals(plain, cipher.decrypt(enc));
            byte[] other = new byte[32];
            other[0] = 1;
            // The wrong key differs only a little from the right one: one byte of the raw key, or
            // the case of one letter of the password.
            CipherFactory wrong = CipherFactory.create(c[0], c[0].equals("AES256PKNEW") ? Base64.getEncoder().encodeToString(other) : "secreT");
            if (c[0].startsWith("AES256PK")) {
                // The key prefix makes a wrong key fail every time.
                assertThrows(GeneralSecurityException.class, () -> wrong.decrypt(enc));
            } else {
                // For AES256 and PASSWORD a wrong key may either throw or give other text, so both
                // outcomes pass.
                try {
                    assertNotEquals(plain, wrong.decrypt(enc));
                } catch (GeneralSecurityException expected) {
                }
            }
        }
        // Type names match case-sensitively, so a lower-case name gives null instead of a cipher.
        assertNull(CipherFactory.create("aes256", "secret"));
    }

    @Test
    public void teaRoundsMatchPublishedVectorsAndReaderDecryptsEngineOutput() throws Exception {
        // Vectors from Bouncy Castle's TEATest: the XteaCipher rounds are those of TEA.
        String[][] vectors = {{"00000000000000000000000000000000", "0000000000000000", "41ea3a0a94baa940"},
            {"0123456712345678234567893456789A", "0102030405060708", "773dc179878a81c0"}};
        // Each block is enciphered in place with 32 rounds and compared with the expected block,
        // then deciphered back to its plain value.
        for (String[] v : vectors) {
            int[] k = new int[4];
            XteaCipher.loadKey(hex(v[0]), k);
            byte[] block = hex(v[1]);
            XteaCipher.encipher(block, k, 32);
            assertArrayEquals(hex(v[2]), block);
            XteaCipher.decipher(block, k, 32);
            assertArrayEquals(hex(v[1]), block);
        }
        // The plain data is 1024 bytes of i*31, taken modulo 256 by the cast.
        byte[] key = hex(vectors[1][0]), iv = hex("0001020304050607"), plain = new byte[1024];
        for (int i = 0; i < plain.length; i++) plain[i] = (byte) (i * 31);
        CipherEngine engine = new CipherEngine();
        engine.init(key, iv, 128, Cipher.ENCRYPT_MODE, 32);
        // The engine works in place, so it gets a copy and plain stays for the comparisons.
        byte[] data = plain.clone();
        engine.update(data);
        assertFalse(Arrays.equals(plain, data));
        // 1024 bytes span two 512-byte buffers, so the chaining carries across them.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CipherBlockReader(key, iv, 16, 8, 128, Cipher.DECRYPT_MODE, 32).read(new ByteArrayInputStream(data), out);
        assertArrayEquals(plain, out.toByteArray());
        CipherBlockReader reader = new CipherBlockReader(key, iv, 16, 8, 128, Cipher.DECRYPT_MODE, 32);
        // 1001 bytes are 125 blocks of 8 plus one byte, so the read stops with the partial-block
        // message.
        Exception e = assertThrows(Exception.class, () -> reader.read(new ByteArrayInputStream(data, 0, 1001), new ByteArrayOutputStream()));
        assertEquals("The data ends inside a 8-byte block.", e.getMessage());
        // A reader asked for 64 instead of 128 fails already in its constructor.
        assertThrows(CipherInitException.class, () -> new CipherBlockReader(key, iv, 16, 8, 64, Cipher.DECRYPT_MODE, 32));
    }

    @Test
    public void lzwDecompressesCompressOutputAndRejectsBadMagic() throws Exception {
        StringBuilder text = new StringBuilder();
        // The text must be built exactly as it was when rows.Z was made, since the decompressed
        // output is compared with it.
        for (int i = 0; i < 400; i++) text.append("row ").append(i).append(" value ").append(i * 7919 % 1000).append('\n');
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long[] seen = new long[2];
        try (InputStream in = getClass().getResourceAsStream("rows.Z")) {
            // rows.Z was made by ncompress from the text above; its codes grow from 9 to 11 bits.
            LzwDecompressor.decompress(in, out, (data, name, count, percent) -> { seen[0] += data.length; seen[1] = percent; }, 1974);
        }
        assertEquals(text.toString(), out.toString("UTF-8"));
        // The listener sums the lengths of the chunks it is given and keeps the last percentage,
        // so the total must equal the text length and the last value must be 100.
        assertEquals(text.length(), seen[0]);
        assertEquals(100, seen[1]);
        CryptoException e = assertThrows(CryptoException.class,
            () -> LzwDecompressor.decompress(new ByteArrayInputStream("hello".getBytes()), out, null, 0));
        assertEquals("Invalid input magic number.", e.getMessage());
    }

    @Test
    public void littleEndianWriterWritesLowByteFirst() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        LittleEndianWriter w = new LittleEndianWriter() {
            public void writeRange(byte[] buffer, int offset, int length) { bytes.write(buffer, offset, length); }
            public byte[] getBytes() { return bytes.toByteArray(); }
        };
        // writeByte keeps only the low 8 bits, so 0x1FF writes ff; each wider value goes out low
        // byte first, and 1.0f is its IEEE 754 bits 3f800000 in reverse order.
        w.writeByte(0x1FF);
        w.writeShort(0x1234);
        w.writeInt24(0x123456);
        w.writeInt(0x01020304);
        w.writeLong(0x0102030405060708L);
        w.writeFloat(1.0f);
        // writeString returns the count of bytes written, two for é in UTF-8.
        assertEquals(2, w.writeString("\u00e9", StandardCharsets.UTF_8));
        assertArrayEquals(hex("ff3412563412040302010807060504030201" + "0000803f" + "c3a9"), w.getBytes());
    }

    @Test
    public void intStackGrowsAndPopsLastFirst() {
        // The stack starts with room for 2 and must grow to hold 5; pop gives back the last value
        // pushed first.
        IntStack s = new IntStack(2);
        for (int i = 1; i <= 5; i++) s.push(i);
        assertEquals(5, s.getSize());
        assertEquals(5, s.pop());
        assertEquals(4, s.pop());
        s.clear();
        assertTrue(s.isEmpty());
        // A stack made with no room still grows on its first push.
        s = new IntStack(0);
        s.push(7);
        assertEquals(7, s.pop());
    }

    @Test
    public void charsetTextBufferCountsUtf8BytesAndClones() throws Exception {
        CharsetTextBuffer t = new CharsetTextBuffer("label", "a\u00f1b", "latin1");
        // Although the encoding name is latin1, size counts UTF-8 bytes: one each for a and b and
        // two for ñ, giving 4; getBytes(1, 2) takes the two bytes of ñ after the a.
        assertEquals(4, t.size());
        assertArrayEquals("\u00f1".getBytes(StandardCharsets.UTF_8), t.getBytes(1, 2));
        // clone gives a distinct object that keeps the same text and encoding.
        CharsetTextBuffer copy = (CharsetTextBuffer) t.clone();
        assertNotSame(t, copy);
        assertEquals("a\u00f1b", copy.getText());
        assertEquals("latin1", copy.getEncoding());
    }

    @Test
    public void encodedFieldBuilderJoinsAndEncodesOnOneLine() {
        EncodedFieldBuilder b = new EncodedFieldBuilder();
        // encodeTuple puts its last argument first and joins the three with NUL characters.
        assertEquals("c\0a\0b", b.encodeTuple("a", "b", "c"));
        b.encoding = 1;
        String longField = new String(new char[100]).replace('\0', 'x');
        String encoded = b.encodeTuple(longField, "b", "c");
        // MIME Base64 breaks lines at 76 characters; encoding 1 strips the breaks.
        assertFalse(encoded.contains("\n") || encoded.contains("\r"));
        // The plain decoder, which refuses line breaks, must give back the tuple with the last
        // field first.
        assertEquals("c\0" + longField + "\0b", new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
    }

    @Test
    public void rttEstimatorSmoothsSamplesAndSubtractsAckDelay() {
        RttEstimator r = new RttEstimator();
        assertEquals(997, r.getTimeout(0));
        r.update(100, 0);
        assertEquals(325, r.getTimeout(25));
        // 200 less the 30 ACK delay is 170: variance against the previous smoothed 100,
        // (3*50+70)/4 = 55, then smoothed (7*100+170)/8 = 108.
        r.update(200, 30);
        assertEquals(108, r.getSmoothedRtt());
        assertEquals(55, r.getRttVar());
        // getLatestRtt keeps the raw sample, 200, not the sample less the ACK delay.
        assertEquals(200, r.getLatestRtt());
        // Steady samples bring the variance to 0, which is no sample-less fallback: 40 + 1.
        r = new RttEstimator();
        for (int i = 0; i < 10; i++)
            r.update(40, 0);
        assertEquals(41, r.getTimeout(0));
    }

    @Test
    public void intendedRecipientPacketReadsAndWritesItsBytes() throws Exception {
        // A 22-byte packet: first byte 0xE3, version 4, then 20 bytes of i*13; the fingerprint
        // text starts 1A2734 because bytes 2, 3 and 4 hold 26, 39 and 52.
        byte[] wire = new byte[22];
        wire[0] = (byte) 0xE3;
        wire[1] = 4;
        for (int i = 2; i < wire.length; i++) wire[i] = (byte) (i * 13);
        IntendedRecipientPacket p = new IntendedRecipientPacket(false);
        // read returns the 22 bytes it consumed, the body is the 20 after the first two, and write
        // gives all 22 back.
        assertEquals(22, p.read(wire, 0));
        assertEquals(20, p.getLength());
        assertArrayEquals(Arrays.copyOfRange(wire, 2, 22), p.toBytes());
        ByteBuilder out = new ByteBuilder();
        p.write(out);
        assertArrayEquals(wire, out.getBytes());
        assertTrue(p.toString(), p.toString().startsWith("Packet 35 (v4)\r\n\t\t\tVersion: 4\r\n\t\t\tIntended Recipient Fingerprint: 1A2734"));
        // With 0xC2 as the first byte, read refuses the same data.
        wire[0] = (byte) 0xC2;
        assertThrows(CryptoException.class, () -> new IntendedRecipientPacket(false).read(wire, 0));
    }

    @Test
    public void versionNegotiationPacketReadsAndWritesItsBytes() {
        byte[] wire = hex("c300000000" + "02aabb" + "0101" + "00000001" + "ff00001d");
        VersionNegotiationPacket p = new VersionNegotiationPacket();
        p.readBody(new PacketBuffer(wire), new PacketContext());
        // The last two 4-byte groups of the input come back as the supported versions 1 and
        // 0xff00001d, and length holds the count of bytes read, the whole input.
        assertArrayEquals(new long[] {1, 0xff00001dL}, p.getSupportedVersions());
        assertEquals(wire.length, p.length);
        PacketBuffer out = new PacketBuffer();
        p.writeBody(out, new PacketContext());
        assertArrayEquals(wire, out.toByteArray());
        assertEquals("[VERSION_NEG] Version(0x00000000), DCID(aabb), SCID(01), SupportedVers(0x00000001, 0xff00001d)", p.toString());
    }

    /** A preamble header with one required and one optional field. */
    static class Preamble extends RnifMessage {
        String version;

        Preamble() {
            super(null, "Preamble");
        }

        @Override
        protected void processHeader() throws CryptoException {
            // Passing true makes VersionIdentifier required; getSelectedValue then gives the value
            // just checked.
            checkField("VersionIdentifier", true);
            version = getSelectedValue();
        }

        /**
         * Each field is written after its label, so the absent optional Urgent field leaves its
         * label with no value.
         */
        String write() throws CryptoException {
            HeaderWriter w = new HeaderWriter();
            writeValue(w, "VersionIdentifier: ");
            writeField(w, "VersionIdentifier", true);
            writeValue(w, "\r\nUrgent: ");
            writeField(w, "Urgent", false);
            return w.toString();
        }
    }

    @Test
    public void rnifMessageWritesTheHeaderItRead() throws Exception {
        Preamble p = new Preamble();
        p.readHeader("VersionIdentifier: V02.00\r\n", true);
        String text = p.write();
        assertEquals("VersionIdentifier: V02.00\r\nUrgent: ", text);
        Preamble back = new Preamble();
        back.readHeader(text, true);
        assertEquals("V02.00", back.version);
        // A header without the required field fails with code 3007 and a message naming the header
        // and the field.
        CryptoException e = assertThrows(CryptoException.class, () -> new Preamble().readHeader("Urgent: Yes", false));
        assertEquals(3007, e.code);
        assertEquals("Preamble header is missing the required field \"VersionIdentifier\".", e.getMessage());
    }

    @Test
    public void compoundStageParsesAndWritesItsSections() throws Exception {
        byte[] wire = hex("00000003" + "6f6e65" + "00000000" + "00000005" + "7468726565" + "00000030");
        CompoundStage c = new CompoundStage();
        // parse returns the count of bytes it used, all of the input here, and write must give the
        // same bytes back.
        assertEquals(wire.length, c.parse(wire, 0));
        assertArrayEquals("three".getBytes(), c.partThree.data);
        OutputBuffer out = new OutputBuffer();
        c.write(out);
        assertArrayEquals(wire, out.toByteArray());
        // Cut inside the third section: parsing stops after the second.
        CompoundStage cut = new CompoundStage();
        // Cut to 14 bytes, parsing stops at 11: 4+3 bytes for the first section and 4 for the
        // empty second, since only 3 bytes of the third's 4-byte length remain.
        assertEquals(11, cut.parse(Arrays.copyOf(wire, 14), 0));
        assertFalse(cut.partThree.valid);
        // Changing the final byte from 0x30 to 49, which is 0x31, makes parse return -1.
        wire[wire.length - 1] = 49;
        assertEquals(-1, new CompoundStage().parse(wire, 0));
    }
}
