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

/** Job 12: pooled connections handed out by the pool data source; job 13: the session's log file. */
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
    ds.setURL("jdbc:linkedinads:Pagesize=2");
    Properties info = new Properties();
    info.setProperty("OAuthAccessToken", "standin-token");
    ds.setProperties(info);
    PooledConnection pooled = ds.getPooledConnection();
    final List<String> heard = new ArrayList<String>();
    pooled.addConnectionEventListener(new ConnectionEventListener() {
      public void connectionClosed(ConnectionEvent event) { heard.add("closed"); }
      public void connectionErrorOccurred(ConnectionEvent event) { heard.add("error:" + event.getSQLException().getMessage()); }
    });
    Connection logical = pooled.getConnection();
    assertEquals(3, count(logical.createStatement().executeQuery("SELECT Id FROM Accounts")));
    try {
      logical.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
      fail();
    } catch (SQLException e) {
      assertTrue(heard.get(0).startsWith("error:"));
    }
    heard.clear();
    logical.close();
    assertEquals("[closed]", heard.toString());
    // the physical connection stays open and the pool hands out the same handle again
    assertSame(logical, pooled.getConnection());
    assertEquals(3, count(logical.createStatement().executeQuery("SELECT Id FROM Accounts")));
    pooled.close();
    assertTrue(logical.isClosed());
  }

  /** Runs one query on a connection that logs to the given file. */
  private File logOneQuery(String name, String settings) throws Exception {
    File log = new File(folder.getRoot(), name);
    Connection c = DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=standin-token;Logfile=" + log + ";" + settings);
    count(c.createStatement().executeQuery("SELECT Name FROM Accounts WHERE Status = 'ACTIVE'"));
    c.close();
    return log;
  }

  @Test
  public void queryWritesItsSqlAndRequestsToTheLogFile() throws Exception {
    List<String> quiet = Files.readAllLines(logOneQuery("v1.log", "Verbosity=1").toPath());
    List<String> verbose = Files.readAllLines(logOneQuery("v3.log", "Verbosity=3").toPath());
    assertTrue(quiet.toString(), quiet.toString().contains("SELECT Name FROM Accounts WHERE Status = 'ACTIVE'"));
    assertFalse(quiet.toString().contains("/rest/adAccounts"));
    assertTrue(verbose.toString(), verbose.toString().contains("GET https://api.linkedin.com/rest/adAccounts"));
    assertTrue(verbose.size() > quiet.size());
    for (int i = 0; i < 3; i++)
      logOneQuery("r.log", "Verbosity=3;MaxLogFileSize=500;MaxLogFileCount=2");
    assertEquals(2, folder.getRoot().listFiles((dir, name) -> name.startsWith("r")).length);
  }
}
