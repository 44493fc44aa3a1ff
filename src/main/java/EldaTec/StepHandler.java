package EldaTec;

/**
 * Runs a step of an operation: sends the request of the operation it is given, and of each page
 * that follows, through the API's HTTP layer; the rows gather in the operation.
 */
class StepHandler {
    private final QueryContext context;

    StepHandler(QueryContext context) throws QueryException {
        this.context = context;
    }

    void run(Object state) throws QueryException {
        // The cast holds for states StepBase.initStage has checked; any other object throws
        // ClassCastException.
        RestRequest.fetchAll(LinkedInPagedRequest::new, context, (RestRequest.OperationHandle) state);
    }
}
