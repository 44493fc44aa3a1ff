package EldaTec;

/**
 * How a statement will run: whether its source can run the whole of it.
 */
public class Plan {
    private final boolean supported;

    public Plan(boolean supported) {
        this.supported = supported;
    }

    public boolean isSupported() {
        return supported;
    }
}
