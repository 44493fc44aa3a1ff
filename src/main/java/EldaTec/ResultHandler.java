package EldaTec;

/**
 * Marks an object that turns rows into a result.
 */
interface ResultHandler {
}
