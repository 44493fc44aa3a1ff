package EldaTec;

/**
 * A visitor over metadata nodes. Visitors nest: a helper visitor hands the nodes it finds back to
 * its parent, the visitor that does the work.
 */
abstract class AbstractVisitor {
    protected final AbstractVisitor parent;
    /** The node the outermost visit started from, when the parent knows it; else null. */
    protected final Object root;

    protected AbstractVisitor(AbstractVisitor parent, Object root) {
        this.parent = parent;
        this.root = root != null || parent == null ? root : parent.root;
    }

    public abstract void visit(MetaDataHelper meta, ExecutionContext context, VisitContext state) throws Exception;
}
