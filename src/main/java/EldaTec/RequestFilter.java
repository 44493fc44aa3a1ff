package EldaTec;

abstract class RequestFilter implements ExpressionHandler{
    /**
     * Returns no batch by default.
     */
    public ResultBatch fetch(Column query, ExecutionContext ctx) throws Exception{
        return null;
    }
    /**
     * Updates nothing by default.
     */
    public boolean update(Column query, ExecutionContext ctx) {
        return false;
    }
}
