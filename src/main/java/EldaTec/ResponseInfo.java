package EldaTec;

import java.util.Map;

/**
 * What the API answered: the status, the headers by lower-case name and the body.
 */
public abstract class ResponseInfo {
    public abstract int getStatusCode();

    public abstract Map<String, Object> getHeaders();

    public abstract String getBody();
}
