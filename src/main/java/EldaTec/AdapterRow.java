package EldaTec;

/**
 * A row an adapter reads.
 */
class AdapterRow {
}
