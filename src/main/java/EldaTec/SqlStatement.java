package EldaTec;

import java.util.Hashtable;

/**
 * The parse of one SQL text: its kind, its statement and how many {@code ?} parameters it has;
 * the properties carry values the stages of one execution hand each other.
 */
public class SqlStatement {
    private final StatementType type;
    private final TempTableDef statement;
    private final int parameterCount;
    /**
     * Hashtable throws NullPointerException on a null key or value, so a stage cannot store null
     * here; it has to remove the key instead.
     */
    private final Hashtable<String, Object> properties = new Hashtable<>();

    public SqlStatement(StatementType type, TempTableDef statement, int parameterCount) {
        this.type = type;
        this.statement = statement;
        this.parameterCount = parameterCount;
    }

    public StatementType getType() {
        return type;
    }

    /** A Select for SELECT; for the others the target, columns and WHERE say what to do. */
    public TempTableDef getStatement() {
        return statement;
    }

    /** True for EXEC, EXECUTE, CALL and {call ...}. */
    public boolean isProcedureCall() {
        return type == StatementType.EXECUTE;
    }

    public int getParameterCount() {
        return parameterCount;
    }

    /**
     * This is the live map itself, so every stage of the execution sees what the others wrote.
     */
    public Hashtable<String, Object> getProperties() {
        return properties;
    }
}
