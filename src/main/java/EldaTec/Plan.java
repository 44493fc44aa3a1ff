package EldaTec;

/**
 * How a statement will run: whether its table's op can run the whole of it, and if not, the
 * context of the first clause it cannot, whose mocker gives the statement to fetch instead.
 */
public class Plan {
    private final boolean supported;
    private final PlanContext context;

    /**
     * A plan without a context; Planner.plan builds it this way for a statement the op runs whole.
     */
    public Plan(boolean supported) {
        this(supported, null);
    }

    public Plan(boolean supported, PlanContext context) {
        this.supported = supported;
        this.context = context;
    }

    public boolean isSupported() {
        return supported;
    }

    /** The clause the op cannot run, or null when it runs the whole statement. */
    public PlanContext getContext() {
        return context;
    }
}
