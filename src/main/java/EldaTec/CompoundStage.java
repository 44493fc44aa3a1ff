package EldaTec;

/**
 * A Compound Stage part made of three sections.
 */
class CompoundStage extends BasePart {
    Section partOne;
    Section partTwo;
    Section partThree;

    /**
     * Create a new CompoundStage empty instance.
     */
    public CompoundStage() {
        partOne = new Section();
        partTwo = new Section();
        partThree = new Section();
        // Part type 48 identifies this part; write emits it after the three sections.
        partType = 48;
    }

    @Override
    public void write(OutputBuffer b) throws CryptoException {
        OutputBuffer b1 = new OutputBuffer();
        partOne.write(b1);
        partTwo.write(b1);
        partThree.write(b1);
        // The type is written last, after the sections, for readTrailer to read on parse.
        b1.putInt(partType);
        b.append(b1.toByteArray());
    }

    /**
     * Read the part contents from the input buffer.
     *
     * @param input          The input buffer
     * @param index          The offset into the input buffer
     * @return The offset indicating the first byte after this part
     */
    @Override
    protected int parse(byte[] input, int index) {
        // Parsing stops at the first invalid section and returns the offset reached so far; the
        // trailer is read only when all three are valid.
        index = partOne.read(input, index);
        if (!partOne.valid) {
            return index;
        }
        index = partTwo.read(input, index);
        if (!partTwo.valid) {
            return index;
        }
        index = partThree.read(input, index);
        if (!partThree.valid) {
            return index;
        }
        index = readTrailer(input, index);
        return index;
    }
}
