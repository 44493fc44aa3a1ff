package EldaTec;

/** Collects the text a header writes. */
public class HeaderWriter {

    private final StringBuilder text = new StringBuilder();

    public void write(String value) {
        text.append(value);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
