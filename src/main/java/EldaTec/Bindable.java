package EldaTec;

/**
 * Marks a binding: an object that ties the requests a query builder makes to their responses.
 */
interface Bindable {
}
