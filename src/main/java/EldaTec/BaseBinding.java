package EldaTec;

/**
 * The base of a binding between requests of type Q and responses of type R, with state of type S.
 * Nothing reads the query builder it is made for, so it keeps none.
 */
abstract class BaseBinding<Q, S, R> {
    /**
     * Subclasses still pass their context, but this constructor ignores it.
     */
    protected BaseBinding(BindingContext context) {
    }
}
