/*
 * Pipeline step that creates its StepHandler before the base setup, and then runs that handler
 * with the step's state when it starts.
 */
package EldaTec;

public class ReportStep extends StepBase {
    public ReportStep(QueryContext ctx) throws QueryException {
        super(ctx);
    }

    @Override
    public void initStage(QueryContext ctx) throws QueryException {
        this.handler = new StepHandler(ctx);
        super.initStage(ctx);
    }

    @Override
    public void start() throws QueryException {
        this.handler.run(this.state);
    }
}
