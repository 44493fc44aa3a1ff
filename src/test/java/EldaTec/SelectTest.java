package EldaTec;

import static EldaTec.StandIn.assertFails;
import static EldaTec.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SELECT through DriverManager against the API stand-in (stubs/) run as a child process on the
 * seed stubs/seed.json (three accounts, two ACTIVE; campaigns under account 501), and the rules
 * by which AdsQueryBuilder puts a WHERE clause and the page size into the request URL.
 */
public class SelectTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        // Any process from an earlier class is replaced, so every write starts again from the
        // seed.
        StandIn.start();
    }

    /** The AdsQueryBuilder of a SELECT with the given Pagesize. */
    private static AdsQueryBuilder builder(String sql, String pageSize) throws Exception {
        Select select = (Select) SqlParser.parse(sql).getStatement();
        TypeItem table = TypeItem.load(select.getTarget().getName(), false);
        AdsQueryBuilder query = new AdsQueryBuilder();
        // The page size is set before init, which builds the request from it.
        query.setPageSize(pageSize);
        query.init(select, RestFetcher.columnsOf(table), table.getName(), StatementType.SELECT);
        return query;
    }

    /** The URL path AdsQueryBuilder makes for a SELECT with the given Pagesize. */
    private static String url(String sql, String pageSize) throws Exception {
        AdsQueryBuilder query = builder(sql, pageSize);
        // prepareColumns runs before buildQuery, as in the driver's own order.
        query.prepareColumns();
        return query.buildQuery();
    }

    @Test
    public void pagesOfOneRowReadEveryAccount() throws Exception {
        // With one row per page, the three accounts come back only if all three pages are
        // followed.
        assertEquals(Arrays.asList("501", "502", "503"), run("Pagesize=1", "SELECT Id FROM Accounts"));
    }

    @Test
    public void statusFilterAndOrder() throws Exception {
        assertEquals(Arrays.asList("Contoso Marketing", "Northwind Ads"),
                run("Pagesize=1", "SELECT Name FROM Accounts WHERE Status = 'ACTIVE' ORDER BY Name"));
    }

    @Test
    public void campaignsOfTheAccountGiven() throws Exception {
        // The parameter binds as an int or as text alike. Account 502 has no campaigns, which
        // gives an empty result, not an error.
        assertEquals(Arrays.asList("701", "702", "703"), run("", "SELECT Id FROM Campaigns WHERE AdAccountId = ?", 501));
        assertEquals(new ArrayList<String>(), run("", "SELECT Id FROM Campaigns WHERE AdAccountId = ?", "502"));
    }

    @Test
    public void viewReads() throws Exception {
        assertEquals(Arrays.asList("Bachelor of Science", "Doctor of Philosophy", "Master of Business Administration"),
                run("Pagesize=2", "SELECT Name FROM Degrees ORDER BY Name"));
    }

    @Test
    public void postsNeedAnOrganization() {
        assertFails("OrganizationId", "", "SELECT * FROM Posts");
    }

    @Test
    public void refusedTokenGivesTheApiMessage() {
        assertFails("Invalid access token", "OAuthAccessToken=expired", "SELECT Id FROM Accounts");
    }

    @Test
    public void onlyWhatTheApiCanApplyGoesIntoTheUrl() throws Exception {
        // Only Status = 'ACTIVE' is sent. Currency stays out of the URL, and the engine filters on
        // it afterwards.
        assertEquals("adAccounts?pageSize=100&q=search&search=(status:(values:List(ACTIVE)))",
                url("SELECT Id FROM Accounts WHERE Status = 'ACTIVE' AND Currency = 'USD'", "100"));
        // Another operator, or an OR, is not sent: the engine applies it to the rows.
        for (String where : new String[] {"Status <> 'ACTIVE'", "Name LIKE 'N%'", "Status = 'ACTIVE' OR Currency = 'EUR'"})
            assertEquals(where, "adAccounts?pageSize=100&q=search", url("SELECT Id FROM Accounts WHERE " + where, "100"));
        // The filter not sent still applies to the rows. Of the three seeded accounts, only 503 is
        // not ACTIVE and in USD.
        assertEquals(Arrays.asList("503"), run("", "SELECT Id FROM Accounts WHERE Status <> 'ACTIVE' AND Currency = 'USD'"));
        // prepareQuery gives a SELECT the URL buildQuery gives it, each filter once; a sort on an
        // expression is not sent.
        String sql = "SELECT Id FROM Creatives WHERE AdAccountId = 501 AND Campaign = 701 ORDER BY Id + 1";
        AdsQueryBuilder query = builder(sql, "100");
        query.prepareQuery();
        // query.query is the URL that prepareQuery built.
        assertEquals(url(sql, "100"), query.query);
        // false means the sort is not sent, so the engine orders the rows itself.
        assertFalse(query.applySort(((Select) query.source).getOrderBy().get(0)));
    }

    @Test
    public void aPathCriterionFillsItsTemplateOrIsRequired() throws Exception {
        // AdAccountId fills the path template, giving adAccounts/501/adCampaigns.
        assertTrue(url("SELECT Id FROM Campaigns WHERE AdAccountId = 501", "10").startsWith("adAccounts/501/adCampaigns?pageSize=10&q=search"));
        for (String where : new String[] {"", " WHERE Name = 'x'"}) {
            try {
                url("SELECT Id FROM Campaigns" + where, "10");
                fail(where);
            } catch (QueryException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("AdAccountId"));
            }
        }
        try {
            url("SELECT Id FROM Campaigns WHERE AdAccountId > 501", "10");
            fail();
        } catch (QueryException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("only '=' and 'IN'"));
        }
    }

    @Test
    public void pageSizeIsKeptBetweenOneAndAThousand() throws Exception {
        // 5000 is cut to 1000 and 0 is raised to 1.
        assertEquals("adAccounts?pageSize=1000&q=search", url("SELECT Id FROM Accounts", "5000"));
        assertEquals("adAccounts?pageSize=1&q=search", url("SELECT Id FROM Accounts", "0"));
    }
}
