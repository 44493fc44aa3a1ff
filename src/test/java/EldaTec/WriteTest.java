package EldaTec;

import static EldaTec.StandIn.assertFails;
import static EldaTec.StandIn.run;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * INSERT, UPDATE and DELETE through DriverManager against the API stand-in (stubs/) on
 * stubs/seed.json, and the rules that refuse a write: required columns, the API's value rules, a
 * table that does not take the write, an UPDATE that does not name its row.
 */
public class WriteTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void insertCreatesACampaignWithTheDefaults() throws Exception {
        List<String> result = run("", "INSERT INTO Campaigns (AdAccountId, CampaignGroup, Name, Status, Type, DailyBudgetAmount, DailyBudgetCurrency,"
                + " Country, Language, OffsiteDeliveryEnabled, ScheduleStartTime, UnitCostAmount, UnitCostCurrency)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 501, "urn:li:sponsoredCampaignGroup:601", "Summer Ads", "DRAFT", "TEXT_AD",
                "20.00", "USD", "US", "en", false, "2024-06-01 00:00:00", "1.50", "USD");
        assertEquals("1", result.get(0));
        String id = result.get(1);
        assertEquals(Arrays.asList(id + "|Summer Ads|NOT_DECLARED|DRAFT"),
                run("", "SELECT Id, Name, PoliticalIntent, Status FROM Campaigns WHERE AdAccountId = 501 AND Name = 'Summer Ads'"));
    }

    @Test
    public void insertNeedsEveryRequiredColumn() {
        assertFails("Not enough parameters in the insert query : 'Type' is required.", "", "INSERT INTO Accounts (Name) VALUES ('New')");
        assertFails("'UserURN, Role' are required.", "", "INSERT INTO AccountUsers (AccountURN) VALUES ('urn:li:sponsoredAccount:502')");
    }

    @Test
    public void valuesTheApiRefusesAreRefused() {
        assertFails("You cannot create an ENTERPRISE Account", "", "INSERT INTO Accounts (Name, Type) VALUES ('Big', 'ENTERPRISE')");
        assertFails("Campaign Groups can be created only in status 'ACTIVE' or 'DRAFT'.", "", "INSERT INTO CampaignGroups (Name, Status) VALUES ('G', 'PAUSED')");
        assertFails("Column not found: Colour", "", "INSERT INTO Accounts (Name, Colour) VALUES ('A', 'red')");
    }

    @Test
    public void updateChangesThatCampaignOnly() throws Exception {
        assertEquals("1", run("", "UPDATE Campaigns SET Name = ? WHERE Id = ? AND AdAccountId = ?", "Renamed", "702", 501).get(0));
        assertEquals(Arrays.asList("701|Spring Text Ads|ACTIVE", "702|Renamed|PAUSED", "703|Spring Retargeting|ACTIVE"),
                run("", "SELECT Id, Name, Status FROM Campaigns WHERE AdAccountId = 501 AND Id IN ('701', '702', '703') ORDER BY Id"));
        assertFails("must name its row in WHERE by Id = value, AdAccountId = value", "", "UPDATE Campaigns SET Name = 'x' WHERE AdAccountId = 501");
    }

    @Test
    public void deleteByKey() throws Exception {
        assertEquals("1", run("", "DELETE FROM AccountUsers WHERE AccountURN = ? AND UserURN = ?", "urn:li:sponsoredAccount:501", "urn:li:person:pat01").get(0));
        assertEquals(new ArrayList<String>(), run("", "SELECT AccountURN FROM AccountUsers"));
    }

    @Test
    public void deleteByAnotherConditionFindsTheKeysFirst() throws Exception {
        run("", "INSERT INTO ThirdPartyTracking (Creative, Event, Platform, TrackingUrl) VALUES ('urn:li:sponsoredCreative:802', 'CLICK', 'DOUBLECLICK', 'https://t.example.com/c')");
        assertEquals("1", run("", "DELETE FROM ThirdPartyTracking WHERE Event = ?", "IMPRESSION").get(0));
        assertEquals(Arrays.asList("CLICK"), run("", "SELECT Event FROM ThirdPartyTracking"));
    }

    @Test
    public void aTableThatDoesNotTakeTheWriteRefusesIt() {
        assertFails("The table 'Degrees' does not support DELETE.", "", "DELETE FROM Degrees");
        assertFails("The table 'ThirdPartyTracking' does not support UPDATE.", "", "UPDATE ThirdPartyTracking SET Event = 'CLICK' WHERE Id = '901'");
    }
}
