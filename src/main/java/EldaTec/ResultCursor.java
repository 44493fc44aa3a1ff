package EldaTec;

/**
 * A position over rows that may still be arriving.
 */
public interface ResultCursor {

    /** Moves to the 0-based row; false when there is no such row. */
    boolean tryAcquireAt(int position) throws Exception;

    /** The 0-based row the cursor is on; -1 before the first. */
    int position() throws Exception;

    /** Caps the rows the cursor gives (0 for no cap). */
    void setLimit(int rows) throws Exception;

    /**
     * How many rows the cursor gives; once setLimit has set a cap, at most that many.
     */
    int size() throws Exception;

    /**
     * True when the cursor gives no rows at all.
     */
    boolean isEmpty() throws Exception;

    /** True once the cursor has passed the last row. */
    boolean isDone() throws Exception;
}
