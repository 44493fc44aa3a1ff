package EldaTec;

import java.util.Map;

/**
 * What the API answered: the status and the headers by lower-case name.
 */
public abstract class ResponseInfo {
    public abstract int getStatusCode();

    /**
     * Keys are lower case, so look a header up by its lower-case name. Repeated headers are joined
     * with ", ".
     */
    public abstract Map<String, Object> getHeaders();
}
