/*
 * Checks the JDBC layer on SQL without tables. Each test gets a fresh connection from
 * DriverManager with only an access token, and the connection is closed after the test. The tests
 * cover Statement and PreparedStatement execution and ResultSet getters with their conversions and
 * null tracking. They also cover result and parameter metadata, SQL states for errors, maxRows,
 * and closing on completion.
 */
package EldaTec;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Statements and prepared statements run no-table SQL through the engine, and result sets read it. */
public class StatementTest {
  private Connection conn;

  @Before
  public void connect() throws Exception {
    conn = DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=abc");
  }

  @After
  public void close() throws Exception {
    conn.close();
  }

  @Test
  public void selectsExpressionsWithMetadata() throws Exception {
    Statement st = conn.createStatement();
    // execute returns true for a result set, so the update count is -1.
    assertTrue(st.execute("SELECT 1 + 2 AS three, 'a' AS s, CASE WHEN 1 > 2 THEN 'x' ELSE 'y' END AS c"));
    assertEquals(-1, st.getUpdateCount());
    ResultSet rs = st.getResultSet();
    assertTrue(rs.next());
    // Labels match regardless of case, so THREE finds three, while getColumnLabel keeps the alias
    // as written.
    assertEquals(3, rs.getInt("THREE"));
    assertEquals("a", rs.getString(2));
    assertEquals("y", rs.getString("c"));
    assertFalse(rs.next());
    ResultSetMetaData md = rs.getMetaData();
    assertEquals(3, md.getColumnCount());
    assertEquals("three", md.getColumnLabel(1));
    assertTrue(md.isSigned(1));
    assertEquals(Types.VARCHAR, md.getColumnType(2));
    assertEquals("VARCHAR", md.getColumnTypeName(3));
    assertEquals(String.class.getName(), md.getColumnClassName(3));
    // getMoreResults moves past the only result and closes the current result set, as isClosed
    // then shows.
    assertFalse(st.getMoreResults());
    assertTrue(rs.isClosed());
    try {
      // executeUpdate refuses a statement that produces a result set.
      st.executeUpdate("SELECT 1 AS x");
      fail();
    } catch (SQLException e) {
      assertTrue(e.getMessage().contains("result set"));
    }
  }

  @Test
  public void preparedStatementBindsParameters() throws Exception {
    // Both the ? in the select list and the ? as the CASE operand count, giving two parameters.
    PreparedStatement ps = conn.prepareStatement("SELECT ? AS p, CASE ? WHEN 1 THEN 'one' ELSE 'other' END AS q");
    assertEquals(2, ps.getParameterMetaData().getParameterCount());
    ps.setInt(1, 7);
    ps.setInt(2, 1);
    ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    assertEquals(7, rs.getInt("p"));
    assertEquals("one", rs.getString("q"));
    // The same statement is rebound with a string, and the parameter type reported below follows
    // the value bound last, VARCHAR.
    ps.setString(1, "z");
    ps.setInt(2, 2);
    rs = ps.executeQuery();
    assertTrue(rs.next());
    assertEquals("z", rs.getString(1));
    assertEquals("other", rs.getString(2));
    assertEquals(Types.VARCHAR, ps.getParameterMetaData().getParameterType(1));
    // After clearParameters, executing fails with SQLState 07001 because the parameters are
    // unbound.
    ps.clearParameters();
    try {
      ps.execute();
      fail();
    } catch (SQLException e) {
      assertEquals("07001", e.getSQLState());
    }
    // prepareCall gives the same statement class; the call escape's `?` is its parameter.
    assertEquals(1, conn.prepareCall("{call UploadImage(?)}").getParameterMetaData().getParameterCount());
  }

  @Test
  public void syntaxErrorSaysWhere() throws Exception {
    try {
      // "SELECT 1 AS x FROM " is 19 characters, so WHERE starts at column 20, counting from 1.
      conn.createStatement().executeQuery("SELECT 1 AS x FROM WHERE");
      fail();
    } catch (SQLException e) {
      assertEquals("42000", e.getSQLState());
      assertTrue(e.getMessage(), e.getMessage().contains("line 1, column 20, near 'WHERE'"));
    }
    try {
      // The unterminated string is reported at its opening quote, at column 8.
      conn.createStatement().executeQuery("SELECT 'open");
      fail();
    } catch (SQLException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("line 1, column 8, near '''"));
    }
  }

  @Test
  public void gettersConvertAndReportNull() throws Exception {
    ResultSet rs = conn.createStatement().executeQuery(
        "SELECT '12' AS t, 2.5 AS d, NULL AS n, 'true' AS b, '2024-01-05 10:20:30' AS ts, '2024-01-05' AS dt, 'abc' AS w");
    assertTrue(rs.next());
    assertEquals(12, rs.getInt("t"));
    assertEquals(12L, rs.getLong("t"));
    assertEquals(new BigDecimal("2.5"), rs.getBigDecimal("d"));
    assertEquals(2, rs.getInt("d"));
    assertEquals(2.5, rs.getDouble("d"), 0);
    assertEquals("2.5", rs.getString("d"));
    assertTrue(rs.getBoolean("b"));
    assertEquals(Timestamp.valueOf("2024-01-05 10:20:30"), rs.getTimestamp("ts"));
    assertEquals("2024-01-05", rs.getDate("dt").toString());
    assertArrayEquals("abc".getBytes("UTF-8"), rs.getBytes("w"));
    assertEquals(Integer.valueOf(12), rs.getObject("t", Integer.class));
    // A SQL NULL reads as the type's zero value through getInt; wasNull tells it apart, and
    // getObject with a class gives null.
    assertEquals(0, rs.getInt("n"));
    assertTrue(rs.wasNull());
    assertNull(rs.getString("n"));
    assertFalse(rs.getBoolean("n"));
    assertNull(rs.getObject("n", Integer.class));
    assertEquals("abc", rs.getString("w"));
    // wasNull reflects only the most recent getter call.
    assertFalse(rs.wasNull());
    try {
      rs.getInt("w");
      fail();
    } catch (SQLException e) {
      // Text that is not a number fails to convert instead of reading as 0.
      assertTrue(e.getMessage().contains("Cannot convert 'abc'"));
    }
    try {
      rs.getString("missing");
      fail();
    } catch (SQLException e) {
      // An unknown column label is reported with SQLState 42S22.
      assertEquals("42S22", e.getSQLState());
    }
  }

  @Test
  public void statementLimitsAndClosesWithItsRows() throws Exception {
    Statement st = conn.createStatement();
    // maxRows of 1 cuts the two-row UNION ALL to one row, so the first row is also the last.
    st.setMaxRows(1);
    // With closeOnCompletion set, closing the only result set closes the statement too.
    st.closeOnCompletion();
    ResultSet rs = st.executeQuery("SELECT 1 AS x UNION ALL SELECT 2 AS x");
    assertTrue(rs.isBeforeFirst());
    assertTrue(rs.next());
    assertTrue(rs.isLast());
    assertFalse(rs.next());
    assertTrue(rs.isAfterLast());
    // A query has no generated keys, and getGeneratedKeys gives an empty result set.
    assertFalse(st.getGeneratedKeys().next());
    rs.close();
    assertTrue(st.isClosed());
  }
}
