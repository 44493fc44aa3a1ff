/*
 * Checks the pooled connection's event notifications and the per-connection log file.
 * StandIn.start() runs once before all tests. The first test follows one PooledConnection through
 * an error, a logical close that leaves the handle reusable, and the final close of the pooled
 * connection. The second opens a plain connection with Verbosity=3 and a Logfile, then reads the
 * file back.
 */
package EldaTec;

import static org.junit.Assert.*;

import cdata.jdbc.linkedinads.LinkedInAdsConnectionPoolDataSource;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Pooled connections handed out by the pool data source, and the session's log file. */
public class PooledConnectionTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void startStandIn() throws Exception {
    StandIn.start();
  }

  private static int count(ResultSet rs) throws Exception {
    int n = 0;
    while (rs.next())
      n++;
    return n;
  }

  @Test
  public void closingTheLogicalConnectionReturnsItToThePool() throws Exception {
    LinkedInAdsConnectionPoolDataSource ds = new LinkedInAdsConnectionPoolDataSource();
    // With Pagesize=2, the 3 accounts expected below need more than one page.
    ds.setURL("jdbc:linkedinads:Pagesize=2");
    Properties info = new Properties();
    info.setProperty("OAuthAccessToken", "standin-token");
    ds.setProperties(info);
    PooledConnection pooled = ds.getPooledConnection();
    final List<String> heard = new ArrayList<String>();
    pooled.addConnectionEventListener(new ConnectionEventListener() {
      public void connectionClosed(ConnectionEvent event) { heard.add("closed"); }
      // The exception's message is recorded so the catch block can check that an error event was
      // sent before the exception reached the caller.
      public void connectionErrorOccurred(ConnectionEvent event) { heard.add("error:" + event.getSQLException().getMessage()); }
    });
    Connection logical = pooled.getConnection();
    assertEquals(3, count(logical.createStatement().executeQuery("SELECT Id FROM Accounts")));
    try {
      // Serializable isolation is refused; the refusal must both throw and notify listeners with
      // an error event.
      logical.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
      fail();
    } catch (SQLException e) {
      assertTrue(heard.get(0).startsWith("error:"));
    }
    // Clearing the error entry lets the close be checked as exactly one event, closed.
    heard.clear();
    logical.close();
    assertEquals("[closed]", heard.toString());
    // the physical connection stays open and the pool hands out the same handle again
    assertSame(logical, pooled.getConnection());
    // The reused handle still runs queries after its logical close.
    assertEquals(3, count(logical.createStatement().executeQuery("SELECT Id FROM Accounts")));
    pooled.close();
    // Closing the PooledConnection closes the handle it gave out.
    assertTrue(logical.isClosed());
  }

  @Test
  public void queryWritesItsSqlAndRequestsToTheLogFile() throws Exception {
    File log = folder.newFile("driver.log");
    // Verbosity=3 must record both the SQL text and each HTTP request line in the given file.
    Connection c = DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=standin-token;Verbosity=3;Logfile=" + log);
    count(c.createStatement().executeQuery("SELECT Name FROM Accounts WHERE Status = 'ACTIVE'"));
    c.close();
    String lines = Files.readAllLines(log.toPath()).toString();
    assertTrue(lines, lines.contains("SELECT Name FROM Accounts WHERE Status = 'ACTIVE'"));
    // A request appears as its method followed by the full URL.
    assertTrue(lines, lines.contains("GET https://api.linkedin.com/rest/adAccounts"));
  }
}
