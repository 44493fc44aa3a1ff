package EldaTec;

/**
 * A forward-only walk over objects: advance moves to the next one, getCurrent gives it.
 */
interface Cursor {
    /** Moves to the next object; false when there is none. */
    boolean advance();

    /**
     * The object that advance last moved to.
     */
    Object getCurrent();
}
