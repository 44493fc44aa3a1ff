package EldaTec;

import java.util.HashMap;
import java.util.Map;

/**
 * The context of one operation, shared by the op and the requests it sends: the connection
 * (attribute "connection"), the objects the statement hands the op (such as "statement" and
 * "pageprovider") and the parameters of the call.
 */
public class QueryContext {
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private final Map<String, Object> objects = new HashMap<String, Object>();
    private final Map<String, String> parameters = new HashMap<String, String>();

    /**
     * Attributes are set only here, so "connection" is the only attribute.
     */
    public QueryContext(ConnectionConfig connection) {
        attributes.put("connection", connection);
    }

    /** A session-level attribute; "connection" is the ConnectionConfig. */
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public Object getObject(String name) {
        return objects.get(name);
    }

    /**
     * Objects are looked up by their exact name, unlike parameters.
     */
    public void setObject(String name, Object value) {
        objects.put(name, value);
    }

    /** A parameter of the call (such as a procedure input), by name without regard to case. */
    public String getParameter(String name) {
        // Names are lower-cased on both set and get, so "Input" and "input" are one parameter.
        return parameters.get(name.toLowerCase());
    }

    public void setParameter(String name, String value) {
        parameters.put(name.toLowerCase(), value);
    }
}
