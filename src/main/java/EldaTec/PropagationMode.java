package EldaTec;

/**
 * How values known on one side of a join are carried to the other side's request.
 */
enum PropagationMode {
    /** The column must equal one of the known values. */
    ValuePropagation
}
