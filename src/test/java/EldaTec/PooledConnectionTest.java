package EldaTec;

import static org.junit.Assert.*;

import cdata.jdbc.linkedinads.LinkedInAdsConnectionPoolDataSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import org.junit.Test;

/** Job 12: pooled connections handed out by the pool data source. */
public class PooledConnectionTest {

  @Test
  public void closingTheLogicalConnectionReturnsItToThePool() throws Exception {
    LinkedInAdsConnectionPoolDataSource ds = new LinkedInAdsConnectionPoolDataSource();
    ds.setURL("jdbc:linkedinads:OAuthAccessToken=abc");
    PooledConnection pooled = ds.getPooledConnection();
    final List<String> heard = new ArrayList<String>();
    pooled.addConnectionEventListener(new ConnectionEventListener() {
      public void connectionClosed(ConnectionEvent event) { heard.add("closed"); }
      public void connectionErrorOccurred(ConnectionEvent event) { heard.add("error:" + event.getSQLException().getMessage()); }
    });
    Connection logical = pooled.getConnection();
    assertTrue(logical instanceof LogicalConnection);
    logical.close();
    assertEquals("[closed]", heard.toString());
    // the physical connection stays open and the pool hands out the same handle again
    assertSame(logical, pooled.getConnection());
    assertFalse(logical.isClosed());
    pooled.close();
    assertTrue(logical.isClosed());
  }
}
