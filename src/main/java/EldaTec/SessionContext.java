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
  private String url;
  private MessageLogger logger;
  /**
   * The engine is built before connection and settings are assigned, so its constructor must not
   * read them.
   */
  private final SqlEngine engine = new LinkedInAdsEngine(this);

  public SessionContext(Connection connection, ConnectionSettings settings) {
    this.connection = connection;
    this.settings = settings;
  }

  /** Opens the session for the driver with the caller's normalized properties. */
  public void initialize(Driver driver, Properties properties) throws Exception {
    this.driver = driver;
    // Without a Logfile there is no logger. log() then writes nothing, and attachLog(true) leaves
    // the thread with no logger.
    if (!StringUtil.isNullOrEmpty(getProperty("Logfile"))) {
      // Mode 5 is the writer that takes Verbosity, MaxLogFileSize and MaxLogFileCount.
      logger = new MessageLogger("LinkedInAds", getProperty("Logfile"), 5);
      logger.setExtra(new LogWriterOptions(getProperty("Verbosity"), getProperty("MaxLogFileSize"), getProperty("MaxLogFileCount")));
      logger.setTags(getProperty("LogModules"));
    }
    // Written after the logger is set up, so the open message reaches the file.
    log(1, "Connection opened.");
  }

  /** Writes a message to the session's log, when it has one; level is the least Verbosity that shows it. */
  public void log(int level, String message) {
    if (logger != null)
      logger.log(level, message);
  }

  /** Makes the session's log the one engine code on this thread writes to, or none with false. */
  public void attachLog(boolean attach) {
    // execute() attaches before each statement and detaches in a finally block, so the thread
    // keeps no logger once a statement ends.
    Logging.setLogger(attach ? logger : null);
  }

  /** Ends the session: what is queued for the log is written. */
  public void close() {
    log(1, "Connection closed.");
    // The flush comes after the close message, so that message is written too; the engine is
    // closed last.
    if (logger != null)
      logger.flush();
    engine.close();
  }

  /** The engine that runs this session's statements. */
  public SqlEngine getEngine() {
    return engine;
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

  public ConnectionSettings getSettings() {
    return settings;
  }
}
