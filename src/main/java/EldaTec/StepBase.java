package EldaTec;

/**
 * A step of an operation, made in two stages: initStage takes from the context the operation the
 * step works on (its "operation" object) as the state, and start runs the step on it.
 */
public abstract class StepBase {
    protected StepHandler handler;
    protected Object state;

    public StepBase(QueryContext ctx) throws QueryException {
        // initStage runs inside this constructor, so a subclass override runs before that
        // subclass's own field initializers.
        initStage(ctx);
    }

    public void initStage(QueryContext ctx) throws QueryException {
        state = ctx.getObject("operation");
        // A null or absent operation fails this test too.
        if (!(state instanceof RestRequest.OperationHandle))
            throw Messages.error("The step has no operation to run.");
    }

    public abstract void start() throws QueryException;
}
