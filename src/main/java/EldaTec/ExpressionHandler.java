package EldaTec;

/**
 * Fetches or updates the rows a query column stands for, in the execution it runs in.
 */
interface ExpressionHandler {
    /** The rows of the query, or null when the handler has none. */
    ResultBatch fetch(Column query, ExecutionContext ctx) throws Exception;

    /** Whether the handler updated the rows of the query. */
    boolean update(Column query, ExecutionContext ctx);
}
