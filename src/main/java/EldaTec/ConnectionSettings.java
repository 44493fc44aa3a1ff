package EldaTec;

import java.util.Hashtable;

/**
 * What one connect call resolved: the connection string and its properties, keyed by lower-case
 * name without spaces or underscores.
 */
public class ConnectionSettings {
  private final String connectionString;
  private final Hashtable<String, Object> properties;

  ConnectionSettings(String connectionString, Hashtable<String, Object> properties) {
    this.connectionString = connectionString;
    this.properties = properties;
  }

  public String getConnectionString() {
    return connectionString;
  }

  /** A property's value as text, or null when it is not set. */
  public String getProperty(String name) {
    Object value = properties.get(name.replace(" ", "").replace("_", "").toLowerCase());
    return value == null ? null : value.toString();
  }
}
