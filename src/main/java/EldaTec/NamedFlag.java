package EldaTec;

/**
 * A Named Flag represents some state that has a name, such as "Show thumbnails",
 * and a boolean flag representing whether that state is active or not (true/false).
 */
public class NamedFlag {
    /**
     * Defaults to an empty name and disabled.
     */
    private String name = "";
    private boolean enabled = false;

    /**
     * Construct an empty named flag.
     */
    public NamedFlag() {
    }

    /**
     * Construct a new named flag entry.
     */
    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Get the name of the flag entry.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the current state of the flag entry.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns a copy of this flag entry.
     */
    @Override
    public Object clone()
            throws CloneNotSupportedException {
        // Builds a new instance instead of calling super.clone, so the CloneNotSupportedException
        // is never thrown.
        return new NamedFlag(name, enabled);
    }

}
