package EldaTec;

/**
 * The category of a ConnectorError.
 */
public enum ErrorType {
    /** A failed HTTP call. */
    HTTP
}
