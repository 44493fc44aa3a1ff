package EldaTec;

/**
 * Provides the functionality needed to read and write an RNIF message definition.
 */

public abstract class RnifMessage extends HeaderElement {
    /**
     * Contains the value currently held by the header object.
     */
    protected String value = "";

    /**
     * Indicates whether or not a value has been written since the header was last read.
     */
    protected boolean written = false;

    private String headerName = "";
    private int version = 1;

    /**
     * The standard object initializer.
     */
    public RnifMessage(Object associate, String name) {
        // The parent receives null as its first argument, and the associate is passed through.
        super(null, associate);
        headerName = name;
    }

    /**
     * Returns the RNIF version to write out in the headers.
     */
    protected int getVersion() throws CryptoException {
        checkVersion();
        return version;
    }

    /**
     * Checks that the value of the version field is one of the supported values.
     */
    private void checkVersion() throws CryptoException {
        // Only version 0 or 1 passes this check; anything else fails with error 3004.
        if (version < 0 || version >= 2) {
            throw new CryptoException(3004, "Invalid RNIF version value.");
        }
    }

    /**
     * Takes the necessary step to read and process a selected message header.
     */
    public void readHeader(String s, boolean finish) throws CryptoException {
        // Under the lock, fields are reset and read mode is set before the parse. The subclass
        // hook runs after parsing, and the written flag is cleared last.
        synchronized (lock) {
            resetFields();
            setReadMode(true);
            value = s;

            parse(value);
            processHeader();

            // finish is called only when the caller asks for it.
            if (finish) {
                super.finish();
            }

            written = false;
        }
    }

    /**
     * Checks for the existence of a required field in the current header.
     *
     * @return Whether or not the specified field exists.
     */
    protected boolean checkField(String field, boolean required) throws CryptoException {
        synchronized (lock) {
            // A field that is found also becomes the selected field, and getSelectedValue then
            // reads it.
            if (hasField(field)) {
                selectField(field);
                return true;
            }

            // An optional missing field returns false; a required one fails with error 3007 and
            // names the header.
            if (required) {
                String msg = headerName + " header is missing the required field \"" + field + "\".";
                throw new CryptoException(3007, msg);
            }

            return false;
        }
    }

    /**
     * Writes a single field to the header.
     */
    protected void writeField(HeaderWriter stream, String field, boolean required)
            throws CryptoException {
        String value = "";

        // A missing optional field is written as an empty string, so the output position is kept.
        if (checkField(field, required)) {
            value = getSelectedValue();
        }

        stream.write(value);
    }

    /**
     * Writes a field to the header and requires a second field to be present.
     */
    protected void writeField(HeaderWriter stream, String field, String altField, boolean required)
            throws CryptoException {
        writeField(stream, field, required);
        // The second field is always required, and it is checked only after the first field has
        // been written.
        checkField(altField, true);
    }

    /**
     * Writes a value to the header.
     */
    protected void writeValue(HeaderWriter stream, String value) {
        stream.write(value);
        // Only writeValue sets the flag; writeField does not.
        written = true;
    }

    /**
     * Writes a flag field to the header.
     */
    protected void writeFlag(HeaderWriter stream, boolean flag) {
        writeValue(stream, (flag ? "Yes" : "No"));
    }

    /**
     * Performs additional processing after a header has been read.
     */
    protected abstract void processHeader() throws CryptoException;
}
