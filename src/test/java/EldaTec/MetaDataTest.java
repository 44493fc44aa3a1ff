/*
 * Reads DatabaseMetaData through one connection opened before all tests. It checks tables, views,
 * columns, keys, indexes and procedure parameters against fixed expected values, then checks the
 * script attributes that TypeItem.load exposes for single tables and procedures. The column helper
 * drains a result set into a list of one column's strings, so most checks compare lists or their
 * toString. The tests only read metadata from the shared connection, and each builds its own
 * result sets.
 */
package EldaTec;

import static org.junit.Assert.*;

import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Database metadata from the schema scripts, through DriverManager. */
public class MetaDataTest {
  private static DatabaseMetaData meta;

  @BeforeClass
  public static void connect() throws Exception {
    // DriverManager picks the driver by the jdbc:linkedinads: URL prefix; only the metadata object
    // is kept.
    meta = DriverManager.getConnection("jdbc:linkedinads:OAuthAccessToken=abc").getMetaData();
  }

  /**
   * Advances the cursor to the end, so the result set cannot be read again after this call.
   */
  private static List<String> column(ResultSet rs, String name) throws Exception {
    List<String> values = new ArrayList<String>();
    while (rs.next())
      values.add(rs.getString(name));
    return values;
  }

  @Test
  public void listsTablesAndViewsWithTypes() throws Exception {
    // Per JDBC, a null type array asks for every table type, and the pattern % matches every name.
    ResultSet rs = meta.getTables(null, null, "%", null);
    int tables = 0, views = 0;
    List<String> names = new ArrayList<String>();
    while (rs.next()) {
      names.add(rs.getString("TABLE_NAME"));
      if (rs.getString("TABLE_TYPE").equals("TABLE"))
        tables++;
      else if (rs.getString("TABLE_TYPE").equals("VIEW"))
        views++;
      assertEquals("LinkedInAds", rs.getString("TABLE_SCHEM"));
    }
    // 37 entries in all, each either a TABLE or a VIEW, and internal tables such as
    // sys_extensionColumns are not among them.
    assertEquals(37, names.size());
    assertEquals(37, tables + views);
    assertTrue(names.contains("Accounts") && names.contains("Degrees"));
    assertFalse(names.contains("sys_extensionColumns"));
    // Asking for VIEW alone must give as many rows as the VIEW rows counted in the full listing.
    assertEquals(column(meta.getTables(null, null, null, new String[] {"VIEW"}), "TABLE_NAME").size(), views);
    // another catalog holds nothing
    assertFalse(meta.getTables("Other", null, "%", null).next());
  }

  @Test
  public void patternNarrowsTables() throws Exception {
    // The % after Camp matches any suffix, so both Campaigns and CampaignGroups come back.
    List<String> names = column(meta.getTables(null, null, "Camp%", null), "TABLE_NAME");
    assertTrue(names.contains("Campaigns") && names.contains("CampaignGroups"));
    for (String n : names)
      assertTrue(n, n.startsWith("Camp"));
    // LinkedIn% matches the LinkedInAds schema, and _ matches one character. The lowercase sk_lls
    // still finds Skills, so matching here ignores case.
    assertEquals("[Skills]", column(meta.getTables(null, "LinkedIn%", "sk_lls", null), "TABLE_NAME").toString());
    // An escaped underscore is a literal _, and no table name starts with Camp_, so nothing
    // matches.
    assertTrue(column(meta.getTables(null, null, "Camp\\_%", null), "TABLE_NAME").isEmpty());
  }

  @Test
  public void campaignColumnsHaveTypesAndIdKey() throws Exception {
    ResultSet rs = meta.getColumns(null, null, "Campaigns", "%");
    boolean sawId = false, sawStart = false;
    int ordinal = 0;
    while (rs.next()) {
      // Ordinal positions must run 1, 2, 3 and so on, in the order the rows arrive.
      assertEquals(++ordinal, rs.getInt("ORDINAL_POSITION"));
      if (rs.getString("COLUMN_NAME").equals("Id")) {
        sawId = true;
        assertEquals(Types.VARCHAR, rs.getInt("DATA_TYPE"));
        // The key column Id is reported as a non-nullable VARCHAR, even though its remark calls it
        // numerical.
        assertEquals(DatabaseMetaData.columnNoNulls, rs.getInt("NULLABLE"));
        assertEquals("Unique numerical identifier assigned to the campaign.", rs.getString("REMARKS"));
      }
      if (rs.getString("COLUMN_NAME").equals("ScheduleStartTime")) {
        sawStart = true;
        assertEquals(Types.TIMESTAMP, rs.getInt("DATA_TYPE"));
        assertEquals("YES", rs.getString("IS_NULLABLE"));
      }
    }
    assertTrue(sawId && sawStart);
    // The table name is given in lower case and still matches Campaigns, whose only key column is
    // Id.
    assertEquals("[Id]", column(meta.getPrimaryKeys(null, null, "campaigns"), "COLUMN_NAME").toString());
  }

  @Test
  public void keysAreIndexesAndReferencesAreForeignKeys() throws Exception {
    // With unique=false and approximate=true, the composite key comes back as one index,
    // PK_AccountUsers, with AccountURN first and UserURN second by ordinal.
    ResultSet rs = meta.getIndexInfo(null, null, "AccountUsers", false, true);
    List<String> index = new ArrayList<String>();
    while (rs.next())
      index.add(rs.getString("INDEX_NAME") + " " + rs.getShort("ORDINAL_POSITION") + " " + rs.getString("COLUMN_NAME"));
    assertEquals("[PK_AccountUsers 1 AccountURN, PK_AccountUsers 2 UserURN]", index.toString());
    // Forms has exactly one foreign key: its Account column refers to Accounts.Id, under the key
    // name PK_Accounts.
    rs = meta.getImportedKeys(null, null, "Forms");
    assertTrue(rs.next());
    assertEquals("Accounts.Id PK_Accounts Forms.Account", rs.getString("PKTABLE_NAME") + "." + rs.getString("PKCOLUMN_NAME") + " "
        + rs.getString("PK_NAME") + " " + rs.getString("FKTABLE_NAME") + "." + rs.getString("FKCOLUMN_NAME"));
    assertFalse(rs.next());
    // The three tables that refer to Accounts are expected in the order JDBC sorts exported keys,
    // by referencing table name.
    assertEquals("[AdFormResponses, DMPSegments, Forms]", column(meta.getExportedKeys(null, null, "Accounts"), "FKTABLE_NAME").toString());
  }

  @Test
  public void uploadImageParametersHaveDirections() throws Exception {
    // The listing includes UploadImage but leaves out system procedures such as
    // SYS_CLEARMETADATACACHE.
    List<String> procedures = column(meta.getProcedures(null, null, "%"), "PROCEDURE_NAME");
    assertTrue(procedures.contains("UploadImage"));
    assertFalse(procedures.contains("SYS_CLEARMETADATACACHE"));
    ResultSet rs = meta.getProcedureColumns(null, null, "UploadImage", null);
    List<String> seen = new ArrayList<String>();
    while (rs.next())
      seen.add(rs.getString("COLUMN_NAME") + ":" + rs.getShort("COLUMN_TYPE") + ":" + rs.getShort("NULLABLE"));
    assertTrue(seen.toString(), seen.contains("AccountURN:" + DatabaseMetaData.procedureColumnIn + ":" + DatabaseMetaData.procedureNoNulls));
    assertTrue(seen.contains("OwnerURN:" + DatabaseMetaData.procedureColumnIn + ":" + DatabaseMetaData.procedureNullable));
    assertTrue(seen.contains("ImageURN:" + DatabaseMetaData.procedureColumnResult + ":" + DatabaseMetaData.procedureNullable));
    // Seven rows in all, counting the result column ImageURN along with the inputs.
    assertEquals(7, seen.size());
  }

  @Test
  public void scriptAttributesReadBackThroughTypeItem() throws Exception {
    // Tables are loaded with false and the procedures UploadImage and Sys_ClearMetadataCache with
    // true. The lowercase "campaigns" still loads Campaigns.
    TypeItem campaigns = TypeItem.load("campaigns", false);
    assertEquals("Campaigns", campaigns.getName());
    // Attribute keys keep their namespace prefix, such as other: or info:; relativexPath has none.
    assertEquals("/json/elements/", campaigns.getAttribute("relativexPath"));
    assertEquals("true", campaigns.getAttribute("other:isDeletable"));
    // getOperation maps an action name such as merge, GET or POST to the operation that handles
    // it.
    assertEquals("linkedinadsadoUpdate", campaigns.getOperation("merge"));
    ColumnDescriptor group = campaigns.findColumn("campaigngroup");
    assertEquals("campaignGroup", group.getAttribute("other:internalname"));
    assertEquals("sponsoredCampaignGroup", group.getAttribute("other:internalfiltername"));
    assertEquals("NOT_DECLARED", campaigns.findColumn("PoliticalIntent").getAttribute("info:default"));
    // Column 0 of Campaigns, Id, is flagged as key.
    assertTrue(campaigns.getColumn(0).isKey());
    // a script without namespace declarations; one that spells the name other:internalName
    assertEquals("defaultLocalizedName/value", TypeItem.load("GeoLocations", false).findColumn("Name").getAttribute("other:internalname"));
    assertEquals("firstMessageContent", TypeItem.load("ConversationCreatives", false).findColumn("FirstActionURN").getAttribute("other:internalname"));
    TypeItem upload = TypeItem.load("UploadImage", true);
    assertEquals("UploadImage", upload.getAttribute("operationName"));
    assertEquals("linkedinadsadoExecuteOperation", upload.getOperation("GET"));
    assertEquals("true", upload.findColumn("AccountURN").getAttribute("info:required"));
    assertEquals("coreClearMetadataCache", TypeItem.load("Sys_ClearMetadataCache", true).getOperation("POST"));
    // An unknown name gives null rather than an exception.
    assertNull(TypeItem.load("NoSuchTable", false));
  }
}
