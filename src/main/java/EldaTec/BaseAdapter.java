package EldaTec;

/**
 * The base of an adapter from rows of type W to a result of type R, with state of type S,
 * made with its settings.
 */
abstract class BaseAdapter<W, S, R> {
    /** The settings the adapter was made with. */
    protected final AdapterConfig config;

    protected BaseAdapter(AdapterConfig config) {
        this.config = config;
    }
}
