package EldaTec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of message headers read as "Name: value" lines. parse fills the fields, which can then be
 * looked up and selected; parsing is allowed only in read mode, which finish ends.
 */
public abstract class HeaderElement {

    /** Guards the fields: the header locks on its associate, or on itself without one. */
    protected final Object lock;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private String selected;
    private boolean readMode;

    /**
     * @param parent the enclosing header; none is ever given, so it is not read
     * @param associate the object the header belongs to, or null
     */
    protected HeaderElement(HeaderElement parent, Object associate) {
        lock = associate != null ? associate : this;
    }

    protected void resetFields() {
        fields.clear();
        selected = null;
    }

    protected void setReadMode(boolean readMode) {
        this.readMode = readMode;
    }

    /** Adds the fields of text, one "Name: value" line each; blank lines are skipped. */
    protected void parse(String text) throws CryptoException {
        if (!readMode) {
            throw new CryptoException(3001, "The header is not in read mode.");
        }
        for (String line : text.split("\r?\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            int colon = line.indexOf(':');
            if (colon <= 0) {
                throw new CryptoException(3002, "Malformed header line \"" + line + "\".");
            }
            fields.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
    }

    /** Ends read mode: the header has been read in full. */
    protected void finish() {
        readMode = false;
    }

    protected boolean hasField(String name) {
        return fields.containsKey(name);
    }

    protected void selectField(String name) throws CryptoException {
        if (!fields.containsKey(name)) {
            throw new CryptoException(3005, "The header has no field \"" + name + "\".");
        }
        selected = name;
    }

    protected String getSelectedValue() throws CryptoException {
        if (selected == null) {
            throw new CryptoException(3006, "No header field is selected.");
        }
        return fields.get(selected);
    }
}
