package EldaTec;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

// Schema metadata for the LinkedIn Ads provider: table and view definitions
public class LinkedInAdsSchemas {

    /**
     * Provider name (upper-case) to that provider's name index. Static, so all instances and
     * threads share it.
     */
    private static Hashtable<String, Hashtable<String, String>> providerSchemas = new Hashtable<String, Hashtable<String, String>>();
    /**
     * Provider name (upper-case) to its list of table and view definition rows; keyed the same way
     * as providerSchemas.
     */
    private static Hashtable<String, List<String[]>> columnDefinitions = new Hashtable<String, List<String[]>>();

    /**
     * Per-instance defaults stay empty unless getSchema replaces them with the shared static
     * entries.
     */
    private Hashtable<String, String> nameIndex = new Hashtable<String, String>();
    private List<String[]> rows = new ArrayList<String[]>();

    /**
     * Private so that instances come only from getSchema or getLinkedInAds.
     */
    private LinkedInAdsSchemas() {
    }


    /**
     * Case-insensitive lookup of a table name through nameIndex, whose keys are expected to be
     * upper-case. Returns the stored value, or null for a null name, an empty name or a name not
     * in the index.
     */
    public String findTableName(String tableName) {
        String actualTableName = null;

        if (tableName != null && tableName.length() > 0) {
            // toUpperCase uses the default locale, so index keys must be upper-cased the same way
            // for lookups to match.
            String normalizedName = tableName.toUpperCase();
            if (nameIndex.containsKey(normalizedName)) {
                actualTableName = nameIndex.get(normalizedName);
            }
        }

        return actualTableName;
    }


    /**
     * Returns the live row list, not a copy; callers that modify it change the shared schema data.
     */
    public List<String[]> getTableInfos() {
        return rows;
    }


    /**
     * True only when findTableName resolves the name, so null and empty names always give false.
     */
    public boolean hasTable(String tableName) {
        return (findTableName(tableName) != null);
    }


    /**
     * Returns the upper-cased index keys, not the stored table names. Hashtable enumeration order
     * is unspecified, so callers must not rely on the order of the result.
     */
    public String[] getTableNames() {
        Enumeration<String> keys = nameIndex.keys();
        // The array is sized from the current key count; the fill loop assumes the index does not
        // change while it runs.
        String[] names = new String[nameIndex.size()];

        int keyCount = 0;
        while (keys.hasMoreElements()) {
            names[keyCount++] = keys.nextElement();
        }

        return names;
    }


    /**
     * Shortcut for getSchema with the fixed provider name; subject to the same registration rule,
     * so it returns an empty schema while providerSchemas has no entry for it.
     */
    public static LinkedInAdsSchemas getLinkedInAds() throws QueryException {
        return getSchema("LinkedInAds");
    }


    /**
     * Lookup is case-insensitive: "linkedinads" and "LinkedInAds" both map to "LINKEDINADS".
     * Throws NullPointerException on a null name.
     */
    public static boolean isRegistered(String providerName) {
        String normalizedName = providerName.toUpperCase();
        return providerSchemas.containsKey(normalizedName);
    }


    /**
     * Always returns a new instance, never null. For an unknown provider the result keeps its own
     * empty index and row list, so hasTable answers false and getTableNames returns an empty array
     * instead of failing. A null providerName throws NullPointerException from toUpperCase.
     */
    public static LinkedInAdsSchemas getSchema(String providerName) throws QueryException {
        String normalizedName = providerName.toUpperCase();
        LinkedInAdsSchemas linkedInAdsSchemas = new LinkedInAdsSchemas();

        if (providerSchemas.containsKey(normalizedName)) {
            // The instance shares the static index and row list rather than copying them, so
            // changes made through one instance's getTableInfos list are seen by every later
            // getSchema result for the same provider.
            linkedInAdsSchemas.nameIndex = providerSchemas.get(normalizedName);
            // If providerSchemas has the name but columnDefinitions does not, rows becomes null
            // here and getTableInfos then returns null.
            linkedInAdsSchemas.rows = columnDefinitions.get(normalizedName);
        }

        return linkedInAdsSchemas;
    }


    /**
     * Only fills columnDefinitions; providerSchemas gets no entry here, so isRegistered and
     * getSchema still treat "LinkedInAds" as unregistered until a name index is stored under
     * "LINKEDINADS". No call to this method appears in the class, so the static maps stay empty
     * unless something invokes it.
     */
    private static void initialize() {

        List<String[]> tableDefinitions = new ArrayList<String[]>();
        // The key is upper-cased so it matches the upper-cased lookup in getSchema; storing the
        // mixed-case form would never be found.
        columnDefinitions.put("LinkedInAds".toUpperCase(), tableDefinitions);

        // The list is registered before it is filled, so the map holds the same list object that
        // addTableDefinitions appends to; rows added afterwards are visible through the map.
        addTableDefinitions(tableDefinitions);

    }


    /**
     * Each row is a flat array: element 0 is the kind ("TABLE" or "VIEW"), then name/value pairs
     * follow in order ("title", name, "description", text, then "other:" options). Readers that
     * walk pairs depend on that even count after the first element, so a new row must keep every
     * key followed by its value.
     */
    private static void addTableDefinitions(List<String[]> tableDefinitions) {

        //#region Accounts
        tableDefinitions.add(new String[]{"TABLE", "title", "Accounts", "description", "Retrieves all advertising accounts the authenticated user has access to, filtered by a specified status to help manage and monitor active or inactive accounts.",
                "other:generateUrnFromIdWithEntityType", "sponsoredAccount", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        //#endregion Accounts

        //#region AccountUsers
        tableDefinitions.add(new String[]{"TABLE", "title", "AccountUsers", "description", "Provides details about users associated with a specific LinkedIn Ads account, including their roles and permissions.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        //#endregion AccountUsers

        //#region AdFormResponses
        tableDefinitions.add(new String[]{"VIEW", "title", "AdFormResponses", "description", "Returns lead data collected through LinkedIn Lead Gen Forms, allowing you to analyze responses from forms owned by your organization.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion AdFormResponses

        //#region Analytics
        tableDefinitions.add(new String[]{"VIEW", "title", "Analytics", "description", "Delivers performance insights at the account, campaign, and creative levels, including metrics such as impressions, clicks, and engagement.",
                "other:checkMetrics", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion Analytics

        //#region AudienceCount
        tableDefinitions.add(new String[]{"VIEW", "title", "AudienceCount", "description", "Estimates the potential reach of your LinkedIn Ads campaigns based on defined targeting criteria, helping advertisers forecast audience size.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion AudienceCount

        //#region BrandLiftTests
        tableDefinitions.add(new String[]{"TABLE", "title", "BrandLiftTests", "description", "Retrieves information on brand lift tests that measure how advertising impacts brand perception within your LinkedIn Ads account.",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion BrandLiftTests

        //#region BudgetPricing
        tableDefinitions.add(new String[]{"VIEW", "title", "BudgetPricing", "description", "Provides bid and budget recommendations for campaigns, including minimum, maximum, and suggested bids based on your targeting parameters.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion BudgetPricing

        //#region CampaignGroups
        tableDefinitions.add(new String[]{"TABLE", "title", "CampaignGroups", "description", "Lists all campaign groups available to the authenticated user, filtered by status, to help organize and manage related campaigns.",
                "other:generateUrnFromIdWithEntityType", "sponsoredCampaignGroup", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        //#endregion CampaignGroups

        //#region Campaigns
        tableDefinitions.add(new String[]{"TABLE", "title", "Campaigns", "description", "Retrieves campaigns in your LinkedIn Ads account by specified status, allowing performance tracking and campaign management.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        //#endregion Campaigns

        //#region ConversationCreativeActions
        tableDefinitions.add(new String[]{"TABLE", "title", "ConversationCreativeActions", "description", "Provides data on user interactions with conversation ad creatives, including clicks and message-level engagement metrics.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
        //#endregion ConversationCreativeActions

        //#region ConversationCreatives
        tableDefinitions.add(new String[]{"TABLE", "title", "ConversationCreatives", "description", "Returns details of conversation ad creatives used in your LinkedIn Ads account, including creative content and configuration.",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion ConversationCreatives

        //#region Conversions
        tableDefinitions.add(new String[]{"TABLE", "title", "Conversions", "description", "Lists conversion events that represent valuable actions taken by users, such as form submissions or purchases, linked to your ads.",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion Conversions

        //#region Creatives
        tableDefinitions.add(new String[]{"TABLE", "title", "Creatives", "description", "Retrieves ad creative details, including identifiers, campaign references, and statuses, to support creative management and optimization.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        //#endregion Creatives

        //#region Degrees
        tableDefinitions.add(new String[]{"VIEW", "title", "Degrees", "description", "Provides standardized degree data using LinkedIn's degree taxonomy to ensure consistency across educational targeting and reporting.",
                "other:generateUrnFromIdWithEntityType", "degree", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion Degrees

        //#region DMPSegments
        tableDefinitions.add(new String[]{"TABLE", "title", "DMPSegments", "description", "Retrieve and manage LinkedIn Data Management Platform (DMP) segments for B2B audience targeting and custom audience creation across ad exchanges.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        //#endregion DMPSegments

        //#region Documents
        tableDefinitions.add(new String[]{"VIEW", "title", "Documents", "description", "Retrieves metadata for document assets uploaded to your account, including identifiers, names, and ownership details.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion Documents

        //#region EngagementRules
        tableDefinitions.add(new String[]{"VIEW", "title", "EngagementRules", "description", "Manage LinkedIn engagement retargeting rules linking DMP segments to member engagements on specific content sources within a defined time frame.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion EngagementRules

        //#region FieldsOfStudy
        tableDefinitions.add(new String[]{"VIEW", "title", "FieldsOfStudy", "description", "Provides standardized field of study data using LinkedIn's taxonomy to maintain consistency across education-related targeting.",
                "other:generateUrnFromIdWithEntityType", "fieldOfStudy", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion FieldsOfStudy

        //#region Forms
        tableDefinitions.add(new String[]{"TABLE", "title", "Forms", "description", "Retrieves forms owned by a specific account, including metadata and configuration details for LinkedIn Lead Gen Forms.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
        //#endregion Forms

        //#region GeoLocations
        tableDefinitions.add(new String[]{"VIEW", "title", "GeoLocations", "description", "Returns display names and related information for geographic identifiers (geo IDs) used in location-based targeting.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion GeoLocations

        //#region IABCategories
        tableDefinitions.add(new String[]{"VIEW", "title", "IABCategories", "description", "Provides access to standardized Interactive Advertising Bureau (IAB) categories used for audience and content classification.",
                "other:generateUrnFromIdWithEntityType", "iabCategory", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion IABCategories

        //#region Images
        tableDefinitions.add(new String[]{"TABLE", "title", "Images", "description", "Retrieves metadata for image assets in your LinkedIn Ads account, including identifiers, upload details, and ownership information.",
                "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
        //#endregion Images

        //#region Industries
        tableDefinitions.add(new String[]{"VIEW", "title", "Industries", "description", "Provides standardized industry data using LinkedIn's taxonomy to enable consistent targeting and analytics across campaigns.",
                "other:generateUrnFromIdWithEntityType", "industry", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion Industries

        //#region JobFunctions
        tableDefinitions.add(new String[]{"VIEW", "title", "JobFunctions", "description", "Retrieves standardized job function data through LinkedIn's taxonomy, ensuring consistent segmentation and targeting by function.",
                "other:generateUrnFromIdWithEntityType", "function", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion JobFunctions

        //#region MessageCreatives
        tableDefinitions.add(new String[]{"TABLE", "title", "MessageCreatives", "description", "Provides details about message ad creatives in your LinkedIn Ads account, including content, delivery, and performance attributes.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
        //#endregion MessageCreatives

        //#region OrganizationRoleAssignments
        tableDefinitions.add(new String[]{"VIEW", "title", "OrganizationRoleAssignments", "description", "Returns role-based access information for organizations the user is associated with, supporting permissions and governance.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion OrganizationRoleAssignments

        //#region Posts
        tableDefinitions.add(new String[]{"TABLE", "title", "Posts", "description", "Retrieves and manages sponsored posts (Direct Sponsored Content) for a LinkedIn organization. These posts are not published to the public LinkedIn feed and are used exclusively for advertising in ad accounts.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        //#endregion Posts

        //#region PublisherRestrictionFiles
        tableDefinitions.add(new String[]{"TABLE", "title", "PublisherRestrictionFiles", "description", "Retrieves data about publisher restriction files that define which off-network sites are allowed or blocked for ad serving.",
                "other:generateUrnFromIdWithEntityType", "adPublisherFile", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion PublisherRestrictionFiles

        //#region SavedAudienceTemplates
        tableDefinitions.add(new String[]{"TABLE", "title", "SavedAudienceTemplates", "description", "Read and write saved audience targeting templates in your ad-accounts.",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
        //#endregion SavedAudienceTemplates

        //#region Seniorities
        tableDefinitions.add(new String[]{"VIEW", "title", "Seniorities", "description", "Provides standardized seniority data using LinkedIn's taxonomy to maintain consistency across audience targeting segments.",
                "other:generateUrnFromIdWithEntityType", "seniority", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion Seniorities

        //#region Skills
        tableDefinitions.add(new String[]{"VIEW", "title", "Skills", "description", "Returns standardized skill data from LinkedIn's taxonomy, supporting targeting and reporting based on member skills.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion Skills

        //#region SocialActions
        tableDefinitions.add(new String[]{"VIEW", "title", "SocialActions", "description", "Provides access to engagement data, including likes, comments, and shares, for both personal and organizational posts.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion SocialActions

        //#region TargetingEntities
        tableDefinitions.add(new String[]{"VIEW", "title", "TargetingEntities", "description", "Returns details about available LinkedIn Ads targeting entities, such as companies, job titles, and industries.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion TargetingEntities

        //#region TargetingFacets
        tableDefinitions.add(new String[]{"VIEW", "title", "TargetingFacets", "description", "Provides metadata about LinkedIn Ads targeting facets, defining the dimensions available for building audience segments.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion TargetingFacets

        //#region ThirdPartyTracking
        tableDefinitions.add(new String[]{"TABLE", "title", "ThirdPartyTracking", "description", "Retrieves existing third-party tracking tags used to monitor conversions and engagement across external platforms.",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
        //#endregion ThirdPartyTracking

        //#region Titles
        tableDefinitions.add(new String[]{"VIEW", "title", "Titles", "description", "Provides standardized job title data through LinkedIn's taxonomy to support accurate audience targeting and reporting.",
                "other:generateUrnFromIdWithEntityType", "title", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        //#endregion Titles

        //#region Videos
        tableDefinitions.add(new String[]{"TABLE", "title", "Videos", "description", "Retrieves metadata for video assets in your LinkedIn Ads account, including identifiers, upload details, and ownership information.",
                "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
        //#endregion Videos

    }
}
