package EldaTec;

/**
 * Where a name was found in a statement; a rewritten name has none.
 */
final class Location {
}
