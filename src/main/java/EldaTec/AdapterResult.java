package EldaTec;

/**
 * The result an adapter makes.
 */
class AdapterResult {
}
