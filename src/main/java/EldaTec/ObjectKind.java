package EldaTec;

/**
 * An enumeration of the special object kinds.
 */
enum ObjectKind {

    /**
     * A table.
     */
    TABLE,

    /**
     * A function.
     */
    FUNCTION,

    /**
     * A procedure.
     */
    PROCEDURE
}
