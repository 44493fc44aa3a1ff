package EldaTec;

/**
 * The kinds of statement the parser reads.
 */
public enum StatementType {
    /**
     * SqlStatement.isProcedureCall tests only for EXECUTE.
     */
    SELECT,
    INSERT,
    UPDATE,
    DELETE,
    /** EXEC, EXECUTE, CALL and {call ...}. */
    EXECUTE
}
