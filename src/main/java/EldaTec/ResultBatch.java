package EldaTec;

/**
 * The rows an expression handler fetches for a query.
 */
class ResultBatch {
}
