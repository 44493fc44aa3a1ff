package EldaTec;

/**
 * The base of an adapter from rows of type W to a result of type R, with state of type S.
 * Nothing reads the settings it is made with, so it keeps none.
 */
abstract class BaseAdapter<W, S, R> {
    /**
     * Subclasses still pass their settings, but this constructor ignores them.
     */
    protected BaseAdapter(AdapterConfig config) {
    }
}
