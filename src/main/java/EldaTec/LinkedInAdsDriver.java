/*
 * Registers a JDBC driver that accepts URLs with either of two driver prefixes, optionally
 * preceded by a product alias, and turns them into open connections. connect strips the prefix and
 * merges the caller's Properties with settings parsed from the rest of the URL into two tables: a
 * resolved table shaped by a product definition, with defaults filled in, and a raw table. It
 * hands both tables to ConnectionRegistry and wraps the returned settings in a
 * LinkedInAdsConnection. getPropertyInfo lists the configurable properties for tools, preferring a
 * value found in the URL over one in the Properties argument. Property keys are compared in
 * lowercase throughout.
 */
package EldaTec;

import cdata.jdbc.linkedinads.LinkedInAdsConnection;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

public class LinkedInAdsDriver extends BaseDriver implements Driver {
  /**
   * Each alias is compared with the lowercased URL, so only an alias written in lowercase can
   * match. The loops over this array in acceptsURL, connect and getPropertyInfo all start at index
   * 1, so the entry at index 0 is never tried as a URL prefix.
   */
  private static final String[] productAliases = ProductCatalog.aliases;

  /**
   * When set, this value fills the rtk key of a connection whose resolved properties hold no rtk
   * or an empty one. A non-empty rtk from the caller is kept. The field is public and static, so a
   * value set here applies to every connection opened afterwards, whichever driver instance opens
   * it.
   */
  public static String runtimeKey;

  // DriverManager only instantiates the driver it finds through META-INF/services; it is usable
  // once it registers itself.
  static {
    try {
      java.sql.DriverManager.registerDriver(new LinkedInAdsDriver());
    } catch (SQLException e) {
      // Wrapping the failure in ExceptionInInitializerError makes class initialization fail. The
      // driver class is then unusable in this class loader, and later references to it raise
      // NoClassDefFoundError instead of returning a half-registered driver.
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Has no work of its own; this class declares no instance fields, so the instance the static
   * block registers and any other instance behave alike.
   */
  public LinkedInAdsDriver() throws SQLException {
  }

  @Override
  public boolean acceptsURL(String url) throws SQLException {
    // Read again on every call, so a change to this setting affects the next URL test.
    // Boolean.parseBoolean yields true only for the text true, in any case; with the default text
    // false, the short prefix is admitted.
    boolean useCDataPrefixOnly = Boolean.parseBoolean(StringUtil.getSetting("cdata.jdbc.useCDataPrefixOnly", "false"));

    // A null or empty URL is rejected before any string call, so lowercasing below never sees
    // null.
    if (url == null || url.isEmpty())
      return false;
    
    // Lowercasing makes every prefix test in this method case-insensitive. A URL whose prefix is
    // written in capitals passes exactly as the lowercase form does.
    url = url.toLowerCase();
    // The long prefix is accepted regardless of the setting; the short prefix only while the
    // setting is false. For example, with the setting true, a URL starting with the short prefix
    // falls through to the alias loop, and because it has no alias in front it is rejected there.
    if (url.startsWith("jdbc:cdata:linkedinads:") || (!useCDataPrefixOnly && url.startsWith("jdbc:linkedinads:")))
      return true;

    // An alias form is the alias, a colon, then either prefix. This test does not read the setting
    // above, so an alias followed by the short prefix is accepted even when the setting is true.
    for (int i = 1; i < productAliases.length; i++) {
      if (url.startsWith(productAliases[i] + ":" + "jdbc:cdata:linkedinads:") || url.startsWith(productAliases[i] + ":" + "jdbc:linkedinads:"))
        return true;
    }
    
    return false;
  }

  /**
   * Builds a fresh list on every call, so each caller gets its own copy; connect calls this twice
   * per connection, once to extend the allowed-name set and once for the JDBC-level copy pass.
   * Each name is lowercase with no spaces or underscores, the form keys take after normalization
   * in connect; a name written with a capital or underscore could never equal a normalized key.
   */
  private static ArrayList<String> getConnectionPropertyNames() {
    ArrayList<String> list = new ArrayList<String>();
      list.add("allownormalizebitasbool");
      list.add("allowreadonlycolumnsinupdate");
      list.add("appendzerosuffixtodecimal");
      list.add("booleanasbit");
      list.add("booleancolumnsize");
      list.add("cachecommandtimeout");
      list.add("cachedbhaspoolingenabled");
      list.add("cacheoptions");
      list.add("cacheschema");
      list.add("cachestatusconnection");
      list.add("cachestatusprovider");
      list.add("cachetransactionsize");
      list.add("charset");
      list.add("checkpromptmode");
      list.add("class");
      list.add("clientculture");
      list.add("connecttimeout");
      list.add("contentbidiformatstr");
      list.add("convertdatetimetogmt");
      list.add("culture");
      list.add("customizeddefaultcatalogname");
      list.add("customizeddefaultschemaname");
      list.add("customizedlog");
      list.add("database");
      list.add("datestringformat");
      list.add("datetimestringformat");
      list.add("dbtable");
      list.add("decimalroundingmode");
      list.add("defaultbinarysize");
      list.add("defaultcolumnsize");
      list.add("defaultdecimalprecision");
      list.add("defaultdecimalscale");
      list.add("defaultlongvarcharcolumnsize");
      list.add("defaulttimestampscale");
      list.add("disabletelemetry");
      list.add("driver");
      list.add("driverconfigonly");
      list.add("emptydatevalue");
      list.add("enabledscripttypes");
      list.add("enableexecspschemaonlyquery");
      list.add("enableloosecriteriaevaluation");
      list.add("enablemultipesyncs");
      list.add("enablepowerbicriteriamodifier");
      list.add("encalgo");
      list.add("enciv");
      list.add("enckey");
      list.add("enckeylen");
      list.add("excludeembeddedschemas");
      list.add("executestoredprocforschema");
      list.add("fetchsize");
      list.add("hideconnectionstringinlog");
      list.add("hidecustomerdatainexceptions");
      list.add("hideproperties");
      list.add("httpversion");
      list.add("identifierquotestring");
      list.add("ignoretypeerrors");
      list.add("ignoretypes");
      list.add("includespresultcolumns");
      list.add("includesynonyms");
      list.add("invariantdecimalstring");
      list.add("jar");
      list.add("javatruststorepassword");
      list.add("javatruststorepath");
      list.add("javatruststoreprovider");
      list.add("javatruststoretype");
      list.add("jdbcdriverclassname");
      list.add("jdbcurl");
      list.add("logprefix");
      list.add("maxbinarysize");
      list.add("maxkeycolumnsize");
      list.add("maxprecision");
      list.add("maxthreads");
      list.add("metadatabidiformatstr");
      list.add("metadatasources");
      list.add("minimumdatetime");
      list.add("oauthencryptkey");
      list.add("oauthgranttype");
      list.add("oauthrefreshcontext");
      list.add("odadriverclass");
      list.add("odajndiname");
      list.add("odapassword");
      list.add("odapropertyconfigid");
      list.add("odaurl");
      list.add("odauser");
      list.add("oemkey");
      list.add("password");
      list.add("platformsslvalidatormode");
      list.add("pli");
      list.add("preferreddateformats");
      list.add("preferredtimeformats");
      list.add("preloaddatalocation");
      list.add("prompt");
      list.add("providerpermissions");
      list.add("pwd");
      list.add("query");
      list.add("querycache");
      list.add("queryenginemode");
      list.add("refreshmetadataonschemadiscovery");
      list.add("remarksreporting");
      list.add("replaceinvaliddateswithnull");
      list.add("replaceinvalidvalueswithnull");
      list.add("replicateignoredeletederrors");
      list.add("replicateinterval");
      list.add("replicatestartdate");
      list.add("reportmetadataexceptions");
      list.add("returncatalog");
      list.add("returnschema");
      list.add("returnviewsastables");
      list.add("schemacacheduration");
      list.add("selectmethod");
      // Normalization in connect removes only spaces and underscores, so the dot survives and a
      // caller must write this key with it.
      list.add("serialization.format");
      list.add("setbigstringtryclob");
      list.add("sqldbmsname");
      list.add("sslcert");
      list.add("state");
      list.add("supportaccesslinkedmode");
      list.add("supportenhancedsql");
      list.add("supportnativedatatype");
      list.add("supportscatalogsintabledefinitions");
      list.add("supportsschemasintabledefinitions");
      list.add("testpooledconnection");
      list.add("throwskeynotfound");
      list.add("timestringformat");
      list.add("tokenstorecontext");
      list.add("transactionasbatch");
      list.add("uid");
      list.add("url");
      list.add("usecacheinaccesslinkedmode");
      list.add("usecolumnlabelascolumnname");
      list.add("useinternalsecurityapi");
      list.add("useplatformsslvalidator");
      list.add("user");
      list.add("useragent");
      list.add("userid");
      list.add("username");
      list.add("userviewsschemaname");
      list.add("validatestoredprocedureparameters");
      list.add("webservertimeout");
    return list;
  }
  
  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    // Returning null for a URL this driver does not handle follows the java.sql.Driver contract,
    // which lets DriverManager go on to try other registered drivers instead of failing.
    if (!acceptsURL(url))
      return null;

    // These names, together with the JDBC-level list added below, form the set that each
    // normalized key is checked against while validation is on. Entries must stay lowercase
    // without spaces or underscores, or a correctly spelled caller key would never match them.
    HashSet<String> connectionPropertyNames = new HashSet<String>();
    connectionPropertyNames.add("autocache"); 
    connectionPropertyNames.add("batchsize"); 
    connectionPropertyNames.add("browsableschemas"); 
    connectionPropertyNames.add("cacheconnection"); 
    connectionPropertyNames.add("cachedriver"); 
    connectionPropertyNames.add("cachelocation"); 
    connectionPropertyNames.add("cachemetadata"); 
    connectionPropertyNames.add("cachetolerance"); 
    connectionPropertyNames.add("callbackurl"); 
    connectionPropertyNames.add("connectionlifetime"); 
    connectionPropertyNames.add("connectonopen"); 
    connectionPropertyNames.add("firewallpassword"); 
    connectionPropertyNames.add("firewallport"); 
    connectionPropertyNames.add("firewallserver"); 
    connectionPropertyNames.add("firewalltype"); 
    connectionPropertyNames.add("firewalluser"); 
    connectionPropertyNames.add("initiateoauth"); 
    connectionPropertyNames.add("location"); 
    connectionPropertyNames.add("logfile"); 
    connectionPropertyNames.add("logmodules"); 
    connectionPropertyNames.add("maxlogfilecount"); 
    connectionPropertyNames.add("maxlogfilesize"); 
    connectionPropertyNames.add("maxrows"); 
    connectionPropertyNames.add("oauthaccesstoken"); 
    connectionPropertyNames.add("oauthclientid"); 
    connectionPropertyNames.add("oauthclientsecret"); 
    connectionPropertyNames.add("oauthexpiresin"); 
    connectionPropertyNames.add("oauthrefreshtoken"); 
    connectionPropertyNames.add("oauthsettingslocation"); 
    connectionPropertyNames.add("oauthtokentimestamp"); 
    connectionPropertyNames.add("oauthverifier"); 
    connectionPropertyNames.add("offline"); 
    connectionPropertyNames.add("other"); 
    connectionPropertyNames.add("pagesize"); 
    connectionPropertyNames.add("poolidletimeout"); 
    connectionPropertyNames.add("poolmaxsize"); 
    connectionPropertyNames.add("poolminsize"); 
    connectionPropertyNames.add("poolwaittime"); 
    connectionPropertyNames.add("proxyauthscheme"); 
    connectionPropertyNames.add("proxyautodetect"); 
    connectionPropertyNames.add("proxyexceptions"); 
    connectionPropertyNames.add("proxypassword"); 
    connectionPropertyNames.add("proxyport"); 
    connectionPropertyNames.add("proxyserver"); 
    connectionPropertyNames.add("proxyssltype"); 
    connectionPropertyNames.add("proxyuser"); 
    connectionPropertyNames.add("pseudocolumns"); 
    connectionPropertyNames.add("readonly"); 
    connectionPropertyNames.add("rtk"); 
    connectionPropertyNames.add("scope"); 
    connectionPropertyNames.add("sslservercert"); 
    connectionPropertyNames.add("tables"); 
    connectionPropertyNames.add("timeout"); 
    connectionPropertyNames.add("useconnectionpooling"); 
    connectionPropertyNames.add("userdefinedviews"); 
    connectionPropertyNames.add("verbosity"); 
    connectionPropertyNames.add("views"); 
    // JDBC connection properties
    for (String p : getConnectionPropertyNames()) {
        connectionPropertyNames.add(p);
    }
    
    // Stays null unless an alias URL is matched below; a null product later selects the generic
    // jdbc definition, from which only required entries are copied.
    ProductDefinition currentProduct = null;
    // Stays empty when the URL is a bare prefix with nothing after it. Such a URL fails the length
    // checks below, and the alias loop cannot match it because an alias form needs text before the
    // prefix.
    String connectionString = "";
    boolean driverConfigOnly = false;


    // The config test must come before the plain long-prefix test, because every config URL also
    // starts with the long prefix. In the other order, the remainder would keep the config segment
    // and driverConfigOnly would never be set. The config prefix is 30 characters, so the cut
    // starts at index 30, and a bare config URL gives an empty string with driverConfigOnly still
    // true.
    if (url.toLowerCase().startsWith("jdbc:cdata:linkedinads:config:")) {
      connectionString = url.substring("jdbc:cdata:linkedinads:config:".length());
      driverConfigOnly = true;
    } else if (url.toLowerCase().startsWith("jdbc:cdata:linkedinads:") && url.length() > "jdbc:cdata:linkedinads:".length()) {
      // The long prefix is 23 characters. For that prefix followed by User=Ab, substring(23)
      // leaves User=Ab with its original case, because only the test uses the lowercased URL, not
      // the cut.
      connectionString = url.substring("jdbc:cdata:linkedinads:".length());
    } else if (url.toLowerCase().startsWith("jdbc:linkedinads:") && url.length() > "jdbc:linkedinads:".length()) {
      // The short prefix is 17 characters, so the settings start at index 17 of the original URL.
      connectionString = url.substring("jdbc:linkedinads:".length()); 
    } else {
      String lowerUrl = url.toLowerCase();
      // The cut skips the alias, its colon and the prefix. For an alias of four characters, the
      // settings begin at 4 + 1 + 17 = 22 after the short prefix, and at 4 + 1 + 23 = 28 after the
      // long one. The first matching alias wins. If ProductCatalog.find returns null for it, the
      // code below handles the connection as generic.
      for (int i = 1; i < productAliases.length; i++) {
        if (lowerUrl.startsWith(productAliases[i] + ":" + "jdbc:linkedinads:")) {
          connectionString = url.substring(productAliases[i].length() + 1 + "jdbc:linkedinads:".length());
          currentProduct = ProductCatalog.find(productAliases[i]);
          break;
        } 
        
        if (lowerUrl.startsWith(productAliases[i] + ":" + "jdbc:cdata:linkedinads:")) {
          connectionString = url.substring(productAliases[i].length() + 1 + "jdbc:cdata:linkedinads:".length());
          currentProduct = ProductCatalog.find(productAliases[i]);
          break;
        } 
      } 
    } 
    
    // Validation stays on by default; only the marker handled below turns it off.
    boolean checkProperties = true;
    // This test is case-sensitive and runs after the driver prefix is stripped. For example,
    // "jdbc:linkedinads:novalidation:Key=V" gives "Key=V" with checking off. With checking off, no
    // key is passed to checkAllowedProperty in either loop.
    if (connectionString.startsWith("novalidation:")) {
      checkProperties = false;
      connectionString = connectionString.substring("novalidation:".length());
    } 
    
    // normalizedInfo is the copy of info keyed by normalized names; it feeds copyProperty and
    // later the session. rawProperties receives every key the caller gave, from info and from the
    // URL, with normalized keys and unshaped values. resolvedProperties receives what the product
    // definition shapes, including defaults.
    Properties normalizedInfo = new Properties();
    Hashtable<String, Object> rawProperties = new Hashtable<String, Object>();
    Hashtable<String, Object> resolvedProperties = new Hashtable<String, Object>();
    String key;
    // Properties from info are copied only when the registry has no definition for this connection
    // string. When a definition exists, only the values parsed from the string reach
    // resolvedProperties and rawProperties.
    if (ConnectionRegistry.instance().getDefinition(connectionString) == null) {

      // On this route info must be non-null and every key must be a String, because its key set is
      // walked directly and each key is cast.
      for (Iterator<Object> iterator = info.keySet().iterator(); iterator.hasNext(); ) {
        String originalKey = (String)iterator.next();
        // For example, a key written as OAuth Client_Id loses its space, is lowercased to
        // oauthclient_id, and below loses its underscore to become oauthclientid, the same form as
        // the allowed names.
        key = originalKey.replace(" ", "").toLowerCase();
        // A key that starts with _persist_ after spaces are removed and case is lowered keeps its
        // underscores and is never checked. For example, _Persist_Foo is stored as _persist_foo.
        if (!key.startsWith("_persist_")) {
          key = key.replace("_", "");
          if (checkProperties)
            checkAllowedProperty(connectionPropertyNames, key); 
        } 
        // The value object is stored as given, so an InputStream survives for copyProperty and
        // putPropertyValue to pass on. When two info keys normalize to the same name, such as
        // Proxy Port and proxyport, the one visited last wins, and a Properties key set has no
        // defined order.
        normalizedInfo.put(key, info.get(originalKey));
        // rawProperties keeps the caller's object as well, so it may also hold an InputStream.
        rawProperties.put(key, info.get(originalKey));
        // Raw values reach resolvedProperties directly only when an alias product was found. Under
        // the generic "jdbc" route, resolvedProperties is filled only by the copyProperty passes
        // below.
        if (currentProduct != null)
          putPropertyValue(resolvedProperties, key, normalizedInfo.get(key)); 
      } 
      
      // with the generic jdbc definitions only required properties are copied
      boolean requiredOnly = false;
      if (currentProduct == null) {
        // The generic definition is used both for the two direct prefixes and for an alias whose
        // catalog lookup gave null.
        currentProduct = ProductCatalog.find("jdbc");
        requiredOnly = true;
      } 
      // Reached only when the catalog has no generic jdbc definition either. An alias route whose
      // lookup succeeded never gets here, because currentProduct is already non-null.
      if (currentProduct == null) {
        throw new SQLException("No property definitions found for product: " + "jdbc");
      }
        

      // The loop body has no step of its own, so it relies on hasMore moving the definition to its
      // next entry. For the current entry, get(0) is the property name, lowercased here to the key
      // form, and get(3) is its default, the same positions buildPropertyInfo reads. A value the
      // caller supplied replaces the default; an entry the caller left out receives get(3) when
      // that is non-null.
      while (currentProduct.hasMore()) {
        // An entry is skipped only when the generic route is active and the entry is not required.
        // On an alias route every entry is copied, after putPropertyValue has already stored each
        // raw value, so this pass only adds defaults and rewrites present values as text.
        if (!(requiredOnly && !currentProduct.isRequired()))
          copyProperty(resolvedProperties, currentProduct.get(0), normalizedInfo, currentProduct.get(0).toLowerCase(), currentProduct.get(3)); 
      } 
      
      // JDBC-level names are copied with no default, so they appear in resolvedProperties only when
      // the caller set them. This pass runs after the product pass and can overwrite a key both
      // passes share.
      for (String propName : getConnectionPropertyNames())
          copyProperty(resolvedProperties, propName, normalizedInfo, propName.toLowerCase(), null);
    } 
    
    // Only the steps below are wrapped by ExceptionWrapper.wrap. Anything thrown earlier, such as
    // by checkAllowedProperty in the info loop or the missing-definition SQLException, reaches the
    // caller unchanged.
    try {
      // Values parsed from the connection string are applied after the info properties. On a shared
      // key they overwrite both resolvedProperties and rawProperties, so the URL takes precedence
      // over the Properties argument.
      String contents = ExceptionWrapper.readSettings(connectionString);
        // The settings text from readSettings is split into key and value pairs. The raw text
        // itself, contents, is also handed to the registry below.
        Hashtable<String, String> parsed = FilterHelper.parse(contents);
        for(Enumeration<String> e = parsed.keys(); e.hasMoreElements(); ) {
          key = e.nextElement();
          // Values are trimmed before storage, so a parsed value of " a " becomes "a". Keys then
          // get the same normalization as info keys, so a URL may write a property with spaces,
          // underscores or capitals and still match an allowed name.
          String val = parsed.get(key).trim();
          key = key.replace(" ", "");
          key = key.toLowerCase();
          // As with info keys, a _persist_ key keeps its underscores and skips validation.
          if (!key.startsWith("_persist_")) {
            key = key.replace("_", "");
            if (checkProperties)
              checkAllowedProperty(connectionPropertyNames, key); 
          } 
          // Unlike the info loop, parsed values go into resolvedProperties whatever the product
          // route. They are stored as trimmed Strings, never as streams.
          resolvedProperties.put(key, val);
          rawProperties.put(key, val);
        } 
      // For example, with runtimeKey set and a URL that gives RTK= with nothing after it, the key
      // normalizes to rtk and the trimmed empty value is replaced by runtimeKey; a URL that gives
      // a non-empty RTK keeps its own value.
      if (runtimeKey != null)
        if (resolvedProperties.get("rtk") == null || resolvedProperties.get("rtk").toString().isEmpty())
          resolvedProperties.put("rtk", runtimeKey);  
      
      // Stored as "driverconfigonly", matching the lowercase key format of every other entry in
      // resolvedProperties.
      if (driverConfigOnly)
        resolvedProperties.put("DriverConfigOnly".toLowerCase(), "true"); 
      // resolvedProperties carries the product-shaped, defaulted properties, and rawProperties
      // carries every raw key the caller gave. Both are passed along with the raw parsed contents.
      ConnectionSettings settings = (ConnectionSettings)ConnectionRegistry.instance().openConnection("JDBC Driver", contents, resolvedProperties, rawProperties);
      // The connection is built only from the settings object the registry returned; this method
      // keeps neither table after the call.
      LinkedInAdsConnection connection = new LinkedInAdsConnection(settings);
      // The session is initialized with normalizedInfo, the normalized copy of info. That copy is
      // empty when the registry already had a definition for the string.
      SessionContext context = ExceptionWrapper.sessionOf(connection);
      context.initialize(this, normalizedInfo);
      // The session stores the URL exactly as given, with its prefix, any alias and its settings,
      // not the stripped connection string.
      context.setUrl(url);
      return connection;
    } catch (Exception e) {
      // Every failure inside the try, including parse errors and failures from the registry or the
      // connection constructor, leaves as whatever ExceptionWrapper.wrap builds from it.
      throw ExceptionWrapper.wrap(e);
    } 
  }
  
  @Override
  public int getMajorVersion() {
    return 26;
  }
  
  @Override
  public int getMinorVersion() {
    return 0;
  }
  
  @Override
  public boolean jdbcCompliant() {
    // Under the java.sql.Driver contract, false means the driver does not claim full JDBC
    // compliance, which the contract reserves for drivers that pass the JDBC compliance tests.
    return false;
  }
  
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException {
    // A null argument is treated as empty, so each fixed entry below then reports its default text
    // unless the URL names it.
    if (properties == null)
      properties = new Properties(); 
    String connectionString = "";
    // These tests lowercase the URL, so the prefix can be in any case here; the cut still keeps
    // the rest of the URL in its original case.
    if (url.toLowerCase().startsWith("jdbc:cdata:linkedinads:") && url.length() > "jdbc:cdata:linkedinads:".length()) {
      connectionString = url.substring("jdbc:cdata:linkedinads:".length());
    } else if (url.toLowerCase().startsWith("jdbc:linkedinads:") && url.length() > "jdbc:linkedinads:".length()) {
      connectionString = url.substring("jdbc:linkedinads:".length());
    } else {
      String lowerUrl = url.toLowerCase();
      for (int i = 1; i < productAliases.length; i++) {
        // An alias URL returns the catalog definition's list at once. On that route neither the
        // properties argument nor the URL's settings affect the result.
        if (lowerUrl.startsWith(productAliases[i] + ":" + "jdbc:linkedinads:") || lowerUrl.startsWith(productAliases[i] + ":" + "jdbc:cdata:linkedinads:"))
          return buildPropertyInfo(ProductCatalog.find(productAliases[i])); 
      } 
    } 
    
    // Stays empty unless the URL starts with one of the two prefixes in lowercase. This test is
    // case-sensitive, unlike the one above, so a URL with its prefix in capitals gets only the
    // properties values and the defaults.
    Hashtable<String, String> parsed = new Hashtable<String, String>();
    if (url != null && (url.startsWith("jdbc:linkedinads:") || url.startsWith("jdbc:cdata:linkedinads:"))) {
      try {
        ParseOptions options = new ParseOptions();
        options.ignoreCase = true;
        // A failure while reading or parsing the settings is rethrown through
        // ExceptionWrapper.wrap, as in connect.
        parsed = FilterHelper.parse(ExceptionWrapper.readSettings(connectionString), options);
      } catch (Exception e) {
        throw ExceptionWrapper.wrap(e);
      } 
    } 
    
    // Each entry maps a lookup key to a holder seeded with the URL's value, required false and no
    // description; a fixed block below that finds its key here takes over that holder.
    Hashtable<String, ConnectionProperty> urlProperties = new Hashtable<String, ConnectionProperty>();
    String key;
    // Two URL keys that differ only by spaces end up as one entry, and the one enumerated later
    // replaces the other.
    for(Enumeration<String> e = parsed.keys(); e.hasMoreElements(); ) {
        key = e.nextElement();
      String val = parsed.get(key).trim();
      // Keys come lower case from the parser, as the lookups below use them, and lose only spaces.
      urlProperties.put(key.replace(" ", ""), new ConnectionProperty(key, val, false, null, null));
    } 
    
    // The fixed blocks below append to this list in their written order, from InitiateOAuth to
    // UserDefinedViews, so the returned array has the same order. Only URL keys that match a fixed
    // entry appear in the result; any other URL key is left out.
    List<ConnectionProperty> propertyList = new ArrayList<ConnectionProperty>();
    String name = "";
    String value = "";
    String description = "";
    // Each block assigns choices and required anew, so no entry's settings carry over into the
    // next.
    String[] choices = null;
    String required = "";

		// Every block follows one pattern: the value comes from properties under the lowercase
		// name, with the second argument as the default. Properties.getProperty is case-sensitive,
		// so a key spelled InitiateOAuth in the argument is not found, unlike connect, which
		// normalizes its info keys.
		name = "InitiateOAuth";
		value = properties.getProperty("initiateoauth", "OFF");
		description = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
		// Splitting this comma list gives three choices. For the blocks whose choice text is
		// empty, splitting gives a single empty string, which the length test below turns into
		// null choices.
		choices = "OFF,REFRESH,GETANDREFRESH".split(",");
		required = "false";
        // Folds any text into true or false: false in any case stays false, and every other text,
        // including an empty or misspelled one, becomes true. The holder's boolean is then derived
        // from this text.
        required = "" + !required.equalsIgnoreCase("FALSE");
		// When the URL named this property, its holder is reused, so the value trimmed from the
		// URL wins over both the properties argument and the default. The name, description,
		// required flag and choices are overwritten in place.
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      // The holder was created with the parser's key as its name; this replaces that key with the
      // display spelling.
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			// Only the length is tested, so a list with a single real choice would also be
			// reported as null, just like the empty list.
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			// Without a URL entry, a new holder is built from the properties value or the default.
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "OAuthClientId";
		value = properties.getProperty("oauthclientid", "");
		description = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
		choices = "".split(",");
		// Marked required even though its default is empty text, so when neither source sets it,
		// the listing reports a required property with an empty value.
		required = "true";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "OAuthClientSecret";
		// The value is copied into the listing exactly as the caller gave it; nothing here hides
		// or shortens it.
		value = properties.getProperty("oauthclientsecret", "");
		description = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
		choices = "".split(",");
		required = "true";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "OAuthAccessToken";
		value = properties.getProperty("oauthaccesstoken", "");
		description = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
		choices = "".split(",");
		// Required like the client ID and secret, and defaulting to empty text in the same way.
		required = "true";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "OAuthSettingsLocation";
		// The default path is returned as literal text; nothing in this method expands the
		// %APPDATA% part or checks that the path exists.
		value = properties.getProperty("oauthsettingslocation", "%APPDATA%\\ExampleVendor\\LinkedInAds Data Provider\\OAuthSettings.txt");
		description = "Specifies the location of the settings file where OAuth values are saved.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "CallbackURL";
		value = properties.getProperty("callbackurl", "");
		description = "Identifies the URL users return to after authenticating to LinkedIn Marketing Solutions via OAuth (Custom OAuth applications only).";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Scope";
		// The commas here belong to the default value, not to the choice list. The choices string
		// is empty, so this entry reports no choices even though its default looks like a list.
		value = properties.getProperty("scope", "r_basicprofile,r_emailaddress,r_organization_social,w_organization_social,rw_ads,r_ads,r_ads_reporting,r_marketing_leadgen_automation,r_organization_admin");
		description = "A specific scope that the user requires the access token.";
		choices = "".split(",");
		// The last required entry in this listing; every entry that follows is optional.
		required = "true";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "OAuthVerifier";
		// Defaults to empty text and is optional; this method does not check its relation to other
		// properties that the description mentions.
		value = properties.getProperty("oauthverifier", "");
		description = "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "OAuthRefreshToken";
		value = properties.getProperty("oauthrefreshtoken", "");
		description = "Specifies the OAuth refresh token used to request a new access token after the original has expired.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "OAuthExpiresIn";
		value = properties.getProperty("oauthexpiresin", "");
		description = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "OAuthTokenTimestamp";
		value = properties.getProperty("oauthtokentimestamp", "");
		// Reported as whatever text the caller supplied; this method does not read or check a
		// timestamp.
		description = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "SSLServerCert";
		value = properties.getProperty("sslservercert", "");
		description = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "FirewallType";
		// Defaults to NONE, which is the first of the four choices split from the list below.
		value = properties.getProperty("firewalltype", "NONE");
		description = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
		choices = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "FirewallServer";
		value = properties.getProperty("firewallserver", "");
		description = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "FirewallPort";
		// Every default is text, because DriverPropertyInfo.value is a String; 0 is neither parsed
		// nor range-checked here.
		value = properties.getProperty("firewallport", "0");
		description = "Specifies the TCP port to be used for a proxy-based firewall.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "FirewallUser";
		value = properties.getProperty("firewalluser", "");
		description = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "FirewallPassword";
		value = properties.getProperty("firewallpassword", "");
		description = "Specifies the password of the user account authenticating to a proxy-based firewall.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ProxyAutoDetect";
		// Boolean-style defaults keep their own spelling, False here and false for Readonly, and
		// get no choice list, so a tool sees them as free text.
		value = properties.getProperty("proxyautodetect", "False");
		description = "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ProxyServer";
		value = properties.getProperty("proxyserver", "");
		description = "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ProxyPort";
		// For example, URL settings with ProxyPort=8080 and a properties argument with
		// proxyport=3128 give 8080; with neither, the entry reports 80.
		value = properties.getProperty("proxyport", "80");
		description = "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ProxyAuthScheme";
		value = properties.getProperty("proxyauthscheme", "BASIC");
		description = "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
		// Five choices with BASIC, the default, first; the value comes back as given even when it
		// is not among them.
		choices = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ProxyUser";
		value = properties.getProperty("proxyuser", "");
		description = "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ProxyPassword";
		value = properties.getProperty("proxypassword", "");
		description = "Specifies the password of the user specified in the ProxyUser connection property.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ProxySSLType";
		value = properties.getProperty("proxyssltype", "AUTO");
		description = "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
		// Four choices with AUTO, the default, first.
		choices = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ProxyExceptions";
		value = properties.getProperty("proxyexceptions", "");
		// The semicolon-separated value stays one string; it is not split into choices.
		description = "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Logfile";
		value = properties.getProperty("logfile", "");
		description = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Verbosity";
		// The default 1 is text, and the range in the description is not enforced here.
		value = properties.getProperty("verbosity", "1");
		description = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "LogModules";
		value = properties.getProperty("logmodules", "");
		description = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "MaxLogFileSize";
		// The unit is part of the default text, 100MB, and is passed on unparsed.
		value = properties.getProperty("maxlogfilesize", "100MB");
		description = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "MaxLogFileCount";
		// The default -1 is reported as text, like every other numeric default here.
		value = properties.getProperty("maxlogfilecount", "-1");
		description = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Location";
		// Another literal path default; it is not expanded or resolved against a working directory
		// here.
		value = properties.getProperty("location", "%APPDATA%\\ExampleVendor\\LinkedInAds Data Provider\\Schema");
		description = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "BrowsableSchemas";
		value = properties.getProperty("browsableschemas", "");
		// Any example in a description is plain text and has no effect on the value or choices.
		description = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Tables";
		value = properties.getProperty("tables", "");
		description = "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Views";
		value = properties.getProperty("views", "");
		description = "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "AutoCache";
		// Like the other toggles, AutoCache reports its value as text and is not checked against
		// True or False.
		value = properties.getProperty("autocache", "False");
		description = "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "CacheDriver";
		value = properties.getProperty("cachedriver", "");
		description = "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "CacheConnection";
		value = properties.getProperty("cacheconnection", "");
		description = "Specifies the connection string for the specified cache database.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "CacheLocation";
		// Shares the %APPDATA% text prefix with Location and OAuthSettingsLocation; all three are
		// listed unexpanded.
		value = properties.getProperty("cachelocation", "%APPDATA%\\ExampleVendor\\LinkedInAds Data Provider");
		description = "Specifies the path to the cache when caching to a file.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "CacheTolerance";
		// Defaults to 600 as text; this listing does not check whether AutoCache is set, although
		// the description links the two.
		value = properties.getProperty("cachetolerance", "600");
		description = "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Offline";
		value = properties.getProperty("offline", "False");
		description = "Gets the data from the specified cache database instead of live LinkedIn Marketing Solutions data.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "CacheMetadata";
		value = properties.getProperty("cachemetadata", "False");
		description = "Determines whether the provider caches table metadata to a file-based cache database.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "BatchSize";
		value = properties.getProperty("batchsize", "0");
		description = "Specifies the maximum number of rows included in each batch submitted during batch operations.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ConnectionLifeTime";
		// The default 0 is text, passed on unchanged like FirewallPort and BatchSize.
		value = properties.getProperty("connectionlifetime", "0");
		description = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "ConnectOnOpen";
		value = properties.getProperty("connectonopen", "False");
		description = "Specifies whether the provider establishes a connection to LinkedIn Marketing Solutions immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "MaxRows";
		value = properties.getProperty("maxrows", "-1");
		description = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Other";
		value = properties.getProperty("other", "");
		description = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		// The lookup key is the lowercased name, pagesize, so this entry needs pagesize in
		// properties and matches the URL key once lowercased.
		name = "Pagesize";
		value = properties.getProperty("pagesize", "100");
		description = "Specifies the maximum number of records per page the provider returns when requesting data from LinkedIn Marketing Solutions.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "PoolIdleTimeout";
		// Pool entries are listed independently; nothing here checks that UseConnectionPooling is
		// on or that PoolMinSize is below PoolMaxSize.
		value = properties.getProperty("poolidletimeout", "60");
		description = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "PoolMaxSize";
		value = properties.getProperty("poolmaxsize", "100");
		description = "Specifies the maximum number of connections allowed in the connection pool.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "PoolMinSize";
		value = properties.getProperty("poolminsize", "1");
		description = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "PoolWaitTime";
		value = properties.getProperty("poolwaittime", "60");
		description = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "PseudoColumns";
		value = properties.getProperty("pseudocolumns", "");
		description = "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Readonly";
		value = properties.getProperty("readonly", "false");
		description = "Toggles read-only access to LinkedIn Marketing Solutions from the provider.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		// Listed like any other entry. This method never reads runtimeKey, so that field's value
		// does not appear in the listing.
		name = "RTK";
		value = properties.getProperty("rtk", "");
		description = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "Timeout";
		value = properties.getProperty("timeout", "60");
		description = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		name = "UseConnectionPooling";
		value = properties.getProperty("useconnectionpooling", "False");
		description = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		// The last fixed entry, so it is always the last element of the returned array on this
		// route.
		name = "UserDefinedViews";
		value = properties.getProperty("userdefinedviews", "");
		description = "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
		choices = "".split(",");
		required = "false";
        required = "" + !required.equalsIgnoreCase("FALSE");
		if (urlProperties.containsKey(name.toLowerCase()))
		{
      ConnectionProperty currentValue = urlProperties.get(name.toLowerCase());
      currentValue.description = description;
      currentValue.name = name;
      currentValue.required = required.toUpperCase().equalsIgnoreCase("TRUE");
			currentValue.choices = choices.length == 1 ? null : choices;
			propertyList.add(currentValue);
		}
		else
		{
			propertyList.add(new ConnectionProperty(name, value, required.toUpperCase()
			.equalsIgnoreCase("TRUE"), description, choices.length == 1 ? null : choices));
		}
		// Turns each holder into a DriverPropertyInfo, in list order.
		List<DriverPropertyInfo> finalList = new ArrayList<DriverPropertyInfo>();
		for (int i = 0; i < propertyList.size(); i++) {
			ConnectionProperty cp = propertyList.get(i);
			name = cp.name;
			if (name.equalsIgnoreCase("user")) { name += " "; }
                        else if (name.equalsIgnoreCase("password")) { name += " "; }
			finalList.add(createPropertyInfo(name, cp.value, cp.required, cp.description, cp.choices));
		}
		// A zero-length array argument lets toArray allocate a result sized to the list.
		return finalList.toArray(new DriverPropertyInfo[0]);
  }
  
  /**
   * Walks the definition entry by entry, as connect does, relying on hasMore to advance. Each
   * entry's default, get(3), becomes the reported value, and get(5) becomes its description.
   * Choices come from get(4) only when it holds a comma: A,B gives two choices, while a lone A
   * gives none, so a single-choice list is reported as null.
   */
  private DriverPropertyInfo[] buildPropertyInfo(ProductDefinition pd) {
    List<DriverPropertyInfo> properties = new ArrayList<DriverPropertyInfo>();
    while (pd.hasMore()) {
      String choiceText = pd.get(4);
      String[] choices = (choiceText.indexOf(",") > -1) ? choiceText.split(",") : null;
      properties.add(createPropertyInfo(pd.get(0), pd.get(3), pd.isRequired(), pd.get(5), choices));
    } 
    return properties.toArray(new DriverPropertyInfo[properties.size()]);
  }
  
  /**
   * Copies one property from source into target under key. Supplied values win over def, and a
   * null def adds nothing.
   */
  private static void copyProperty(Hashtable<String, Object> target, String name, Properties source, String key, String def) {
    // Properties extends Hashtable, which rejects null values, so whenever containsKey is true,
    // val is non-null and the toString below cannot fail.
    Object val = source.get(key);
    // The CustomizedLog key is copied only when present, and as the original object: never as text
    // and never from def.
    if (StringUtil.matches("CustomizedLog", key)) {
      if (source.containsKey(key)) {
        target.put(key, val);
      }
    } else if (val instanceof InputStream) {
      target.put(key, val);
    } else if (source.containsKey(key)) {
      target.put(key, val.toString());
    } else if (def != null) {
      target.put(key, def);
    } 
  }
  
  /**
   * Same conversion as copyProperty but without a default. val must be non-null, which holds for
   * values read back from a Properties entry that exists.
   */
  private static void putPropertyValue(Hashtable<String, Object> target, String key, Object val) {
    if (val instanceof InputStream) {
      target.put(key, val);
    } else {
      target.put(key, val.toString());
    } 
  }
  
  private DriverPropertyInfo createPropertyInfo(String name, String value, boolean required, String description, String[] choices) {
    // The value is assigned after construction, so the result carries the five fields exactly as
    // passed, with choices possibly null.
    DriverPropertyInfo pi = new DriverPropertyInfo(name, null);
    pi.value = value;
    pi.required = required;
    pi.description = description;
    pi.choices = choices;
    return pi;
  }
  
  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    // Callers get an unchecked UnsupportedOperationException, so a catch written only for
    // SQLFeatureNotSupportedException does not catch it.
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  /**
   * This inner class is a mutable holder used only while building getPropertyInfo's result.
   * Entries taken from urlProperties are changed in place before being listed.
   */
  class ConnectionProperty
  {
    /**
     * For a URL-seeded holder this starts as the parser's key and becomes the display name when a
     * fixed block takes it over.
     */
    public String name = null;
    public String value = null;
    /**
     * URL-seeded holders start with false here and a null description until a fixed block sets
     * both.
     */
    public boolean required = false;
    public String description = null;
    /**
     * null means the value is free text; otherwise it holds the allowed values in the order they
     * were split.
     */
    public String[] choices = null;
    
    public ConnectionProperty(String name, String value, boolean required, String description, String[] choices) {
      this.name = name;
      this.value = value;
      this.required = required;
      this.description = description;
      this.choices = choices;
    }
  }
}
