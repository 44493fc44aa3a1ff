/*
 * Checks the driver's entry points through DriverManager: which URLs it takes, connecting and
 * closing, the refusal of unknown property names, how URL values, Properties and the static
 * runtimeKey combine, the property metadata, and the connection-string parser. Session properties
 * are read back through ExceptionWrapper.sessionOf. runtimeKey is static, so its test resets it in
 * finally to keep other tests from inheriting it.
 */
package EldaTec;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

/** The driver is found by its URL, connects, and lists its properties. */
public class DriverStartTest {

  @Test
  public void connectsThroughDriverManagerAndCloses() throws Exception {
    Connection c = DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=abc;Pagesize=50");
    assertFalse(c.isClosed());
    SessionContext session = ExceptionWrapper.sessionOf(c);
    assertEquals("abc", session.getProperty("OAuthAccessToken"));
    assertEquals("jdbc:linkedinads:OAuthAccessToken=abc;Pagesize=50", session.getUrl());
    c.close();
    assertTrue(c.isClosed());
  }

  @Test
  public void refusesUnknownPropertyUnlessNoValidation() throws Exception {
    try {
      DriverManager.getConnection("jdbc:linkedinads:Foo=1");
      fail();
    } catch (SQLException e) {
      // The message is expected to name the unknown property in lower case.
      assertTrue(e.getMessage(), e.getMessage().contains("foo"));
    }
    Properties info = new Properties();
    // Proxy_Server is a known property and connects, so the later failure comes from Bar alone.
    info.setProperty("Proxy_Server", "x");
    assertNotNull(DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=abc", info));
    info.setProperty("Bar", "1");
    try {
      DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=abc", info);
      fail();
    } catch (SQLException e) {
      assertTrue(e.getMessage().contains("bar"));
    }
    // The novalidation: prefix lets the unknown Foo through.
    assertNotNull(DriverManager.getConnection("jdbc:linkedinads:novalidation:Foo=1"));
  }

  @Test
  public void urlValuesWinOverPropertiesAndRuntimeKeyFillsRtk() throws Exception {
    Properties info = new Properties();
    // Properties uses the spaced name 'OAuth Access Token' and the URL the bare one; the URL's
    // value is the one the session keeps.
    info.setProperty("OAuth Access Token", "fromInfo");
    info.setProperty("Pagesize", "10");
    LinkedInAdsDriver.runtimeKey = "key1";
    try {
      SessionContext s = ExceptionWrapper.sessionOf(DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=fromUrl", info));
      assertEquals("fromUrl", s.getProperty("oauthaccesstoken"));
      // the generic definition copies only required properties from info, with their defaults
      assertNull(s.getProperty("pagesize"));
      assertTrue(s.getProperty("scope").startsWith("r_basicprofile"));
      assertEquals("key1", s.getProperty("rtk"));
      // an RTK in the URL is kept over the runtime key
      s = ExceptionWrapper.sessionOf(DriverManager.getConnection("jdbc:linkedinads:RTK=mine"));
      assertEquals("mine", s.getProperty("rtk"));
    } finally {
      LinkedInAdsDriver.runtimeKey = null;
    }
  }

  @Test
  public void propertyInfoHasDefaultsChoicesAndUrlValues() throws Exception {
    Driver d = DriverManager.getDriver("jdbc:linkedinads:");
    // The URL's REFRESH becomes the value of InitiateOAuth, whose three choices are listed; the
    // required token has no fixed choices, and 57 properties are listed in all.
    DriverPropertyInfo[] infos = d.getPropertyInfo("jdbc:linkedinads:initiateoauth=REFRESH", null);
    DriverPropertyInfo initiate = null, token = null;
    for (DriverPropertyInfo i : infos) {
      if (i.name.equals("InitiateOAuth")) initiate = i;
      if (i.name.equals("OAuthAccessToken")) token = i;
    }
    assertEquals("REFRESH", initiate.value);
    assertArrayEquals(new String[] { "OFF", "REFRESH", "GETANDREFRESH" }, initiate.choices);
    assertTrue(token.required);
    assertNull(token.choices);
    assertEquals(57, infos.length);
  }

  @Test
  public void acceptsOnlyItsOwnUrls() throws Exception {
    LinkedInAdsDriver d = new LinkedInAdsDriver();
    // The prefix matches without regard to case; for a URL of another kind connect returns null,
    // as JDBC asks of a driver, instead of throwing.
    assertTrue(d.acceptsURL("JDBC:LinkedInAds:x=1"));
    assertFalse(d.acceptsURL("jdbc:other:"));
    assertNull(d.connect("jdbc:other:", new Properties()));
  }

  @Test
  public void connectionStringParserKeepsQuotedSeparators() throws Exception {
    // Double quotes keep ';' and '=' inside a value, two single quotes give one, spaces around the
    // '=' are trimmed, and a key without '=' maps to the empty string.
    Hashtable<String, String> parsed = FilterHelper.parse("A=1; B = \"x;y=z\" ;C='it''s';D");
    assertEquals("1", parsed.get("A"));
    assertEquals("x;y=z", parsed.get("B"));
    assertEquals("it's", parsed.get("C"));
    assertEquals("", parsed.get("D"));
    try {
      // An unclosed quote fails with a message that names its key.
      FilterHelper.parse("A=\"open");
      fail();
    } catch (Exception e) {
      assertTrue(e.getMessage().contains("A"));
    }
  }
}
