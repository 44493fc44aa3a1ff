package EldaTec;

/**
 * The options that steer how an operation writes rows. Each is read by its name from the table's
 * script attributes, else from the connection's properties.
 */
public enum ExecutionOption {
    /** The way a DELETE finds and removes rows; BULK_DELETE works through them in batches. */
    DeleteOptimizationBehavior,
    /** Whether every found row may be read in one lookup when the source has no delete-all call. */
    SupportDeleteAll,
    /** "General" works through the found rows in batches of the batch size. */
    BatchOperationMode
}
