package EldaTec;

import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

/**
 * One connection's session: its settings and the handles the engine needs to run statements.
 */
public class SessionContext {
  private final Connection connection;
  private final ConnectionSettings settings;
  private Driver driver;
  private Properties properties;
  private String url;

  public SessionContext(Connection connection, ConnectionSettings settings) {
    this.connection = connection;
    this.settings = settings;
  }

  /** Opens the session for the driver with the caller's normalized properties. */
  public void initialize(Driver driver, Properties properties) throws Exception {
    this.driver = driver;
    this.properties = properties;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public Driver getDriver() {
    return driver;
  }

  public Connection getConnection() {
    return connection;
  }

  /** A connection property by name (case, spaces and underscores ignored), or null. */
  public String getProperty(String name) {
    return settings.getProperty(name);
  }
}
