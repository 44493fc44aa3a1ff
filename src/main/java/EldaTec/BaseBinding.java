package EldaTec;

/**
 * The base of a binding between requests of type Q and responses of type R, with state of type S,
 * made for one query builder.
 */
abstract class BaseBinding<Q, S, R> {
    /** The query builder the binding works for. */
    protected final BindingContext context;

    protected BaseBinding(BindingContext context) {
        this.context = context;
    }
}
