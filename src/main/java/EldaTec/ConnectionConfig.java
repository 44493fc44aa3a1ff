package EldaTec;

/**
 * The connection as the ops and requests see it: its properties (OAuthAccessToken,
 * OAuthClientId, Scope ...), read through the settings the connect call resolved.
 */
public class ConnectionConfig {
    private final ConnectionSettings settings;

    public ConnectionConfig(ConnectionSettings settings) {
        this.settings = settings;
    }

    /**
     * Null when the property is unset; the name is matched ignoring case, spaces and underscores.
     */
    public String getProperty(String name) {
        return settings.getProperty(name);
    }
}
