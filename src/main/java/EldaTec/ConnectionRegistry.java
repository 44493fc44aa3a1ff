package EldaTec;

import java.util.Hashtable;

/**
 * Turns the driver's resolved properties into connection settings.
 */
public class ConnectionRegistry {
  private static final ConnectionRegistry INSTANCE = new ConnectionRegistry();

  public static ConnectionRegistry instance() {
    return INSTANCE;
  }

  /** A stored definition for a connection string; this driver keeps none, so every string is new. */
  public Object getDefinition(String connectionString) {
    return null;
  }

  /**
   * client, connectionString and rawProperties are not read; the settings keep this properties
   * table itself.
   */
  public Object openConnection(String client, String connectionString, Hashtable<String, Object> properties, Hashtable<String, Object> rawProperties) throws Exception {
    return new ConnectionSettings(properties);
  }
}
