package EldaTec;

/**
 * Runs, prepares or plans query blocks; callers should check isReady first.
 */
public interface StatementExecutor {

    /**
     * Executes the statement which is equivalent to doing a plan and then executing it
     *
     * @param query         The query to execute
     * @param rows          The result data for this execution
     * @return The execution result
     */
    public Object execute(QueryBlock query, ResultData rows) throws Exception;

    /**
     * Prepares a statement object, for execution.
     *
     * @param query         The query to prepare
     * @return Prepared statement instance
     */
    public Prepared prepare(QueryBlock query) throws Exception;

    /**
     * Get a plan object for the specified statement.
     *
     * @param query         The statement to plan
     * @return A plan object
     */
    public Plan plan(QueryBlock query) throws Exception;

    /**
     * Returns a flag if the executor can be used for execution (prepare, plan, execute) according to its internal state
     */
    public boolean isReady() throws Exception;

}
