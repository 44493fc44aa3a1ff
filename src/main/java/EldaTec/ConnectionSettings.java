package EldaTec;

import java.util.Hashtable;

/**
 * What one connect call resolved: the connection's properties, keyed by lower-case name without
 * spaces or underscores.
 */
public class ConnectionSettings {
  private final Hashtable<String, Object> properties;

  ConnectionSettings(Hashtable<String, Object> properties) {
    this.properties = properties;
  }

  /** A property's value as text, or null when it is not set. */
  public String getProperty(String name) {
    // The asked name is normalized as the keys are stored: "OAuth Client_Id" looks up
    // "oauthclientid".
    Object value = properties.get(name.replace(" ", "").replace("_", "").toLowerCase());
    return value == null ? null : value.toString();
  }
}
