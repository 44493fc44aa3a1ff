/*
 * Runs SQL over the Analytics, AudienceCount and BudgetPricing tables through the driver and
 * checks the returned rows, the error messages and the request path of the analytics report. The
 * server is started once in start before any test runs. Most tests call run with a connection
 * string, the SQL and positional parameters, and compare its rows, each written as column values
 * joined by '|'. fetcher and path build the analytics request directly to inspect its URL, and
 * expected dates are computed from today in UTC.
 */
package EldaTec;

import static EldaTec.StandIn.assertFails;
import static EldaTec.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Analytics, AudienceCount and BudgetPricing through DriverManager against the API stand-in on
 * stubs/seed.json, and the pivot and date-range rules of the
 * analytics request.
 */
public class AnalyticsTest {
    @BeforeClass
    public static void start() throws Exception {
        StandIn.start();
    }

    /** The analytics fetcher of a statement, its request path built. */
    private static AnalyticsReportFetcher fetcher(String sql) throws Exception {
        // Empty connection settings are enough here; the table, the parsed SELECT and the
        // statement are put on the context before configure is called, and the columns are
        // prepared before buildQuery, whose result is stored on the builder.
        QueryContext q = new QueryContext(new ConnectionConfig(new ConnectionSettings(new Hashtable<String, Object>())));
        q.setObject("table", TypeItem.load("Analytics", false));
        q.setObject("select", SqlParser.parse(sql).getStatement());
        q.setObject("statement", new SqlStatement(StatementType.SELECT, null, 0));
        AnalyticsReportFetcher f = new AnalyticsReportFetcher();
        f.configure(q);
        f.queryBuilder.prepareColumns();
        f.queryBuilder.query = f.queryBuilder.buildQuery();
        return f;
    }

    private static String path(String where) throws Exception {
        // Every path starts from an account filter of 501 and one metric, so a caller passes only
        // the extra conditions, each beginning with ' AND'.
        return fetcher("SELECT Impressions FROM Analytics WHERE Account = 501" + where).queryBuilder.getPath();
    }

    private static String daysAgo(int n) {
        // LocalDate.toString gives the yyyy-MM-dd form in which the ReportStartTime and
        // ReportEndTime parameters are passed.
        return LocalDate.now(ZoneOffset.UTC).minusDays(n).toString();
    }

    @Test
    public void campaignSumsOfAnAccountInARange() throws Exception {
        String sql = "SELECT Campaign, Impressions, Clicks FROM Analytics WHERE Account = ?";
        assertEquals(Arrays.asList("701|2100|55", "702|800|12", "703|400|9"), run("", sql + " ORDER BY Campaign", 501));
        // With a start 20 days back, campaign 702 no longer appears, while 701 and 703 keep the
        // same sums.
        assertEquals(Arrays.asList("701|2100|55", "703|400|9"), run("", sql + " AND ReportStartTime = ? ORDER BY Campaign", 501, daysAgo(20)));
        // Of the rows in this range only 701, at 2100, is above 1000 impressions, so the metric
        // condition in WHERE filters the rows.
        assertEquals(Arrays.asList("701|2100"), run("", "SELECT Campaign, Impressions FROM Analytics WHERE Account = 501 AND ReportStartTime = ? AND ReportEndTime = ? AND Impressions > 1000", daysAgo(20), daysAgo(5)));
    }

    @Test
    public void withoutAnEntityEveryAccountIsAsked() throws Exception {
        // With no Account filter the same three campaign rows come back as for account 501.
        assertEquals(Arrays.asList("701|2100", "702|800", "703|400"), run("", "SELECT Campaign, Impressions FROM Analytics ORDER BY Campaign"));
    }

    @Test
    public void longQueriesAreTunnelled() throws Exception {
        StringBuilder ids = new StringBuilder("701, 703");
        // The 300 extra ids, 1000 to 1299, match no campaign; they only make the IN list long
        // enough that the request is sent as a POST to the bare adAnalytics URL.
        for (int i = 1000; i < 1300; i++)
            ids.append(", ").append(i);
        String sql = "SELECT Campaign, Impressions FROM Analytics WHERE Campaign IN (" + ids + ") ORDER BY Campaign";
        AnalyticsReportFetcher f = fetcher(sql);
        f.prepareRequest();
        assertEquals("post", f.httpMethod);
        assertTrue(f.url, f.url.endsWith("/rest/adAnalytics?"));
        // Sent the long way, the query still gives just the rows of 701 and 703.
        assertEquals(Arrays.asList("701|2100", "703|400"), run("", sql));
    }

    @Test
    public void groupedOrRepeatedColumnsGiveTheReportsSums() throws Exception {
        List<String> report = run("", "SELECT Campaign, Impressions FROM Analytics WHERE Account = 501 ORDER BY Campaign");
        // Summing per campaign gives the same rows as the plain report, so the report already
        // holds one row per campaign.
        assertEquals(report, run("", "SELECT Campaign, SUM(Impressions) FROM Analytics WHERE Account = 501 GROUP BY Campaign ORDER BY 1"));
        assertEquals(Arrays.asList("701|701|2100", "702|702|800", "703|703|400"),
                run("", "SELECT Campaign, Campaign, Impressions FROM Analytics WHERE Account = 501 ORDER BY 1"));
        // ORDER BY C DESC sorts on the alias of the sum, giving 55, 12 and 9.
        assertEquals(Arrays.asList("701|55", "702|12", "703|9"),
                run("", "SELECT Campaign, SUM(Clicks) AS C FROM Analytics WHERE Account = 501 GROUP BY Campaign ORDER BY C DESC"));
    }

    @Test
    public void eachFetchAsksForTheColumnsItsRowsAreReadFor() throws Exception {
        // A metric only WHERE names is asked for; a filter the request takes (Account), in WHERE or ON, is no pivot.
        assertEquals(Arrays.asList("701|55"), run("", "SELECT Campaign, Clicks FROM Analytics WHERE Account = 501 AND Impressions > 1000"));
        // The product is computed on each row: 55, 12 and 9 become 110, 24 and 18.
        assertEquals(Arrays.asList("701|110", "702|24", "703|18"),
                run("", "SELECT Campaign, Clicks * 2 AS DoubleClicks FROM Analytics WHERE Account = 501 ORDER BY Campaign"));
        assertEquals(Arrays.asList("Spring Retargeting|9", "Spring Sponsored Updates|12", "Spring Text Ads|55"),
                run("", "SELECT c.Name, a.Clicks FROM Analytics a JOIN Campaigns c ON c.Id = a.Campaign WHERE a.Account = 501 AND c.AdAccountId = 501 ORDER BY c.Name"));
        // With the Account filter in the ON of a LEFT JOIN every campaign of account 501 still
        // gets its impressions; no ORDER BY is given, so the expected order is the order the rows
        // come back in.
        assertEquals(Arrays.asList("Spring Text Ads|2100", "Spring Sponsored Updates|800", "Spring Retargeting|400"),
                run("", "SELECT c.Name, a.Impressions FROM Campaigns c LEFT JOIN Analytics a ON a.Campaign = c.Id AND a.Account = 501 WHERE c.AdAccountId = 501"));
    }

    @Test
    public void metricsAndPivotsAreChecked() {
        // Each case names the start of its expected error: no metric at all, two pivots without
        // FinderMethod=statistics, a second pivot with no filter on Campaign, a pivot pair the
        // statistics finder refuses, and four pivots, more than allowed.
        assertFails("At least 1 metric", "", "SELECT * FROM Analytics");
        assertFails("At least 1 metric", "", "SELECT Campaign FROM Analytics WHERE Account = 501");
        assertFails("use FinderMethod=statistics", "", "SELECT Account, Campaign, Impressions FROM Analytics WHERE Account = 501");
        assertFails("Please add a filter on [Campaign]", "", "SELECT Campaign, MemberCompanySize, Impressions FROM Analytics WHERE Account = 501");
        assertFails("Pivot value is not correct", "", "SELECT Campaign, MemberCompanySize, Impressions FROM Analytics WHERE Account = 501 AND FinderMethod = 'statistics'");
        assertFails("Number of dimensions exceeded", "", "SELECT Campaign, Creative, Account, CampaignGroup, Impressions FROM Analytics WHERE Account = 501 AND FinderMethod = 'statistics'");
    }

    @Test
    public void pivotValuesFillTheDimensions() throws Exception {
        // Analytics: the filtered special dimension leaves the projection and takes the filter's value.
        assertEquals(Arrays.asList("701|SIZE_11_TO_50|1200", "701|SIZE_51_TO_200|900"),
                run("", "SELECT Campaign, MemberCompanySize, Impressions FROM Analytics WHERE Campaign = 701 ORDER BY Impressions DESC"));
        // Without FinderMethod the path uses the analytics finder and pivots on CAMPAIGN, the only
        // dimension selected.
        assertTrue(path("").endsWith("&q=analytics&pivot=CAMPAIGN"));
        // The mixed-case 'Statistics' is accepted, and with two pivots campaign 701 splits into
        // one row per member country while 702 and 703 keep one each.
        assertEquals(Arrays.asList("701|101165590|900", "701|103644278|1200", "702|101165590|800", "703|101165590|400"),
                run("", "SELECT Campaign, MemberCountry, Impressions FROM Analytics WHERE Account = 501 AND FinderMethod = 'Statistics' ORDER BY Campaign, MemberCountry"));
    }

    @Test
    public void dateRangeAndGranularity() throws Exception {
        LocalDate today = LocalDate.now(ZoneOffset.UTC), start = today.minusMonths(12);
        // With no date filter the range runs by month from twelve months before today to today,
        // with both ends rebuilt here from UTC dates.
        assertTrue(path("").contains(String.format("&timeGranularity=MONTHLY&dateRange=(start:(day:%d,month:%d,year:%d),end:(day:%d,month:%d,year:%d))",
                start.getDayOfMonth(), start.getMonthValue(), start.getYear(), today.getDayOfMonth(), today.getMonthValue(), today.getYear())));
        // A start alone gives a range with no end, and day and month are written without leading
        // zeros.
        assertTrue(path(" AND ReportStartTime = '2026-01-05'").contains("&dateRange=(start:(day:5,month:1,year:2026))&"));
        // The granularity is given in lower case and appears upper-cased in the path.
        assertTrue(path(" AND ReportStartTime = '2026-01-05' AND ReportEndTime = '2026-03-31' AND Granularity = 'daily'")
                .contains("&timeGranularity=DAILY&dateRange=(start:(day:5,month:1,year:2026),end:(day:31,month:3,year:2026))&"));
        // An end without a start is dropped: the default range is asked.
        assertTrue(path(" AND ReportEndTime = '2026-03-31'").contains("year:" + start.getYear() + "),end:(day:" + today.getDayOfMonth()));
    }

    @Test
    public void audienceCountOfTheTargeting() throws Exception {
        // Adding facets narrows the counts from 3 active of 4 total with no filter.
        assertEquals(Arrays.asList("3|4"), run("", "SELECT * FROM AudienceCount"));
        assertEquals(Arrays.asList("2|2"), run("", "SELECT ActiveAudience, TotalAudience FROM AudienceCount WHERE LocationId = '103644278' AND (Gender = 'MALE' OR SeniorityId = '4')"));
        // The OR of one facet's values is one entry of that facet.
        assertEquals(Arrays.asList("1|2"), run("", "SELECT * FROM AudienceCount WHERE LocationId = '101165590' AND (Gender = 'FEMALE' OR Gender = 'MALE')"));
    }

    @Test
    public void budgetPricingOfAnAccount() throws Exception {
        String sql = "SELECT SuggestedBidDefault, BidLimitsMin, BidLimitsMax, BidType FROM BudgetPricing WHERE Account = ?";
        // Without a BidType filter the CPM pricing comes back; asking for CPC gives a different
        // suggested bid with the same limits, and leaving out Account fails with an error naming
        // it.
        assertEquals(Arrays.asList("4.53|2.50|8.00|CPM"), run("", sql, 501));
        assertEquals(Arrays.asList("2.80|2.50|8.00|CPC"), run("", sql + " AND BidType = 'CPC'", 501));
        assertFails("Account", "", "SELECT * FROM BudgetPricing");
    }
}
