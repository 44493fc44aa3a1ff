package EldaTec;

/**
 * The direction of an ORDER BY item.
 */
public enum SortDirection {
    /**
     * Ascending is also what the parser gives when neither ASC nor DESC follows an item.
     */
    Asc,
    Desc
}
