package EldaTec;

/**
 * How much data is handled at once: bufferSize units (rows, for a result set reading its data).
 */
abstract class BufferSettings {
    /**
     * Zero until something sets it.
     */
    protected int bufferSize;
}
