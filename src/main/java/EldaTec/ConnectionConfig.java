package EldaTec;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties of a connection (OAuthAccessToken, OAuthClientId, Scope ...), read by name
 * without regard to case.
 */
public class ConnectionConfig {
    private final Map<String, String> properties = new HashMap<String, String>();

    public ConnectionConfig(Map<String, String> properties) {
        for (Map.Entry<String, String> property : properties.entrySet())
            this.properties.put(property.getKey().toLowerCase(), property.getValue());
    }

    public String getProperty(String name) {
        return properties.get(name.toLowerCase());
    }
}
