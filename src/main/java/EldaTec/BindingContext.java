package EldaTec;

/**
 * The query builder a binding works for.
 */
class BindingContext {
}
