/*
 * Holds the built-in table and procedure scripts for the LinkedInAds provider and answers lookups
 * against them. At class load the static block first calls initialize, which stores the provider's
 * table rows in tableInfos. It then builds each XML script in one reused StringBuilder and files
 * it in a per-provider name index, keyed by an upper-case file name ending in .RSD or .RSB.
 * getSchema, or getLinkedInAds as a shortcut, wraps that index and row list in a fresh instance,
 * and findScript, hasTable, getScriptNames and getTableInfos read through it. All data is static
 * and filled once; instances only point at it.
 */
package EldaTec;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Enumeration;
import java.util.List;

/**
 * Instances come only from getSchema because the constructor is private. Each one is a thin
 * handle: its two fields point either at the shared static data of one registered provider or, for
 * an unknown provider, at its own empty collections.
 */
public class LinkedInAdsSchemas {

    /**
     * Maps an upper-case provider name to that provider's script index, which in turn maps an
     * upper-case script file name to the script's XML text. The static block puts only one entry,
     * under LINKEDINADS, so isRegistered answers true for that name in any letter case and false
     * for every other name.
     */
    private static Hashtable<String, Hashtable<String, String>> providerSchemas = new Hashtable<String, Hashtable<String, String>>();
    /**
     * Maps an upper-case provider name to its list of table rows; the row layout is described at
     * addTableDefinitions. Both static maps are declared above the static block, and static
     * initializers run in textual order, so these maps already exist when the block calls
     * initialize. Moving the block above these declarations would make initialize find tableInfos
     * still null and fail.
     */
    private static Hashtable<String, List<String[]>> tableInfos = new Hashtable<String, List<String[]>>();

    /**
     * Index read by findScript, hasTable and getScriptNames. The empty Hashtable created here is
     * kept only when getSchema is asked for an unknown provider; for the registered provider it is
     * replaced by the shared static index, and this one is discarded.
     */
    private Hashtable<String, String> nameIndex = new Hashtable<String, String>();
    /**
     * Row list returned by getTableInfos. Like nameIndex it starts empty and is replaced in
     * getSchema by the provider's shared list from tableInfos when the provider is known.
     */
    private List<String[]> rows = new ArrayList<String[]>();

    /**
     * Private so that getSchema, the only code that assigns nameIndex and rows, is the single way
     * to obtain an instance.
     */
    private LinkedInAdsSchemas() {
    }


    /**
     * Case-insensitive lookup of a script name through nameIndex, whose keys are expected to be
     * upper-case. Returns the stored value, or null for a null name, an empty name or a name not
     * in the index.
     */
    public String findScript(String scriptName) {
        String script = null;

        // The null test has to come first, because toUpperCase would throw on null and Hashtable
        // rejects null keys. The length test sends an empty name straight to the null result
        // without a lookup.
        if (scriptName != null && scriptName.length() > 0) {
            // Keys include their extension, so callers must pass the full file name. For example,
            // "Campaigns.rsd" becomes "CAMPAIGNS.RSD" and is found. "Campaigns" becomes
            // "CAMPAIGNS", matches no key, and leaves script null. "uploadimage.rsb" finds the
            // UploadImage procedure script.
            String normalizedName = scriptName.toUpperCase();
            // containsKey followed by get makes two lookups. No shown method writes the index
            // after class loading, so a key seen by containsKey is still present for get.
            if (nameIndex.containsKey(normalizedName)) {
                script = nameIndex.get(normalizedName);
            }
        }

        return script;
    }


    /**
     * Returns the list object itself, not a copy. For the registered provider this is the same
     * list stored in tableInfos, so anything a caller adds or removes is seen by every other
     * instance and by later getSchema calls. Each entry is one row from addTableDefinitions. The
     * procedure scripts and the Sys_ system scripts have no row in this list, even though
     * findScript finds them.
     */
    public List<String[]> getTableInfos() {
        return rows;
    }


    /**
     * True only when findScript resolves the name, so null and empty names always give false.
     */
    public boolean hasTable(String tableName) {
        // Example: hasTable("analytics.rsd") is true. hasTable("Analytics") is false, because the
        // extension is part of every key. A procedure name such as "UploadImage.rsb" also answers
        // true, since any stored key counts, not only table scripts.
        return (findScript(tableName) != null);
    }


    /**
     * Returns every key of the index, so the names come back upper-case with their extension, such
     * as "ACCOUNTS.RSD" or "UPLOADVIDEO.RSB". They arrive in whatever order the Hashtable
     * enumeration yields, which need not match the order in which the static block inserted them.
     * Callers that need a stable order must sort the result.
     */
    public String[] getScriptNames() {
        Enumeration<String> keys = nameIndex.keys();
        // The array is sized from size() before the keys are enumerated. For an unknown provider
        // both are zero, so the method returns an empty array rather than null.
        String[] names = new String[nameIndex.size()];

        int keyCount = 0;
        // keyCount is the next free slot in the array. It ends equal to names.length because the
        // index does not change while the loop runs.
        while (keys.hasMoreElements()) {
            names[keyCount++] = keys.nextElement();
        }

        return names;
    }


    /**
     * Shortcut for getSchema with this class's own provider name. The mixed-case literal is
     * upper-cased inside getSchema, so it reaches the LINKEDINADS entry. The result therefore
     * always carries the full script index and the row list.
     */
    public static LinkedInAdsSchemas getLinkedInAds() throws QueryException {
        return getSchema("LinkedInAds");
    }


    /**
     * Checks only providerSchemas, not tableInfos. In this class both maps hold the same single
     * key, because the static block and initialize upper-case the same literal.
     */
    public static boolean isRegistered(String providerName) {
        // Example: "linkedinads", "LinkedInAds" and "LINKEDINADS" all become "LINKEDINADS" and
        // return true, while "Other" returns false. A null argument throws NullPointerException at
        // this call, the same as in getSchema.
        String normalizedName = providerName.toUpperCase();
        return providerSchemas.containsKey(normalizedName);
    }


    /**
     * Always returns a new instance, never null. For an unknown provider the result keeps its own
     * empty index and row list, so hasTable answers false and getScriptNames returns an empty array
     * instead of failing. A null providerName throws NullPointerException from toUpperCase.
     */
    public static LinkedInAdsSchemas getSchema(String providerName) throws QueryException {
        // Upper-casing makes provider lookup case-insensitive. It matches the keys that the static
        // block and initialize produced with the same toUpperCase call on "LinkedInAds".
        String normalizedName = providerName.toUpperCase();
        // The instance is created before the lookup, so an unknown provider still receives a
        // usable object backed by the empty collections from the field initializers.
        LinkedInAdsSchemas linkedInAdsSchemas = new LinkedInAdsSchemas();

        if (providerSchemas.containsKey(normalizedName)) {
            // Assigns the shared Hashtable itself, not a copy, so every instance for this provider
            // reads the one index built in the static block.
            linkedInAdsSchemas.nameIndex = providerSchemas.get(normalizedName);
            // If providerSchemas has the name but tableInfos does not, rows becomes null
            // here and getTableInfos then returns null.
            linkedInAdsSchemas.rows = tableInfos.get(normalizedName);
        }

        return linkedInAdsSchemas;
    }


  // Embedded table (.RSD) and stored procedure (.RSB) scripts, keyed by upper-case file name.
  static {
    // Runs before any script is built and writes only into tableInfos. The JVM runs this whole
    // static block once, during class initialization and before any static method of the class can
    // run, so getSchema never sees a half-filled index or row list.
    initialize();
    // The index is registered in providerSchemas before it is filled. put keeps the reference, so
    // every schemaNames.put below lands in the same map that getSchema later hands out.
    Hashtable<String, String> schemaNames = new Hashtable<String, String>();
    // The key comes from the same toUpperCase call that getSchema and isRegistered apply to their
    // argument, so the key and the lookups always agree on the spelling LINKEDINADS.
    providerSchemas.put("LinkedInAds".toUpperCase(), schemaNames);
    
    // Receives each finished script just long enough to store it, and is overwritten by every
    // block below.
    String rsd = null;
    
    // One builder is reused for every script. Each block appends its XML pieces, copies them out
    // with toString, stores the copy, then empties the builder with delete(0, length). Without
    // that delete, each later script would begin with the text of all the earlier ones.
    StringBuilder sb = new StringBuilder();
	// Root element of the Accounts table script. It declares the three prefixes the rest of the
	// block uses: rsb for script elements, xs for column types, and other for the extra column
	// annotations. Any attr that uses xs: or other: depends on these declarations.
	sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
	// The info title Accounts is the table name. generateUrnFromIdWithEntityType names the entity
	// type sponsoredAccount. The Accounts row in addTableDefinitions repeats the same pair and the
	// same description text, so a change made here must also be made there.
	sb.append("<rsb:info title=\"Accounts\" description=\"Retrieves all advertising accounts the authenticated user has access to, filtered by a specified status to help manage and monitor active or inactive accounts.\" other:generateUrnFromIdWithEntityType=\"sponsoredAccount\">");
	// Id is the only column marked key="true" in this table. It is read-only, and its internalname
	// is the plain field id.
	sb.append("<attr name=\"Id\" xs:type=\"string\" key=\"true\" readonly=\"true\" desc=\"Unique identifier of the advertising account within LinkedIn Ads.\" other:internalname=\"id\" />");
    // Name is insertable, updateable and required. It is also filterable under the filter name
    // name, marked as a search field, and carries encodeValue="true". It is the only column in
    // this table with that last flag.
    sb.append("<attr name=\"Name\" xs:type=\"string\" readonly=\"false\" desc=\"Display name assigned to the account, typically used to identify it in reports and the Campaign Manager interface.\" other:internalname=\"name\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" other:filterable=\"true\" other:filtername=\"name\" other:issearchfield=\"true\" other:encodeValue=\"true\" />");
    // Currency can be given on insert but not on update (IsUpdateable false), and it is optional.
    // Once an account exists, its currency cannot be changed through this table.
    sb.append("<attr name=\"Currency\" xs:type=\"string\" readonly=\"false\" desc=\"Currency code defined by ISO 4217 representing the currency used for billing and reporting in this account.\" other:internalname=\"currency\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" />");
    // Type is limited to BUSINESS or ENTERPRISE. It is required on insert, cannot be updated, and
    // is filterable under the filter name type.
    sb.append("<attr name=\"Type\" xs:type=\"string\" readonly=\"false\" desc=\"Specifies the type of advertising account, such as a business or enterprise account.\" other:internalname=\"type\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"true\" other:filterable=\"true\" other:filtername=\"type\" other:issearchfield=\"true\" values=\"BUSINESS,ENTERPRISE\" />");
    // The four Notified* boolean columns in this block share one pattern: insertable, updateable
    // and never required.
    sb.append("<attr name=\"NotifiedOnCreativeRejection\" xs:type=\"boolean\" readonly=\"false\" desc=\"Indicates whether the creative contact receives notifications when a creative is rejected due to policy or content issues.\" other:internalname=\"notifiedOnCreativeRejection\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"NotifiedOnEndOfCampaign\" xs:type=\"boolean\" readonly=\"false\" desc=\"Indicates whether the campaign contact receives a notification when a campaign associated with the account has finished running.\" other:internalname=\"notifiedOnEndOfCampaign\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    // Status accepts ACTIVE, PENDING_DELETION, CANCELED, DRAFT or REMOVED. Unlike Type, it stays
    // updateable after insert, and it is also filterable under the filter name status.
    sb.append("<attr name=\"Status\" xs:type=\"string\" readonly=\"false\" desc=\"Current operational status of the account.\" other:internalname=\"status\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" other:filterable=\"true\" other:filtername=\"status\" other:issearchfield=\"true\" values=\"ACTIVE,PENDING_DELETION,CANCELED,DRAFT,REMOVED\" />");
    sb.append("<attr name=\"NotifiedOnCampaignOptimization\" xs:type=\"boolean\" readonly=\"false\" desc=\"Indicates whether the campaign contact is notified about optimization recommendations or performance improvement opportunities.\" other:internalname=\"notifiedOnCampaignOptimization\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    // Version reads a nested field. The slash in version/versionTag steps from the version object
    // to its versionTag member. The column is read-only.
    sb.append("<attr name=\"Version\" xs:type=\"string\" readonly=\"true\" desc=\"Represents the version or revision identifier for the account record, used to manage updates and concurrency.\" other:internalname=\"version/versionTag\" />");
    sb.append("<attr name=\"Reference\" xs:type=\"string\" readonly=\"false\" desc=\"Identifies the entity or organization on whose behalf the account runs advertisements.\" other:internalname=\"reference\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"NotifiedOnCreativeApproval\" xs:type=\"boolean\" readonly=\"false\" desc=\"Indicates whether the creative contact receives a notification when a creative has been reviewed and approved for use.\" other:internalname=\"notifiedOnCreativeApproval\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    // The four AuditStamps* columns read changeAuditStamps/created and
    // changeAuditStamps/lastModified. The two string columns take actor, and the two datetime
    // columns take time.
    sb.append("<attr name=\"AuditStampsCreator\" xs:type=\"string\" readonly=\"true\" desc=\"Name or identifier of the user who initially created the audit record for this account.\" other:internalname=\"changeAuditStamps/created/actor\" />");
    sb.append("<attr name=\"AuditStampsCreatedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"Date and time when the account's audit record was first created.\" other:internalname=\"changeAuditStamps/created/time\" />");
    sb.append("<attr name=\"AuditStampsLastModifier\" xs:type=\"string\" readonly=\"true\" desc=\"Name or identifier of the user who last modified the audit record for this account.\" other:internalname=\"changeAuditStamps/lastModified/actor\" />");
    sb.append("<attr name=\"AuditStampsLastModifiedAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"Date and time when the account's audit record was most recently updated.\" other:internalname=\"changeAuditStamps/lastModified/time\" />");
    // IsTest reads the field test, not isTest. It is insertable but not updateable, which matches
    // its description that the flag is set only when the account is created.
    sb.append("<attr name=\"IsTest\" xs:type=\"boolean\" readonly=\"false\" desc=\"If the value is 'true', the account is designated as a test account, which can only be set during account creation and cannot be changed later.\" other:internalname=\"test\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" />");
    // URN is the only column in this block without an internalname, so its value is not read from
    // a field path. The info element also closes on this line.
    sb.append("<attr name=\"URN\" xs:type=\"string\" readonly=\"true\" desc=\"Uniform Resource Name (URN) that uniquely identifies the account within LinkedIn's system.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    // useProtocol is true for Accounts. Degrees, FieldsOfStudy, JobFunctions, Seniorities,
    // SocialActions and Titles leave this line out.
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    // There is one nested script per method: GET calls linkedinadsadoSelect, POST calls
    // linkedinadsadoInsert, MERGE calls linkedinadsadoUpdate and DELETE calls
    // linkedinadsadoDelete, each with an empty push. The row's isInsertable, isUpdateable and
    // isDeletable flags mirror which of the POST, MERGE and DELETE scripts are present.
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    // Closes the root element opened at the start of the block. Each block must end this way
    // before toString, or the stored text would be unbalanced XML.
    sb.append("</rsb:script>");
    // toString copies the builder's current contents, so the stored String keeps its text after
    // the delete that follows.
    rsd = sb.toString();
	// Stored under ACCOUNTS.RSD, which is the title upper-cased plus the extension; every block in
	// this static block follows that rule. Because findScript upper-cases its argument,
	// "Accounts.rsd" and "accounts.RSD" both return this text.
	schemaNames.put("ACCOUNTS.RSD", rsd);
	sb.delete(0, sb.length());
    
    // AccountUsers uses description= where Accounts used desc=. Its two key columns, AccountURN
    // and UserURN, together identify a row.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"AccountUsers\" description=\"Provides details about users associated with a specific LinkedIn Ads account, including their roles and permissions.\">");
    // AccountURN and UserURN are both required on insert and fixed afterwards. Each allows only
    // the = operator as a filter, so the key pair is given by equality.
    sb.append("<attr name=\"AccountURN\" xs:type=\"string\" readonly=\"false\" key=\"true\" other:internalname=\"account\" description=\"Uniform Resource Name (URN) that uniquely identifies the advertising account to which the user is assigned.\" other:filterable=\"true\" other:supportedOperators=\"=\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"UserURN\" xs:type=\"string\" readonly=\"false\" key=\"true\" other:internalname=\"user\" description=\"URN that uniquely identifies the LinkedIn member associated with this account.\" other:filterable=\"true\" other:supportedOperators=\"=\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"true\" />");
    // Role is the only column here that an update can change. It must be VIEWER, CREATIVE_MANAGER,
    // CAMPAIGN_MANAGER, ACCOUNT_MANAGER or ACCOUNT_BILLING_ADMIN.
    sb.append("<attr name=\"Role\" xs:type=\"string\" readonly=\"false\" other:internalname=\"role\" description=\"Specifies the user's assigned role within the advertising account.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" values=\"VIEWER,CREATIVE_MANAGER,CAMPAIGN_MANAGER,ACCOUNT_MANAGER,ACCOUNT_BILLING_ADMIN\" />");
    // CreatedAt and UpdatedAt read the same changeAuditStamps created/time and lastModified/time
    // paths as the Accounts audit columns, under shorter column names.
    sb.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"changeAuditStamps/created/time\" description=\"Date and time when the user record was first added to the account.\" />");
    sb.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"changeAuditStamps/lastModified/time\" description=\"Date and time when the user record was last updated, reflecting any changes to role or access.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"relativexPathSingle\" value=\"/json/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    // Same four method scripts as Accounts. The AccountUsers row accordingly marks insert, update
    // and delete as true.
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	// Key ACCOUNTUSERS.RSD. findScript needs the whole name, so "AccountUsers" alone does not
	// resolve.
	schemaNames.put("ACCOUNTUSERS.RSD", rsd);
	sb.delete(0, sb.length());
    
    // AdFormResponses is read-only. Every column is readonly and only a GET script follows, which
    // matches its VIEW row with all three write flags false.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"AdFormResponses\" description=\"Returns lead data collected through LinkedIn Lead Gen Forms, allowing you to analyze responses from forms owned by your organization.\">");
    // Id is the key and is read from the plain field id. No column in this block has IsInsertable
    // or IsUpdateable.
    sb.append("<attr name=\"Id\" other:internalname=\"id\" key=\"true\" xs:type=\"string\" readonly=\"true\" description=\"Unique identifier assigned to each submitted form response.\" />");
    // Account reads owner/sponsoredAccount, is filtered under the filter name owner, and allows
    // only =. filterValueFormat wraps the filter value in the {0} slot of (sponsoredAccount:{0}).
    // references names Accounts.Id.
    sb.append("<attr name=\"Account\" other:internalname=\"owner/sponsoredAccount\" xs:type=\"string\" readonly=\"true\" description=\"Identifier of the advertiser account that owns the lead form associated with this response.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:filtername=\"owner\" other:filterValueFormat=\"(sponsoredAccount:{0})\" other:deencapsulate=\"true\" other:internalfiltername=\"sponsoredAccount\" references=\"Accounts.Id\" />");
    // Campaign and Creative read deeper paths, leadMetadata/sponsoredLeadMetadata/campaign and
    // associatedEntity/associatedCreative, and neither can be filtered.
    sb.append("<attr name=\"Campaign\" other:internalname=\"leadMetadata/sponsoredLeadMetadata/campaign\" xs:type=\"string\" readonly=\"true\" description=\"Uniform Resource Name (URN) that identifies the campaign connected to the form response, linking the lead data to its campaign source.\" />");
    sb.append("<attr name=\"Creative\" other:internalname=\"associatedEntity/associatedCreative\" xs:type=\"string\" readonly=\"true\" description=\"URN that identifies the ad creative associated with the form response, indicating which ad generated the lead.\" />");
    sb.append("<attr name=\"Form\" other:internalname=\"versionedLeadGenFormUrn\" xs:type=\"string\" readonly=\"true\" description=\"URN that identifies the specific lead form to which this response belongs.\" />");
    sb.append("<attr name=\"SubmitedAt\" other:internalname=\"submittedAt\" xs:type=\"datetime\" readonly=\"true\" description=\"Date and time when the form response was submitted by the user.\" />");
    // LeadType is the other filterable column in this block. It formats its filter value the same
    // way, as (leadType:{0}).
    sb.append("<attr name=\"LeadType\" other:internalname=\"leadType\" xs:type=\"string\" readonly=\"true\" description=\"Specifies the type of lead, indicating whether it was collected from sponsored content or through organic sharing. The default value is 'SPONSORED'.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:filtername=\"leadType\" other:filterValueFormat=\"(leadType:{0})\" />");
    sb.append("<attr name=\"TestLead\" other:internalname=\"testLead\" xs:type=\"boolean\" readonly=\"true\" description=\"Identifies whether or not the lead represents a test submission used for validation or form setup purposes.\" />");
    // ConsentResponses and Answers are both isaggregate, with aggregatexpath under
    // /json/elements/formResponse. Their internalnames join formResponse and the member name with
    // an underscore instead of a slash.
    sb.append("<attr name=\"ConsentResponses\" other:internalname=\"formResponse_consentResponses\" xs:type=\"string\" readonly=\"true\" description=\"Stores consent-related details as a JSON object, capturing responses to consent questions.\" other:aggregatexpath=\"/json/elements/formResponse/consentResponses\" other:isaggregate=\"true\" />");
    sb.append("<attr name=\"Answers\" other:internalname=\"formResponse_answers\" xs:type=\"string\" readonly=\"true\" description=\"Stores the respondent's answers and corresponding questions in a JSON object for lead data analysis.\" other:aggregatexpath=\"/json/elements/formResponse/answers\" other:isaggregate=\"true\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("ADFORMRESPONSES.RSD", rsd);
	sb.delete(0, sb.length());
    
    // Analytics sets checkMetrics on its info element, and its VIEW row carries the same
    // checkMetrics pair. Its columns fall into three groups: dimension columns with a pivotvalue,
    // mirror columns without an internalname, and measure columns with metric="True".
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Analytics\" description=\"Delivers performance insights at the account, campaign, and creative levels, including metrics such as impressions, clicks, and engagement.\" other:checkMetrics=\"true\">");
    // Each dimension column gives a pivotvalue, such as COMPANY here, plus a Hierarchy. Company,
    // Account, Share, Campaign, Creative and CampaignGroup use Resources. Conversion,
    // ServingLocation and CardIndex use Ad, and the Member* columns use Member.
    sb.append("<attr name=\"Company\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"COMPANY\" other:dimension=\"True\" desc=\"Groups the analytics results by the advertiser company associated with the campaign data.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Resources\" />");
    // Account, Campaign, Creative and CampaignGroup are the filterable dimensions. Each has a
    // plural filtername (accounts, campaigns, creatives, campaignGroups), an internalfiltername,
    // deencapsulate and listcondition.
    sb.append("<attr name=\"Account\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" other:pivotvalue=\"ACCOUNT\" other:dimension=\"True\" desc=\"Groups the analytics results by the advertising account.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Resources\" other:filtername=\"accounts\" other:internalfiltername=\"sponsoredAccount\" other:deencapsulate=\"true\" other:listcondition=\"true\" />");
    // Share has an internalfiltername but filterable="false", so it declares no filter name of its
    // own.
    sb.append("<attr name=\"Share\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"SHARE\" other:dimension=\"True\" desc=\"Groups the analytics results by the sponsored share that generated engagement.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Resources\" other:internalfiltername=\"share\" other:deencapsulate=\"true\" />");
    sb.append("<attr name=\"Campaign\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" other:pivotvalue=\"CAMPAIGN\" other:dimension=\"True\" desc=\"Groups the analytics results by campaign to enable campaign-level performance analysis.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Resources\" other:filtername=\"campaigns\" other:internalfiltername=\"sponsoredCampaign\" other:deencapsulate=\"true\" other:listcondition=\"true\" />");
    sb.append("<attr name=\"Creative\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" other:pivotvalue=\"CREATIVE\" other:dimension=\"True\" desc=\"Groups the analytics results by creative asset to measure individual ad performance.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Resources\" other:filtername=\"creatives\" other:internalfiltername=\"sponsoredCreative\" other:deencapsulate=\"true\" other:listcondition=\"true\" />");
    sb.append("<attr name=\"CampaignGroup\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" other:pivotvalue=\"CAMPAIGN_GROUP\" other:dimension=\"True\" desc=\"Groups the analytics results by campaign group for aggregated reporting.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Resources\" other:filtername=\"campaignGroups\" other:internalfiltername=\"sponsoredCampaignGroup\" other:deencapsulate=\"true\" other:listcondition=\"true\" />");
    sb.append("<attr name=\"Conversion\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"CONVERSION\" other:dimension=\"True\" desc=\"Groups the analytics results by conversion type to analyze performance by conversion action.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Ad\" />");
    sb.append("<attr name=\"ServingLocation\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"SERVING_LOCATION\" other:dimension=\"True\" desc=\"Groups the analytics results by the ad's serving location, such as LinkedIn feed or partner network.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Ad\" />");
    sb.append("<attr name=\"CardIndex\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"CARD_INDEX\" other:dimension=\"True\" desc=\"Groups the analytics results by the index of each carousel card to measure engagement by card.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Ad\" />");
    sb.append("<attr name=\"MemberCompanySize\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_COMPANY_SIZE\" other:dimension=\"True\" desc=\"Groups the analytics results by the company size of the engaged member.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" />");
    sb.append("<attr name=\"MemberIndustry\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_INDUSTRY\" other:dimension=\"True\" desc=\"Groups the analytics results by the member's industry, based on LinkedIn profile data.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" />");
    sb.append("<attr name=\"MemberSeniority\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_SENIORITY\" other:dimension=\"True\" desc=\"Groups the analytics results by the seniority level of the engaged member.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" />");
    sb.append("<attr name=\"MemberJobTitle\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_JOB_TITLE\" other:dimension=\"True\" desc=\"Groups the analytics results by the job title of the engaged member.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" />");
    sb.append("<attr name=\"MemberJobFunction\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_JOB_FUNCTION\" other:dimension=\"True\" desc=\"Groups the analytics results by the job function of the engaged member.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" />");
    // MemberCountry and MemberRegion use the pivot values MEMBER_COUNTRY_V2 and MEMBER_REGION_V2,
    // which add a _V2 suffix to the column name. MemberCountry also carries internalfiltername
    // geo.
    sb.append("<attr name=\"MemberCountry\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_COUNTRY_V2\" other:dimension=\"True\" desc=\"Groups the analytics results by the member's country.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" other:internalfiltername=\"geo\" other:deencapsulate=\"true\" />");
    sb.append("<attr name=\"MemberRegion\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_REGION_V2\" other:dimension=\"True\" desc=\"Groups the analytics results by the member's region.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" />");
    sb.append("<attr name=\"MemberCounty\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_COUNTY\" other:dimension=\"True\" desc=\"Groups the analytics results by the member's county.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" />");
    sb.append("<attr name=\"MemberCompany\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"MEMBER_COMPANY\" other:dimension=\"True\" desc=\"Groups the analytics results by the company where the engaged member works.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"Member\" />");
    // PlacementName and ImpressionDeviceType each form a Hierarchy of their own name rather than
    // joining one of the shared groups.
    sb.append("<attr name=\"PlacementName\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"PLACEMENT_NAME\" other:dimension=\"True\" desc=\"Groups the analytics results by placement name, representing where the ad appeared.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"PlacementName\" />");
    sb.append("<attr name=\"ImpressionDeviceType\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"IMPRESSION_DEVICE_TYPE\" other:dimension=\"True\" desc=\"Groups the analytics results by the device type used to view the ad.\" other:OLAPType=\"DimensionAttribute\" other:DimensionGroup=\"Pivot\" other:Hierarchy=\"ImpressionDeviceType\" />");
    // CampaignType, Granularity, FinderMethod, ReportStartTime and ReportEndTime have neither
    // internalname nor pivotvalue. Each is filterable and marked mirror. Three of them give filter
    // names: campaignType, timeGranularity and q.
    sb.append("<attr name=\"CampaignType\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" desc=\"Groups the analytics results by campaign type for comparative performance insights.\" other:filtername=\"campaignType\" other:mirror=\"true\" values=\"TEXT_AD,SPONSORED_UPDATES,SPONSORED_INMAILS,DYNAMIC\" />");
    // Granularity defaults to MONTHLY and FinderMethod defaults to analytics. Both restrict input
    // to their values list.
    sb.append("<attr name=\"Granularity\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" desc=\"Specifies the time granularity of results.\" other:filtername=\"timeGranularity\" other:mirror=\"true\" values=\"DAILY,MONTHLY,YEARLY,ALL\" default=\"MONTHLY\" />");
    sb.append("<attr name=\"FinderMethod\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" desc=\"Identifies the query method used to retrieve analytics data. Supported values are 'analytics' and 'statistics'.\" other:filtername=\"q\" other:mirror=\"true\" values=\"analytics,statistics\" default=\"analytics\" />");
    sb.append("<attr name=\"ReportStartTime\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" desc=\"Specifies the start date and time for the reporting period.\" other:mirror=\"true\" />");
    sb.append("<attr name=\"ReportEndTime\" readonly=\"true\" xs:type=\"string\" other:filterable=\"true\" desc=\"Specifies the end date and time for the reporting period.\" other:mirror=\"true\" />");
    // EventStage is a Pivot dimension like the ones above, but it has no OLAPType and no
    // Hierarchy.
    sb.append("<attr name=\"EventStage\" readonly=\"true\" xs:type=\"string\" other:filterable=\"false\" other:pivotvalue=\"EVENT_STAGE\" other:dimension=\"True\" desc=\"Groups results by stage of a live event to analyze engagement throughout the event lifecycle.\" other:DimensionGroup=\"Pivot\" />");
    // From here to the end of info every column is a Measure with metric="True". xs:type is long
    // for the count columns, decimal for cost, conversion value and reach columns, and double for
    // the two average watch-time columns.
    sb.append("<attr name=\"ActionClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks on the action button within Sponsored InMail messages.\" other:OLAPType=\"Measure\" other:internalname=\"actionClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"AdUnitClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks on the ad unit displayed alongside a Sponsored InMail message.\" other:OLAPType=\"Measure\" other:internalname=\"adUnitClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"CardClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks received by individual cards within a carousel ad.\" other:OLAPType=\"Measure\" other:internalname=\"cardClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"CardImpressions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of impressions shown for each card in a carousel ad.\" other:OLAPType=\"Measure\" other:internalname=\"cardImpressions\" other:metric=\"True\" />");
    // Clicks is one of six sortable measures; the others are CostInLocalCurrency,
    // ExternalWebsiteConversions, Impressions, OneClickLeads and Opens.
    sb.append("<attr name=\"Clicks\" readonly=\"true\" xs:type=\"long\" desc=\"Total number of chargeable clicks recorded for the ad.\" other:OLAPType=\"Measure\" other:internalname=\"clicks\" other:metric=\"True\" other:sortable=\"true\" />");
    sb.append("<attr name=\"CommentLikes\" readonly=\"true\" xs:type=\"long\" desc=\"Number of likes on comments associated with the ad.\" other:OLAPType=\"Measure\" other:internalname=\"commentLikes\" other:metric=\"True\" />");
    sb.append("<attr name=\"Comments\" readonly=\"true\" xs:type=\"long\" desc=\"Number of comments posted in response to the ad.\" other:OLAPType=\"Measure\" other:internalname=\"comments\" other:metric=\"True\" />");
    sb.append("<attr name=\"CompanyPageClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks to view the advertiser's LinkedIn company page.\" other:OLAPType=\"Measure\" other:internalname=\"companyPageClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"ConversionValueInLocalCurrency\" readonly=\"true\" xs:type=\"decimal\" desc=\"Total conversion value in the account's local currency, calculated according to advertiser-defined rules.\" other:OLAPType=\"Measure\" other:internalname=\"conversionValueInLocalCurrency\" other:metric=\"True\" />");
    sb.append("<attr name=\"CostInLocalCurrency\" readonly=\"true\" xs:type=\"decimal\" desc=\"Total advertising cost in the account's local currency, aggregated by pivot and time granularity.\" other:OLAPType=\"Measure\" other:internalname=\"costInLocalCurrency\" other:metric=\"True\" other:sortable=\"true\" />");
    sb.append("<attr name=\"CostInUsd\" readonly=\"true\" xs:type=\"decimal\" desc=\"Total advertising cost in USD, aggregated by pivot and time granularity.\" other:OLAPType=\"Measure\" other:internalname=\"costInUsd\" other:metric=\"True\" />");
    // UsageStartTime and UsageEndTime both have internalname dateRange, so the two string columns
    // read the same field.
    sb.append("<attr name=\"UsageStartTime\" readonly=\"true\" xs:type=\"string\" desc=\"Start date for the period covered by the data point.\" other:OLAPType=\"Measure\" other:internalname=\"dateRange\" other:metric=\"True\" />");
    sb.append("<attr name=\"UsageEndTime\" readonly=\"true\" xs:type=\"string\" desc=\"End date for the period covered by the data point.\" other:OLAPType=\"Measure\" other:internalname=\"dateRange\" other:metric=\"True\" />");
    sb.append("<attr name=\"ExternalWebsiteConversions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of conversions recorded on an external advertiser website through pixel tracking.\" other:OLAPType=\"Measure\" other:internalname=\"externalWebsiteConversions\" other:metric=\"True\" other:sortable=\"true\" />");
    sb.append("<attr name=\"ExternalWebsitePostClickConversions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of post-click conversions recorded on an external advertiser website through pixel tracking.\" other:OLAPType=\"Measure\" other:internalname=\"externalWebsitePostClickConversions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ExternalWebsitePostViewConversions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of post-view conversions recorded on an external advertiser website through pixel tracking.\" other:OLAPType=\"Measure\" other:internalname=\"externalWebsitePostViewConversions\" other:metric=\"True\" />");
    sb.append("<attr name=\"Follows\" readonly=\"true\" xs:type=\"long\" desc=\"Number of new followers gained through sponsored content.\" other:OLAPType=\"Measure\" other:internalname=\"follows\" other:metric=\"True\" />");
    sb.append("<attr name=\"FullScreenPlays\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times a user tapped a video to enter full-screen viewing mode.\" other:OLAPType=\"Measure\" other:internalname=\"fullScreenPlays\" other:metric=\"True\" />");
    sb.append("<attr name=\"Impressions\" readonly=\"true\" xs:type=\"long\" desc=\"Total number of impressions for Direct Ads and Sponsored Updates, or 'sends' for InMail campaigns.\" other:OLAPType=\"Measure\" other:internalname=\"impressions\" other:metric=\"True\" other:sortable=\"true\" />");
    sb.append("<attr name=\"LandingPageClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks that directed users to the creative's landing page.\" other:OLAPType=\"Measure\" other:internalname=\"landingPageClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"LeadGenerationMailContactInfoShares\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times a user shared their contact information through a one-click Lead Gen form in Sponsored InMail.\" other:OLAPType=\"Measure\" other:internalname=\"leadGenerationMailContactInfoShares\" other:metric=\"True\" />");
    sb.append("<attr name=\"LeadGenerationMailInterestedClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks indicating user interest in a Sponsored InMail lead generation message.\" other:OLAPType=\"Measure\" other:internalname=\"leadGenerationMailInterestedClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"Likes\" readonly=\"true\" xs:type=\"long\" desc=\"Total number of likes received on the ad.\" other:OLAPType=\"Measure\" other:internalname=\"likes\" other:metric=\"True\" />");
    sb.append("<attr name=\"OneClickLeadFormOpens\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times users opened a one-click Lead Gen form during a campaign.\" other:OLAPType=\"Measure\" other:internalname=\"oneClickLeadFormOpens\" other:metric=\"True\" />");
    sb.append("<attr name=\"OneClickLeads\" readonly=\"true\" xs:type=\"long\" desc=\"Number of leads generated through one-click Lead Gen submissions.\" other:OLAPType=\"Measure\" other:internalname=\"oneClickLeads\" other:metric=\"True\" other:sortable=\"true\" />");
    // Opens and MessagingAdvertOpenCount further down both read the field opens.
    // MessagingAdvertSendCount reads sends.
    sb.append("<attr name=\"Opens\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times Sponsored InMail messages were opened by recipients.\" other:OLAPType=\"Measure\" other:internalname=\"opens\" other:metric=\"True\" other:sortable=\"true\" />");
    sb.append("<attr name=\"OtherEngagements\" readonly=\"true\" xs:type=\"long\" desc=\"Number of user interactions with the ad that do not fall into other defined engagement types.\" other:OLAPType=\"Measure\" other:internalname=\"otherEngagements\" other:metric=\"True\" />");
    sb.append("<attr name=\"Shares\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times the ad was shared by users.\" other:OLAPType=\"Measure\" other:internalname=\"shares\" other:metric=\"True\" />");
    sb.append("<attr name=\"TextUrlClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks on text links included within the body of Sponsored InMail messages.\" other:OLAPType=\"Measure\" other:internalname=\"textUrlClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"TotalEngagements\" readonly=\"true\" xs:type=\"long\" desc=\"Total number of user interactions with the ad unit across all engagement types.\" other:OLAPType=\"Measure\" other:internalname=\"totalEngagements\" other:metric=\"True\" />");
    sb.append("<attr name=\"VideoCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of video ads that played at least 97–100% of their duration.\" other:OLAPType=\"Measure\" other:internalname=\"videoCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"VideoFirstQuartileCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of video ads that played through the first 25% of their duration.\" other:OLAPType=\"Measure\" other:internalname=\"videoFirstQuartileCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"VideoMidpointCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of video ads that played through 50% of their duration.\" other:OLAPType=\"Measure\" other:internalname=\"videoMidpointCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"VideoStarts\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times users started playing a video ad.\" other:OLAPType=\"Measure\" other:internalname=\"videoStarts\" other:metric=\"True\" />");
    sb.append("<attr name=\"VideoThirdQuartileCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of video ads that played through 75% of their duration.\" other:OLAPType=\"Measure\" other:internalname=\"videoThirdQuartileCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"VideoViews\" readonly=\"true\" xs:type=\"long\" desc=\"Number of video ads viewed for at least two continuous seconds while 50% visible, or when a call-to-action (CTA) click occurs first.\" other:OLAPType=\"Measure\" other:internalname=\"videoViews\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralCardClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks on viral carousel cards that spread through organic sharing.\" other:OLAPType=\"Measure\" other:internalname=\"viralCardClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralCardImpressions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of viral impressions shown for each card in a carousel ad.\" other:OLAPType=\"Measure\" other:internalname=\"viralCardImpressions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks on viral impressions generated by organic distribution.\" other:OLAPType=\"Measure\" other:internalname=\"viralClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralComments\" readonly=\"true\" xs:type=\"long\" desc=\"Number of comments originating from viral impressions of this ad.\" other:OLAPType=\"Measure\" other:internalname=\"viralComments\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralCompanyPageClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks to view the advertiser's company page from viral impressions.\" other:OLAPType=\"Measure\" other:internalname=\"viralCompanyPageClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralExternalWebsiteConversions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of conversions on external websites driven by viral impressions.\" other:OLAPType=\"Measure\" other:internalname=\"viralExternalWebsiteConversions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralExternalWebsitePostClickConversions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of post-click conversions on external websites driven by viral engagement.\" other:OLAPType=\"Measure\" other:internalname=\"viralExternalWebsitePostClickConversions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralExternalWebsitePostViewConversions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of post-view conversions on external websites driven by viral engagement.\" other:OLAPType=\"Measure\" other:internalname=\"viralExternalWebsitePostViewConversions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralFollows\" readonly=\"true\" xs:type=\"long\" desc=\"Number of followers gained through viral impressions.\" other:OLAPType=\"Measure\" other:internalname=\"viralFollows\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralFullScreenPlays\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times users opened a viral video in full-screen mode.\" other:OLAPType=\"Measure\" other:internalname=\"viralFullScreenPlays\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralImpressions\" readonly=\"true\" xs:type=\"long\" desc=\"Total number of viral impressions generated by organic sharing.\" other:OLAPType=\"Measure\" other:internalname=\"viralImpressions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralLandingPageClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of clicks on viral impressions that led users to the ad's landing page.\" other:OLAPType=\"Measure\" other:internalname=\"viralLandingPageClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralLikes\" readonly=\"true\" xs:type=\"long\" desc=\"Number of likes generated from viral impressions.\" other:OLAPType=\"Measure\" other:internalname=\"viralLikes\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralOneClickLeadFormOpens\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times users opened a lead form through viral impressions in a Lead Gen campaign.\" other:OLAPType=\"Measure\" other:internalname=\"viralOneClickLeadFormOpens\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralOneClickLeads\" readonly=\"true\" xs:type=\"long\" desc=\"Number of leads generated through one-click Lead Gen submissions from viral impressions.\" other:OLAPType=\"Measure\" other:internalname=\"viralOneClickLeads\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralOtherEngagements\" readonly=\"true\" xs:type=\"long\" desc=\"Number of user interactions with viral impressions not categorized elsewhere.\" other:OLAPType=\"Measure\" other:internalname=\"viralOtherEngagements\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralShares\" readonly=\"true\" xs:type=\"long\" desc=\"Number of shares generated from viral impressions.\" other:OLAPType=\"Measure\" other:internalname=\"viralShares\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralTotalEngagements\" readonly=\"true\" xs:type=\"long\" desc=\"Total number of user interactions recorded for viral ad units.\" other:OLAPType=\"Measure\" other:internalname=\"viralTotalEngagements\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralVideoCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of viral video ads that played at least 97–100% of their duration.\" other:OLAPType=\"Measure\" other:internalname=\"viralVideoCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralVideoFirstQuartileCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of viral video ads that played through the first 25% of their duration.\" other:OLAPType=\"Measure\" other:internalname=\"viralVideoFirstQuartileCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralVideoMidpointCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of viral video ads that played through 50% of their duration.\" other:OLAPType=\"Measure\" other:internalname=\"viralVideoMidpointCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralVideoStarts\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times users started playing a viral video ad.\" other:OLAPType=\"Measure\" other:internalname=\"viralVideoStarts\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralVideoThirdQuartileCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of viral video ads that played through 75% of their duration.\" other:OLAPType=\"Measure\" other:internalname=\"viralVideoThirdQuartileCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"ViralVideoViews\" readonly=\"true\" xs:type=\"long\" desc=\"Number of viral video ads viewed for at least two continuous seconds while 50% visible, or when a CTA click occurs first.\" other:OLAPType=\"Measure\" other:internalname=\"viralVideoViews\" other:metric=\"True\" />");
    // The reach measures use underscore-joined internalnames such as
    // averageDailyReachMetrics_approximateReach. Each has a daily, a seven-day and a thirty-day
    // variant, and each variant has reach, frequency and cost columns.
    sb.append("<attr name=\"AverageDailyReachMetricsApproximateReach\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average daily reach, representing unique member accounts with at least one impression per day.\" other:OLAPType=\"Measure\" other:internalname=\"averageDailyReachMetrics_approximateReach\" other:metric=\"True\" />");
    sb.append("<attr name=\"AverageDailyReachMetricsApproximateFrequency\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average number of impressions shown per member account reached per day.\" other:OLAPType=\"Measure\" other:internalname=\"averageDailyReachMetrics_approximateFrequency\" other:metric=\"True\" />");
    sb.append("<attr name=\"AverageDailyReachMetricsApproximateCost\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average daily advertising spend per 1,000 member accounts reached.\" other:OLAPType=\"Measure\" other:internalname=\"averageDailyReachMetrics_approximateCostInCurrencyPerThousandMembersReached\" other:metric=\"True\" />");
    sb.append("<attr name=\"AveragePreviousSevenDayReachMetricsApproximateReach\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average reach for the previous 7 days, representing unique member accounts with at least one impression.\" other:OLAPType=\"Measure\" other:internalname=\"averagePreviousSevenDayReachMetrics_approximateReach\" other:metric=\"True\" />");
    sb.append("<attr name=\"AveragePreviousSevenDayReachMetricsApproximateFrequency\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average number of impressions shown per member account reached over the last 7 days.\" other:OLAPType=\"Measure\" other:internalname=\"averagePreviousSevenDayReachMetrics_approximateFrequency\" other:metric=\"True\" />");
    sb.append("<attr name=\"AveragePreviousSevenDayReachMetricsApproximateCost\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average advertising spend per 1,000 member accounts reached during the last 7 days.\" other:OLAPType=\"Measure\" other:internalname=\"averagePreviousSevenDayReachMetrics_approximateCostInCurrencyPerThousandMembersReached\" other:metric=\"True\" />");
    sb.append("<attr name=\"AveragePreviousThirtyDayReachMetricsApproximateReach\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average reach for the previous 30 days, representing unique member accounts with at least one impression.\" other:OLAPType=\"Measure\" other:internalname=\"averagePreviousThirtyDayReachMetrics_approximateReach\" other:metric=\"True\" />");
    sb.append("<attr name=\"AveragePreviousThirtyDayReachMetricsApproximateFrequency\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average number of impressions shown per member account reached over the last 30 days.\" other:OLAPType=\"Measure\" other:internalname=\"averagePreviousThirtyDayReachMetrics_approximateFrequency\" other:metric=\"True\" />");
    sb.append("<attr name=\"AveragePreviousThirtyDayReachMetricsApproximateCost\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average advertising spend per 1,000 member accounts reached during the last 30 days.\" other:OLAPType=\"Measure\" other:internalname=\"averagePreviousThirtyDayReachMetrics_approximateCostInCurrencyPerThousandMembersReached\" other:metric=\"True\" />");
    sb.append("<attr name=\"ApproximateMemberReach\" readonly=\"true\" xs:type=\"long\" desc=\"Estimated number of unique member accounts with at least one impression, available for reporting periods up to 92 days and excluding the current UTC day.\" other:OLAPType=\"Measure\" other:internalname=\"approximateMemberReach\" other:metric=\"True\" />");
    sb.append("<attr name=\"ValidWorkEmailLeads\" readonly=\"true\" xs:type=\"long\" desc=\"Number of leads containing a valid work email address that does not belong to a free or personal domain.\" other:OLAPType=\"Measure\" other:internalname=\"validWorkEmailLeads\" other:metric=\"True\" />");
    sb.append("<attr name=\"PostClickRegistrations\" readonly=\"true\" xs:type=\"decimal\" desc=\"Number of event or seminar registrations completed after a user clicked an ad with a LinkedIn landing page.\" other:OLAPType=\"Measure\" other:internalname=\"postClickRegistrations\" other:metric=\"True\" />");
    sb.append("<attr name=\"PostViewRegistrations\" readonly=\"true\" xs:type=\"decimal\" desc=\"Number of event or seminar registrations completed after a user viewed an ad with a LinkedIn event landing page.\" other:OLAPType=\"Measure\" other:internalname=\"postViewRegistrations\" other:metric=\"True\" />");
    sb.append("<attr name=\"DownloadClicks\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times users clicked the download icon in an ad to indicate intent to download media or content.\" other:OLAPType=\"Measure\" other:internalname=\"downloadClicks\" other:metric=\"True\" />");
    sb.append("<attr name=\"QualifiedLeads\" readonly=\"true\" xs:type=\"long\" desc=\"Number of qualified leads determined by the advertiser as having a higher likelihood of becoming customers based on engagement and fit.\" other:OLAPType=\"Measure\" other:internalname=\"qualifiedLeads\" other:metric=\"True\" />");
    sb.append("<attr name=\"CostPerQualifiedLead\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average cost spent per qualified lead, calculated as cost in local currency divided by number of qualified leads.\" other:OLAPType=\"Measure\" other:internalname=\"costPerQualifiedLead\" other:metric=\"True\" />");
    sb.append("<attr name=\"MessagingAdvertSendCount\" readonly=\"true\" xs:type=\"long\" desc=\"Number of Sponsored Messaging ads sent to recipients.\" other:OLAPType=\"Measure\" other:internalname=\"sends\" other:metric=\"True\" />");
    sb.append("<attr name=\"MessagingAdvertOpenCount\" readonly=\"true\" xs:type=\"long\" desc=\"Number of Sponsored Messaging ads opened by recipients.\" other:OLAPType=\"Measure\" other:internalname=\"opens\" other:metric=\"True\" />");
    sb.append("<attr name=\"AudiencePenetration\" readonly=\"true\" xs:type=\"decimal\" desc=\"Ratio of unique members reached to the total target audience size. Available only for date ranges up to 92 days and supported for the 'CAMPAIGN' pivot with 'MONTHLY' granularity excluded.\" other:OLAPType=\"Measure\" other:internalname=\"audiencePenetration\" other:metric=\"True\" />");
    // AverageDwellTime is the only column in this block that gives precision and scale, 38 and 12.
    sb.append("<attr name=\"AverageDwellTime\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average time in seconds that more than 50% of an ad's pixels remained visible on screen, indicating user attention duration.\" other:OLAPType=\"Measure\" other:internalname=\"averageDwellTime\" other:metric=\"True\" precision=\"38\" scale=\"12\" />");
    sb.append("<attr name=\"DocumentCompletions\" readonly=\"true\" xs:type=\"long\" desc=\"Number of times users viewed 100% of a document's length, including those who skipped directly to the end.\" other:OLAPType=\"Measure\" other:internalname=\"documentCompletions\" other:metric=\"True\" />");
    sb.append("<attr name=\"VideoWatchTime\" readonly=\"true\" xs:type=\"long\" desc=\"Total time in milliseconds that video ads were watched.\" other:OLAPType=\"Measure\" other:internalname=\"videoWatchTime\" other:metric=\"True\" />");
    sb.append("<attr name=\"AverageVideoWatchTime\" readonly=\"true\" xs:type=\"double\" desc=\"Average time in milliseconds that video ads were watched per view.\" other:OLAPType=\"Measure\" other:internalname=\"averageVideoWatchTime\" other:metric=\"True\" />");
    sb.append("<attr name=\"EventViews\" readonly=\"true\" xs:type=\"long\" desc=\"Number of views for event ads.\" other:OLAPType=\"Measure\" other:internalname=\"eventViews\" other:metric=\"True\" />");
    sb.append("<attr name=\"EventWatchTime\" readonly=\"true\" xs:type=\"long\" desc=\"Total time in milliseconds that event ads were watched.\" other:OLAPType=\"Measure\" other:internalname=\"eventWatchTime\" other:metric=\"True\" />");
    sb.append("<attr name=\"AverageEventWatchTime\" readonly=\"true\" xs:type=\"double\" desc=\"Average time in milliseconds that event ads were watched per view.\" other:OLAPType=\"Measure\" other:internalname=\"averageEventWatchTime\" other:metric=\"True\" />");
    sb.append("<attr name=\"CostPerEventView\" readonly=\"true\" xs:type=\"decimal\" desc=\"Average cost per event view.\" other:OLAPType=\"Measure\" other:internalname=\"costPerEventView\" other:metric=\"True\" />");
    // Analytics closes info in a separate append, after its last measure, rather than on the last
    // attr line.
    sb.append("</rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
    schemaNames.put("ANALYTICS.RSD", rsd);
    sb.delete(0, sb.length());
    
    // AudienceCount has only two columns, ActiveAudience and TotalAudience, both integer. Every
    // other entry in its info is an input element, not an attr.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"AudienceCount\" description=\"Estimates the potential reach of your LinkedIn Ads campaigns based on defined targeting criteria, helping advertisers forecast audience size.\">");
    sb.append("<attr name=\"ActiveAudience\" readonly=\"true\" xs:type=\"integer\" other:internalname=\"active\" desc=\"Represents the count of active LinkedIn members matching the specified targeting criteria.\" />");
    sb.append("<attr name=\"TotalAudience\" readonly=\"true\" xs:type=\"integer\" other:internalname=\"total\" desc=\"Represents the total number of LinkedIn members that meet the defined targeting parameters, regardless of recent activity.\" />");
    // Each input names a plural facetname, such as ageRanges, and a singular internalfacetname,
    // such as ageRange, and marks dimension True.
    sb.append("<input name=\"AgeRange\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the age ranges used to match against members. Supported values: (18, 24), (25, 34), (35, 54), (55, 2147483647).\" other:facetname=\"ageRanges\" other:dimension=\"True\" other:internalfacetname=\"ageRange\" />");
    sb.append("<input name=\"DegreeId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the educational degrees attained by members to use for targeting.\" other:facetname=\"degrees\" other:dimension=\"True\" other:internalfacetname=\"degree\" />");
    sb.append("<input name=\"FieldOfStudyId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the fields of study to target, matched against those listed in members' profiles.\" other:facetname=\"fieldsOfStudy\" other:dimension=\"True\" other:internalfacetname=\"fieldOfStudy\" />");
    sb.append("<input name=\"Gender\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the gender-based targeting criteria. Supported values: MALE, FEMALE.\" other:facetname=\"genders\" other:dimension=\"True\" other:internalfacetname=\"gender\" />");
    sb.append("<input name=\"IndustryId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the industries to target, based on members' current or past roles.\" other:facetname=\"industries\" other:dimension=\"True\" other:internalfacetname=\"industry\" />");
    sb.append("<input name=\"JobFunctionId\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the top-level job functions to target, representing groupings of related job titles.\" other:facetname=\"jobFunctions\" other:dimension=\"True\" other:internalfacetname=\"function\" />");
    sb.append("<input name=\"LocationId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the geographic locations to include in audience targeting.\" other:facetname=\"locations\" other:dimension=\"True\" other:internalfacetname=\"geo\" />");
    sb.append("<input name=\"ProfileLocationId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies member profile locations for targeting, similar to LocationId but based on a member's listed profile location.\" other:facetname=\"profileLocations\" other:dimension=\"True\" other:internalfacetname=\"country\" />");
    sb.append("<input name=\"SeniorityId\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the seniority levels to target, such as entry-level, manager, or director.\" other:facetname=\"seniorities\" other:dimension=\"True\" other:internalfacetname=\"seniority\" />");
    sb.append("<input name=\"SkillId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the skills to target, matched against those listed on members' profiles.\" other:facetname=\"skills\" other:dimension=\"True\" other:internalfacetname=\"skill\" />");
    sb.append("<input name=\"StaffCountRange\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the organization size range to target. Supported values: (1, 1), (2, 10), (11, 50), (51, 200), (201, 500), (501, 1000), (1001, 5000), (5001, 10000), (10001, 2147483647).\" other:facetname=\"staffCountRanges\" other:dimension=\"True\" other:internalfacetname=\"staffCountRange\" />");
    sb.append("<input name=\"TitleId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the job titles to target, matched against members' current titles.\" other:facetname=\"titles\" other:dimension=\"True\" other:internalfacetname=\"title\" />");
    // AudienceMatchingSegmentId and RetargetingSegmentId share the internalfacetname adSegment,
    // and EmployerId and CompanyId below share organization. Only the facetname tells each pair
    // apart.
    sb.append("<input name=\"AudienceMatchingSegmentId\" readonly=\"true\" xs:type=\"string\" desc=\"Identifies an ad segment composed of specific entities, such as members or companies. It is used for audience matching.\" other:facetname=\"audienceMatchingSegments\" other:dimension=\"True\" other:internalfacetname=\"adSegment\" />");
    sb.append("<input name=\"RetargetingSegmentId\" readonly=\"true\" xs:type=\"string\" desc=\"Identifies an ad segment composed of entities previously engaged with your ads. It is used for retargeting campaigns.\" other:facetname=\"retargetingSegments\" other:dimension=\"True\" other:internalfacetname=\"adSegment\" />");
    sb.append("<input name=\"EmployerId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the employer identifier to match against companies listed in members' profiles.\" other:facetname=\"employers\" other:dimension=\"True\" other:internalfacetname=\"organization\" />");
    sb.append("<input name=\"CompanyId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the company identifier to target, matched against companies listed in members' profiles.\" other:facetname=\"followedCompanies\" other:dimension=\"True\" other:internalfacetname=\"organization\" />");
    sb.append("<input name=\"InterfaceLocaleId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the locale identifier to target, matched against members' preferred language or regional settings.\" other:facetname=\"interfaceLocales\" other:dimension=\"True\" other:internalfacetname=\"locale\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
    schemaNames.put("AUDIENCECOUNT.RSD", rsd);
    sb.delete(0, sb.length());
    
    // BrandLiftTests writes its field mapping as internalName, with a capital N, where Accounts
    // writes internalname.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"BrandLiftTests\" description=\"Retrieves information on brand lift tests that measure how advertising impacts brand perception within your LinkedIn Ads account.\">");
    sb.append("<attr name=\"Id\" key=\"true\" xs:type=\"string\" readonly=\"true\" description=\"Unique identifier assigned to the brand lift test within LinkedIn Ads.\" other:internalName=\"id\" />");
    // AccountURN is required on insert and allows only =. The block has no IsUpdateable
    // attributes, and no MERGE script follows.
    sb.append("<attr name=\"AccountURN\" xs:type=\"string\" readonly=\"false\" description=\"Uniform Resource Name (URN) that identifies the advertising account associated with the brand lift test.\" other:internalName=\"account\" other:IsInsertable=\"true\" other:IsRequired=\"true\" other:supportedOperators=\"=\" other:filterable=\"true\" />");
    sb.append("<attr name=\"Name\" xs:type=\"string\" readonly=\"false\" description=\"Name assigned to the brand lift test for tracking and reporting purposes.\" other:internalName=\"name\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"Description\" xs:type=\"string\" readonly=\"false\" description=\"Detailed description of the brand lift test, outlining its purpose or scope.\" other:internalName=\"description\" other:IsInsertable=\"true\" other:IsRequired=\"false\" />");
    // CampaignGroups is an optional array column. It combines isarray and isaggregate, with
    // aggregatexpath under /json/elements/liftEntity/campaignGroups.
    sb.append("<attr name=\"CampaignGroups\" xs:type=\"string\" readonly=\"false\" description=\"URN or URNs that identify the campaign group(s) included in the brand lift test. Supports multiple campaign groups as a comma-separated aggregate. When specified, only campaigns within these groups are measured; otherwise, all campaigns under the ad account are analyzed.\" other:internalName=\"liftEntity/campaignGroups\" other:IsInsertable=\"true\" other:IsRequired=\"false\" other:aggregatexpath=\"/json/elements/liftEntity/campaignGroups\" other:isarray=\"true\" other:isaggregate=\"true\" />");
    sb.append("<attr name=\"BrandName\" xs:type=\"string\" readonly=\"false\" description=\"Name of the brand used when surveying LinkedIn members as part of the brand lift study.\" other:internalName=\"brandName\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"BrandNameLocaleLanguage\" xs:type=\"string\" readonly=\"false\" description=\"Specifies the locale language of the brand name using a lowercase two-letter code as defined by ISO 639.\" other:internalName=\"brandNameLocale/language\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"BrandNameLocaleCountry\" xs:type=\"string\" readonly=\"false\" description=\"Specifies the locale country of the brand name using an uppercase two-letter code as defined by ISO 3166.\" other:internalName=\"brandNameLocale/country\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    // UserState is the writable state, limited to DRAFT, READY or CANCELED. ExecutionState is
    // read-only and is the filterable one of the two.
    sb.append("<attr name=\"UserState\" xs:type=\"string\" readonly=\"false\" description=\"Represents the advertiser-defined state used to manage or control the brand lift test.\" other:internalName=\"userState\" other:IsInsertable=\"true\" other:IsRequired=\"true\" values=\"DRAFT,READY,CANCELED\" />");
    sb.append("<attr name=\"ExecutionState\" xs:type=\"string\" readonly=\"true\" description=\"Indicates the current execution state of the brand lift test, derived from both the UserState value and LinkedIn's internal test status.\" other:internalName=\"executionState\" values=\"CREATED,SCHEDULED,STARTED,ENDED_RESUMABLE,ENDED\" other:supportedOperators=\"=\" other:filterable=\"true\" />");
    // StartTime and EndTime are required on insert and map to schedule/start and schedule/end.
    // EndedAt is a separate read-only column.
    sb.append("<attr name=\"StartTime\" xs:type=\"datetime\" readonly=\"false\" description=\"Planned start date and time for the brand lift test.\" other:internalName=\"schedule/start\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"EndTime\" xs:type=\"datetime\" readonly=\"false\" description=\"Planned end date and time for the brand lift test.\" other:internalName=\"schedule/end\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"EndedAt\" xs:type=\"datetime\" readonly=\"true\" description=\"Actual date and time when the brand lift test concluded. LinkedIn may end the test earlier than the scheduled 'EndTime'.\" other:internalName=\"endedAt\" />");
    sb.append("<attr name=\"EndReason\" xs:type=\"string\" readonly=\"true\" description=\"Describes the reason why the brand lift test ended.\" other:internalName=\"endReason\" values=\"USER_CANCELED,END_DATE_REACHED,CAMPAIGN_GROUP_NOT_RECOVERABLE,ACCOUNT_NOT_RECOVERABLE\" />");
    sb.append("<attr name=\"ContentReviewVersion\" xs:type=\"long\" readonly=\"true\" description=\"Version number indicating the specific content iteration reviewed for compliance with LinkedIn's advertising content policies.\" other:internalName=\"contentReviewVersion\" /></rsb:info>");
    // Here relativexPath ends with a slash (/json/elements/), while AccountUsers uses
    // /json/elements.
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"relativexPathSingle\" value=\"/json/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    // Only GET and POST follow, so rows can be read and created but not updated or deleted. This
    // matches the row flags true, false, false.
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("BRANDLIFTTESTS.RSD", rsd);
    sb.delete(0, sb.length());
    
    // BudgetPricing is read-only. Its eight amount columns read nested .../amount paths under
    // suggestedBid, dailyBudgetLimits and bidLimits, and all are typed string.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"BudgetPricing\" description=\"Provides bid and budget recommendations for campaigns, including minimum, maximum, and suggested bids based on your targeting parameters.\">");
    sb.append("<attr name=\"SuggestedBidDefault\" readonly=\"true\" xs:type=\"string\" other:internalname=\"suggestedBid/default/amount\" desc=\"Represents the suggested bid amount recommended for a given campaign setup.\" />");
    sb.append("<attr name=\"SuggestedBidMin\" readonly=\"true\" xs:type=\"string\" other:internalname=\"suggestedBid/min/amount\" desc=\"Indicates the lower end of the suggested bid range for the selected targeting criteria.\" />");
    sb.append("<attr name=\"SuggestedBidMax\" readonly=\"true\" xs:type=\"string\" other:internalname=\"suggestedBid/max/amount\" desc=\"Indicates the upper end of the suggested bid range for the selected targeting criteria.\" />");
    sb.append("<attr name=\"DailyBudgetLimitsDefault\" readonly=\"true\" xs:type=\"string\" other:internalname=\"dailyBudgetLimits/default/amount\" desc=\"Specifies the default daily budget amount recommended by LinkedIn Ads.\" />");
    sb.append("<attr name=\"DailyBudgetLimitsMin\" readonly=\"true\" xs:type=\"string\" other:internalname=\"dailyBudgetLimits/min/amount\" desc=\"Specifies the minimum allowable daily budget for the campaign.\" />");
    sb.append("<attr name=\"DailyBudgetLimitsMax\" readonly=\"true\" xs:type=\"string\" other:internalname=\"dailyBudgetLimits/max/amount\" desc=\"Specifies the maximum allowable daily budget for the campaign.\" />");
    sb.append("<attr name=\"BidLimitsMax\" readonly=\"true\" xs:type=\"string\" other:internalname=\"bidLimits/max/amount\" desc=\"Defines the maximum bid amount permitted for the selected campaign type or bidding strategy.\" />");
    sb.append("<attr name=\"BidLimitsMin\" readonly=\"true\" xs:type=\"string\" other:internalname=\"bidLimits/min/amount\" desc=\"Defines the minimum bid amount allowed, also referred to as the floor price.\" />");
    // Account, CampaignType, BidType and MatchType are mirror filter columns. The last three
    // default to TEXT_AD, CPM and EXACT, and Account filters through internalfiltername
    // sponsoredAccount.
    sb.append("<attr name=\"Account\" readonly=\"true\" xs:type=\"string\" other:internalname=\"account\" desc=\"Uniform Resource Name (URN) that identifies the advertising account associated with the budget or pricing configuration.\" other:dimension=\"True\" other:mirror=\"true\" other:filterable=\"true\" other:internalfiltername=\"sponsoredAccount\" other:filtername=\"account\" />");
    sb.append("<attr name=\"CampaignType\" readonly=\"true\" xs:type=\"string\" other:internalname=\"campaignType\" desc=\"Specifies the type of campaign.\" other:mirror=\"true\" other:filterable=\"true\" default=\"TEXT_AD\" values=\"TEXT_AD,SPONSORED_UPDATES,SPONSORED_INMAILS\" />");
    sb.append("<attr name=\"BidType\" readonly=\"true\" xs:type=\"string\" other:internalname=\"bidType\" desc=\"Defines the bidding method used for the campaign.\" other:mirror=\"true\" other:filterable=\"true\" default=\"CPM\" values=\"CPM,CPC,CPV\" />");
    sb.append("<attr name=\"MatchType\" readonly=\"true\" xs:type=\"string\" other:internalname=\"matchType\" desc=\"Specifies the targeting match type used to determine how closely audience attributes must align with defined criteria.\" other:mirror=\"true\" other:filterable=\"true\" default=\"EXACT\" values=\"EXACT,AUDIENCE_EXPANDED\" />");
    // These inputs repeat the AudienceCount inputs with the same facet names. The two scripts are
    // separate strings, so a facet added to one does not appear in the other.
    sb.append("<input name=\"AgeRange\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the age ranges used for audience targeting. Supported values: (18, 24), (25, 34), (35, 54), (55, 2147483647).\" other:dimension=\"True\" other:internalfacetname=\"ageRange\" other:facetname=\"ageRanges\" />");
    sb.append("<input name=\"DegreeId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the educational degrees attained by members for use in audience targeting.\" other:dimension=\"True\" other:internalfacetname=\"degree\" other:facetname=\"degrees\" />");
    sb.append("<input name=\"FieldOfStudyId\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the academic fields of study to target, based on members' profile information.\" other:dimension=\"True\" other:internalfacetname=\"fieldOfStudy\" other:facetname=\"fieldsOfStudy\" />");
    sb.append("<input name=\"Gender\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies gender-based audience targeting criteria. Supported values: MALE, FEMALE.\" other:dimension=\"True\" other:internalfacetname=\"gender\" other:facetname=\"genders\" />");
    sb.append("<input name=\"IndustryId\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the industries to target based on members' professional backgrounds.\" other:dimension=\"True\" other:internalfacetname=\"industry\" other:facetname=\"industries\" />");
    sb.append("<input name=\"JobFunctionId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the job functions to target, representing broad categories of professional roles.\" other:dimension=\"True\" other:internalfacetname=\"function\" other:facetname=\"jobFunctions\" />");
    sb.append("<input name=\"LocationId\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the geographic locations to include in audience targeting.\" other:dimension=\"True\" other:internalfacetname=\"geo\" other:facetname=\"locations\" />");
    sb.append("<input name=\"ProfileLocationId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies member profile locations for targeting, similar to LocationId but based on a member's listed profile location.\" other:dimension=\"True\" other:internalfacetname=\"country\" other:facetname=\"profileLocations\" />");
    sb.append("<input name=\"SeniorityId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the seniority levels to target, such as entry-level, manager, or executive.\" other:dimension=\"True\" other:internalfacetname=\"seniority\" other:facetname=\"seniorities\" />");
    sb.append("<input name=\"SkillId\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the professional skills to target, matched against those listed in members' profiles.\" other:dimension=\"True\" other:internalfacetname=\"skill\" other:facetname=\"skills\" />");
    sb.append("<input name=\"StaffCountRange\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the organization size range to target. Supported values: (1, 1), (2, 10), (11, 50), (51, 200), (201, 500), (501, 1000), (1001, 5000), (5001, 10000), (10001, 2147483647).\" other:dimension=\"True\" other:internalfacetname=\"staffCountRange\" other:facetname=\"staffCountRanges\" />");
    sb.append("<input name=\"TitleId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the job titles to target, matched against members' current titles.\" other:dimension=\"True\" other:internalfacetname=\"title\" other:facetname=\"titles\" />");
    sb.append("<input name=\"AudienceMatchingSegmentId\" readonly=\"true\" xs:type=\"string\" desc=\"Identifies an ad segment consisting of specific entities, such as members or companies, used for audience matching.\" other:dimension=\"True\" other:internalfacetname=\"adSegment\" other:facetname=\"audienceMatchingSegments\" />");
    sb.append("<input name=\"RetargetingSegmentId\" readonly=\"true\" xs:type=\"string\" desc=\"Identifies an ad segment composed of entities previously engaged with your ads, used for retargeting campaigns.\" other:dimension=\"True\" other:internalfacetname=\"adSegment\" other:facetname=\"retargetingSegments\" />");
    sb.append("<input name=\"EmployerId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the employer identifier to match against companies listed in members' profiles.\" other:dimension=\"True\" other:internalfacetname=\"organization\" other:facetname=\"employers\" />");
    sb.append("<input name=\"CompanyId\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the company identifier to target, matched against companies listed in members' profiles.\" other:dimension=\"True\" other:internalfacetname=\"organization\" other:facetname=\"followedCompanies\" />");
    sb.append("<input name=\"InterfaceLocaleId\" readonly=\"true\" xs:type=\"string\" desc=\"Defines the locale identifier to target, matched against members' preferred language or regional settings.\" other:dimension=\"True\" other:internalfacetname=\"locale\" other:facetname=\"interfaceLocales\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("BUDGETPRICING.RSD", rsd);
    sb.delete(0, sb.length());
    
    // CampaignGroups carries the entity type sponsoredCampaignGroup, which its row in
    // addTableDefinitions repeats.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"CampaignGroups\" description=\"Lists all campaign groups available to the authenticated user, filtered by status, to help organize and manage related campaigns.\" other:generateUrnFromIdWithEntityType=\"sponsoredCampaignGroup\">");
    sb.append("<attr name=\"Id\" key=\"true\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique numerical identifier assigned to the campaign group.\" />");
    // AdAccountId is required on insert, fixed afterwards, filterable only with =, and flagged
    // requiredInCUDCriteria and mirror. AdAccountId in Campaigns and Creatives carries the same
    // flags.
    sb.append("<attr name=\"AdAccountId\" readonly=\"false\" xs:type=\"string\" other:internalname=\"adAccountId\" desc=\"Unique identifier of the advertising account linked to the campaign group.\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"true\" other:requiredInCUDCriteria=\"true\" other:mirror=\"true\" other:supportedOperators=\"=\" other:filterable=\"true\" />");
    sb.append("<attr name=\"Name\" readonly=\"false\" xs:type=\"string\" other:internalname=\"name\" desc=\"Descriptive name of the campaign group, used to identify and manage related campaigns within the account.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" />");
    // The Status values here include PAUSED and ARCHIVED, which the Accounts status list lacks.
    // Status is optional on insert.
    sb.append("<attr name=\"Status\" readonly=\"false\" xs:type=\"string\" other:internalname=\"status\" desc=\"Indicates the current operational status of the campaign group.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" values=\"ACTIVE,PENDING_DELETION,REMOVED,PAUSED,ARCHIVED,DRAFT,CANCELED\" />");
    // TotalBudgetAmount, a decimal, and TotalBudgetCurrencyCode both nest under totalBudget, and
    // both stay optional.
    sb.append("<attr name=\"TotalBudgetAmount\" readonly=\"false\" xs:type=\"decimal\" other:internalname=\"totalBudget/amount\" desc=\"Specifies the maximum total budget allocated for all campaigns within the campaign group.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"TotalBudgetCurrencyCode\" readonly=\"false\" xs:type=\"string\" other:internalname=\"totalBudget/currencyCode\" desc=\"Currency code defined by the ISO that specifies the currency for the total budget. It must match the parent account's currency.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    // ScheduleStartTime is required but ScheduleEndTime is not, so a group may be created without
    // an end time.
    sb.append("<attr name=\"ScheduleStartTime\" readonly=\"false\" xs:type=\"datetime\" other:internalname=\"runSchedule/start\" desc=\"Start date and time for when the campaign group becomes active and eligible to run associated campaigns.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"ScheduleEndTime\" readonly=\"false\" xs:type=\"datetime\" other:internalname=\"runSchedule/end\" desc=\"End date and time defining when the campaign group stops running associated campaigns.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"Backfilled\" readonly=\"true\" xs:type=\"boolean\" other:internalname=\"backfilled\" desc=\"If the value is 'true', the campaign group was created to backfill pre-existing campaigns rather than being created organically.\" />");
    // As in Accounts, URN is the one column without an internalname, and the info element closes
    // on this line.
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" desc=\"URN that uniquely identifies the campaign group within LinkedIn Ads.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("CAMPAIGNGROUPS.RSD", rsd);
    sb.delete(0, sb.length());
    
    // Campaigns has no generateUrnFromIdWithEntityType on its info element, and neither does its
    // row.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"Campaigns\" description=\"Retrieves campaigns in your LinkedIn Ads account by specified status, allowing performance tracking and campaign management.\">");
    // Id and Name are the two sortable columns in this block.
    sb.append("<attr name=\"Id\" key=\"true\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique numerical identifier assigned to the campaign.\" other:sortable=\"true\" />");
    sb.append("<attr name=\"AdAccountId\" readonly=\"false\" xs:type=\"string\" other:internalname=\"adAccountId\" desc=\"Unique identifier of the advertising account linked to the campaign.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:filterable=\"true\" other:mirror=\"true\" other:requiredInCUDCriteria=\"true\" other:supportedOperators=\"=\" />");
    // CampaignGroup is required, stays updateable, and is filtered as campaignGroup with
    // internalfiltername sponsoredCampaignGroup.
    sb.append("<attr name=\"CampaignGroup\" readonly=\"false\" xs:type=\"string\" other:internalname=\"campaignGroup\" desc=\"Numerical identifier of the campaign group that the campaign belongs to.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:filterable=\"true\" other:issearchfield=\"true\" other:filtername=\"campaignGroup\" other:internalfiltername=\"sponsoredCampaignGroup\" other:deencapsulate=\"true\" other:listconditions=\"true\" />");
    sb.append("<attr name=\"AssociatedEntity\" readonly=\"false\" xs:type=\"string\" other:internalname=\"associatedEntity\" desc=\"URN that identifies a related object, with the specific meaning depending on the campaign type (for example, a creative or targeting entity).\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"AudienceExpansionEnabled\" readonly=\"false\" xs:type=\"boolean\" other:internalname=\"audienceExpansionEnabled\" desc=\"Identifies whether or not Audience Expansion is enabled, allowing LinkedIn to broaden targeting by including members with similar attributes to the defined audience.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"CostType\" readonly=\"false\" xs:type=\"string\" other:internalname=\"costType\" desc=\"Specifies the campaign's pricing model: cost-per-click (CPC) or cost-per-impression (CPM).\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" values=\"CPM,CPC,CPV\" />");
    sb.append("<attr name=\"CreativeSelection\" readonly=\"false\" xs:type=\"string\" other:internalname=\"creativeSelection\" desc=\"Determines how creatives are rotated or prioritized. ROUND_ROBIN evenly rotates creatives, while OPTIMIZED favors those expected to perform better.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    // DailyBudgetAmount and UnitCostAmount are typed string, and each has its own required
    // currency column next to it.
    sb.append("<attr name=\"DailyBudgetAmount\" readonly=\"false\" xs:type=\"string\" other:internalname=\"dailyBudget/amount\" desc=\"Specifies the campaign's daily spending limit as a real number string.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"DailyBudgetCurrency\" readonly=\"false\" xs:type=\"string\" other:internalname=\"dailyBudget/currencyCode\" desc=\"Currency code defined by the ISO that specifies the currency for the daily budget.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Country\" readonly=\"false\" xs:type=\"string\" other:internalname=\"locale/country\" desc=\"Specifies the country where the campaign is served, using an uppercase two-letter code defined by ISO 3166.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Language\" readonly=\"false\" xs:type=\"string\" other:internalname=\"locale/language\" desc=\"Specifies the campaign language using a lowercase two-letter code defined by '.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Name\" readonly=\"false\" xs:type=\"string\" other:internalname=\"name\" desc=\"Name assigned to the campaign, used to identify it in reports and within the account.\" other:sortable=\"true\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:filterable=\"true\" other:issearchfield=\"true\" other:filtername=\"name\" other:encodevalue=\"true\" />");
    sb.append("<attr name=\"OffsiteDeliveryEnabled\" readonly=\"false\" xs:type=\"boolean\" other:internalname=\"offsiteDeliveryEnabled\" desc=\"Identifies whether or not the campaign is allowed to serve ads on the LinkedIn Audience Network beyond the LinkedIn platform.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"ScheduleStartTime\" readonly=\"false\" xs:type=\"datetime\" other:internalname=\"runSchedule/start\" desc=\"Start date and time when the campaign becomes active and eligible to serve ads.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"ScheduleEndTime\" readonly=\"false\" xs:type=\"datetime\" other:internalname=\"runSchedule/end\" desc=\"End date and time when the campaign is scheduled to stop serving ads.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Status\" readonly=\"false\" xs:type=\"string\" other:internalname=\"status\" desc=\"Indicates the current operational status of the campaign.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" values=\"ACTIVE,ARCHIVED,COMPLETED,CANCELED,DRAFT,PAUSED,PENDING_DELETION,REMOVED\" other:filterable=\"true\" other:issearchfield=\"true\" other:filtername=\"status\" />");
    // Type is required and cannot be updated after insert. Status, by contrast, stays updateable
    // and filterable.
    sb.append("<attr name=\"Type\" readonly=\"false\" xs:type=\"string\" other:internalname=\"type\" desc=\"Specifies the campaign type.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" values=\"TEXT_AD,SPONSORED_UPDATES,SPONSORED_INMAILS,DYNAMIC\" other:filterable=\"true\" other:issearchfield=\"true\" other:filtername=\"type\" />");
    sb.append("<attr name=\"UnitCostAmount\" readonly=\"false\" xs:type=\"string\" other:internalname=\"unitCost/amount\" desc=\"Specifies the bid amount per click, impression, or other event, depending on the campaign's pricing model.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"UnitCostCurrency\" readonly=\"false\" xs:type=\"string\" other:internalname=\"unitCost/currencyCode\" desc=\"Specifies the currency used for the bid amount, matching the account's currency settings.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"ObjectiveType\" readonly=\"false\" xs:type=\"string\" other:internalname=\"objectiveType\" desc=\"Defines the primary objective of the campaign.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" values=\"BRAND_AWARENESS,ENGAGEMENT,JOB_APPLICANTS,LEAD_GENERATION,WEBSITE_CONVERSIONS,WEBSITE_VISITS,VIDEO_VIEWS\" />");
    sb.append("<attr name=\"ConnectedTelevisionOnly\" readonly=\"false\" xs:type=\"boolean\" other:internalname=\"connectedTelevisionOnly\" desc=\"Identifies whether or not the campaign is designated as a Connected Television (CTV)–only campaign, meaning ads are shown exclusively on connected TV devices.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" />");
    // TimeSpanDuration, TimeSpanUnit, Frequency and OptimizationType all sit under
    // optimizationPreference/frequencyOptimizationPreference, so they address parts of one nested
    // object.
    sb.append("<attr name=\"TimeSpanDuration\" readonly=\"false\" xs:type=\"integer\" other:internalname=\"optimizationPreference/frequencyOptimizationPreference/timeSpan/duration\" desc=\"Specifies the numerical duration value for the campaign's time span.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"TimeSpanUnit\" readonly=\"false\" xs:type=\"string\" other:internalname=\"optimizationPreference/frequencyOptimizationPreference/timeSpan/unit\" desc=\"Specifies the time unit associated with the campaign's duration, such as days or weeks.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Frequency\" readonly=\"false\" xs:type=\"integer\" other:internalname=\"optimizationPreference/frequencyOptimizationPreference/frequency\" desc=\"Defines how many times a campaign's ad is shown to the same member within a given period.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"OptimizationType\" readonly=\"false\" xs:type=\"string\" other:internalname=\"optimizationPreference/frequencyOptimizationPreference/optimizationType\" desc=\"Specifies the optimization strategy applied to control ad frequency and performance.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"OptimizationTargetType\" readonly=\"false\" xs:type=\"string\" other:internalname=\"optimizationTargetType\" desc=\"Defines how the campaign is optimized for spending or outcomes. If not set, no optimization strategy is applied.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" values=\"NONE,ENHANCED_CONVERSION,TARGET_COST_PER_CLICK,TARGET_COST_PER_IMPRESSION,TARGET_COST_PER_VIDEO_VIEW,CAP_COST_AND_MAXIMIZE_CLICKS,CAP_COST_AND_MAXIMIZE_IMPRESSIONS,CAP_COST_AND_MAXIMIZE_VIDEO_VIEWS,MAX_REACH,MAX_LEAD,MAX_VIDEO_VIEW,MAX_CONVERSION,MAX_CLICK,MAX_IMPRESSION,MAX_QUALIFIED_LEAD\" />");
    // The three offsitePreferences columns are arrays, and each also sets allowNullValues.
    sb.append("<attr name=\"BlockedIABCategories\" readonly=\"false\" xs:type=\"string\" other:internalname=\"offsitePreferences/iabCategories/exclude\" desc=\"Lists Interactive Advertising Bureau (IAB) mobile application categories that are blocked from serving this campaign's ads off-network.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:isArray=\"true\" other:allowNullValues=\"true\" />");
    sb.append("<attr name=\"AllowedPublisherRestrictionFiles\" readonly=\"false\" xs:type=\"string\" other:internalname=\"offsitePreferences/publisherRestrictionFiles/include\" desc=\"Lists publisher restriction files that define which off-network sites are approved to serve the campaign's ads.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:isArray=\"true\" other:allowNullValues=\"true\" />");
    sb.append("<attr name=\"BlockedPublisherRestrictionFiles\" readonly=\"false\" xs:type=\"string\" other:internalname=\"offsitePreferences/publisherRestrictionFiles/exclude\" desc=\"Lists publisher restriction files that define which off-network sites are prohibited from serving the campaign's ads.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:isArray=\"true\" other:allowNullValues=\"true\" />");
    // PoliticalIntent defaults to NOT_DECLARED. Its line also closes the info element.
    sb.append("<attr name=\"PoliticalIntent\" readonly=\"false\" xs:type=\"string\" other:internalname=\"politicalIntent\" desc=\"The political intent of the campaign.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" values=\"NOT_DECLARED,NOT_POLITICAL,POLITICAL\" default=\"NOT_DECLARED\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("CAMPAIGNS.RSD", rsd);
    sb.delete(0, sb.length());
    
    // ConversationCreativeActions is keyed by URN, which reads the field id and allows only =
    // filters.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"ConversationCreativeActions\" description=\"Provides data on user interactions with conversation ad creatives, including clicks and message-level engagement metrics.\">");
    sb.append("<attr name=\"URN\" key=\"true\" xs:type=\"string\" readonly=\"true\" description=\"Uniform Resource Name (URN) that uniquely identifies the conversation creative action.\" other:internalName=\"id\" other:supportedOperators=\"=\" other:filterable=\"true\" />");
    // ConversationCreativeURN references ConversationCreatives.URN. It is insertable but not
    // updateable, and flagged requiredInCUDCriteria.
    sb.append("<attr name=\"ConversationCreativeURN\" xs:type=\"string\" readonly=\"false\" description=\"URN that identifies the conversation creative associated with this action.\" other:internalName=\"sponsoredConversation\" other:supportedOperators=\"=\" other:filterable=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" other:requiredInCUDCriteria=\"true\" references=\"ConversationCreatives.URN\" />");
    // BodyContent and NextActions have no internalname. They use other:aggregate with bodySource
    // and nextAction instead.
    sb.append("<attr name=\"BodyContent\" xs:type=\"string\" readonly=\"false\" description=\"Contains the message content or body text of the conversation creative action, represented in JSON format.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" other:aggregate=\"bodySource\" />");
    sb.append("<attr name=\"NextActions\" xs:type=\"string\" readonly=\"false\" description=\"Specifies the next possible user actions that follow the current interaction, represented in JSON format.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" other:aggregate=\"nextAction\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"relativexPathSingle\" value=\"/json/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    // GET, POST and MERGE follow, with no DELETE script, which matches the row's isDeletable
    // false.
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("CONVERSATIONCREATIVEACTIONS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"ConversationCreatives\" description=\"Returns details of conversation ad creatives used in your LinkedIn Ads account, including creative content and configuration.\">");
    // URN is filtered through the filter name ids with listCondition, the same pattern used by
    // Documents, Images, Videos and MessageCreatives.
    sb.append("<attr name=\"URN\" key=\"true\" xs:type=\"string\" readonly=\"true\" description=\"Uniform Resource Name (URN) that uniquely identifies the conversation creative.\" other:internalName=\"id\" other:filterable=\"true\" other:supportedOperators=\"=\" other:filterName=\"ids\" other:listCondition=\"true\" />");
    sb.append("<attr name=\"Headline\" xs:type=\"string\" readonly=\"false\" description=\"Headline text displayed in the conversation creative, typically introducing the message or offer.\" other:internalName=\"headlineText\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" />");
    // FirstActionURN references ConversationCreativeActions.URN, so the two scripts point at each
    // other.
    sb.append("<attr name=\"FirstActionURN\" xs:type=\"string\" readonly=\"true\" description=\"URN that identifies the first action available to the target audience within the conversation creative.\" other:internalName=\"firstMessageContent\" references=\"ConversationCreativeActions.URN\" />");
    sb.append("<attr name=\"AccountURN\" xs:type=\"string\" readonly=\"false\" description=\"URN that identifies the advertising account associated with this conversation creative.\" other:internalName=\"parentAccount\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/results/*/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("CONVERSATIONCREATIVES.RSD", rsd);
    sb.delete(0, sb.length());
    
    // Conversions is insert-only besides reads. Every writable column sets IsInsertable and none
    // sets IsUpdateable, and only GET and POST follow.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Conversions\" description=\"Lists conversion events that represent valuable actions taken by users, such as form submissions or purchases, linked to your ads.\">");
    sb.append("<attr name=\"Id\" key=\"true\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique numerical identifier assigned to the conversion.\" />");
    // Account is required on insert and filtered as account with internalfiltername
    // sponsoredAccount.
    sb.append("<attr name=\"Account\" readonly=\"false\" xs:type=\"string\" other:internalname=\"account\" desc=\"Uniform Resource Name (URN) that identifies the advertising account associated with the conversion.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" other:deencapsulate=\"true\" other:dimension=\"True\" other:internalfiltername=\"sponsoredAccount\" other:filterable=\"true\" other:filtername=\"account\" />");
    sb.append("<attr name=\"Name\" readonly=\"false\" xs:type=\"string\" other:internalname=\"name\" desc=\"Short, descriptive name for the conversion rule, displayed in the user interface and in reports.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"Created\" readonly=\"true\" xs:type=\"datetime\" other:internalname=\"created\" desc=\"Date and time when the conversion rule was originally created.\" />");
    sb.append("<attr name=\"LastModified\" readonly=\"true\" xs:type=\"datetime\" other:internalname=\"lastModified\" desc=\"Date and time when the conversion rule was most recently updated.\" />");
    sb.append("<attr name=\"LastCallbackAt\" readonly=\"true\" xs:type=\"datetime\" other:internalname=\"lastCallbackAt\" desc=\"Date and time when the most recent conversion callback event was received.\" />");
    // Amount and CurrencyCode both read under value, and both are optional.
    sb.append("<attr name=\"Amount\" readonly=\"false\" xs:type=\"string\" other:internalname=\"value/amount\" desc=\"Specifies the monetary value associated with the conversion as a real number string.\" other:IsInsertable=\"true\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"CurrencyCode\" readonly=\"false\" xs:type=\"string\" other:internalname=\"value/currencyCode\" desc=\"Currency code representing the currency type used for the conversion value.\" other:IsInsertable=\"true\" other:IsRequired=\"false\" />");
    // Type is required and limited to the values list on this line.
    sb.append("<attr name=\"Type\" readonly=\"false\" xs:type=\"string\" other:internalname=\"type\" desc=\"Defines the type of conversion rule.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" values=\"ADD_TO_CART,DOWNLOAD,INSTALL,KEY_PAGE_VIEW,LEAD,PURCHASE,SIGN_UP,OTHER,SAVE,START_CHECKOUT,SCHEDULE,VIEW_CONTENT,VIEW_VIDEO,ADD_BILLING_INFO,BOOK_APPOINTMENT,REQUEST_QUOTE,SEARCH,SUBSCRIBE,AD_CLICK,AD_VIEW,COMPLETE_SIGNUP,SUBMIT_APPLICATION,PHONE_CALL,INVITE,LOGIN,SHARE,DONATE,ADD_TO_LIST,START_TRIAL,OUTBOUND_CLICK,CONTACT,QUALIFIED_LEAD\" />");
    sb.append("<attr name=\"Enabled\" readonly=\"false\" xs:type=\"boolean\" other:internalname=\"enabled\" desc=\"If the value is 'true', the conversion rule is active and tracks conversions on the advertiser's website. If 'false', it is disabled.\" other:IsInsertable=\"true\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"ImagePixelTag\" readonly=\"true\" xs:type=\"string\" other:internalname=\"imagePixelTag\" desc=\"HTML code snippet representing the image pixel used to track conversion activity on the advertiser's website.\" />");
    sb.append("<attr name=\"PostClickAttributionWindowSize\" readonly=\"false\" xs:type=\"integer\" other:internalname=\"postClickAttributionWindowSize\" desc=\"Specifies the time window, in days, during which a conversion is attributed to a user who clicked the ad.\" other:IsInsertable=\"true\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"ViewThroughAttributionWindowSize\" readonly=\"false\" xs:type=\"integer\" other:internalname=\"viewThroughAttributionWindowSize\" desc=\"Specifies the time window, in days, during which a conversion is attributed to a user who viewed (but did not click) the ad.\" other:IsInsertable=\"true\" other:IsRequired=\"false\" />");
    // AutoAssociationType is marked ispseudocolumn and is the only column in this class with that
    // flag. Its line also closes info.
    sb.append("<attr name=\"AutoAssociationType\" readonly=\"false\" xs:type=\"string\" other:internalname=\"autoAssociationType\" desc=\"Defines how campaigns are automatically associated with the conversion rule based on configuration settings.\" other:IsInsertable=\"true\" other:IsRequired=\"false\" values=\"ALL_CAMPAIGNS,OBJECTIVE_BASED\" other:ispseudocolumn=\"true\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("CONVERSIONS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"Creatives\" description=\"Retrieves ad creative details, including identifiers, campaign references, and statuses, to support creative management and optimization.\">");
    // Id is filtered under creatives with internalfiltername sponsoredCreative and listcondition,
    // the same names Analytics uses for its Creative dimension.
    sb.append("<attr name=\"Id\" key=\"true\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" other:filtername=\"creatives\" other:internalfiltername=\"sponsoredCreative\" other:listcondition=\"true\" desc=\"Unique numerical identifier assigned to the creative.\" />");
    sb.append("<attr name=\"AdAccountId\" readonly=\"false\" xs:type=\"string\" other:internalname=\"adAccountId\" desc=\"Unique identifier of the advertising account linked to the creative.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:filterable=\"true\" other:mirror=\"true\" other:requiredInCUDCriteria=\"true\" other:supportedOperators=\"=\" />");
    // Campaign is required and fixed after insert. It is filtered as campaigns with
    // internalfiltername sponsoredCampaign, like the Analytics Campaign dimension.
    sb.append("<attr name=\"Campaign\" readonly=\"false\" xs:type=\"string\" other:internalname=\"campaign\" other:filtername=\"campaigns\" other:internalfiltername=\"sponsoredCampaign\" other:listcondition=\"true\" desc=\"URN that identifies the campaign under which the creative is managed.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:filterable=\"true\" />");
    // Content is required and goes through other:aggregate content.
    sb.append("<attr name=\"Content\" readonly=\"false\" xs:type=\"string\" other:internalname=\"content\" desc=\"Specifies the content promoted in the creative, such as text, image, or video assets.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:aggregate=\"content\" />");
    sb.append("<attr name=\"CreatedAt\" readonly=\"true\" xs:type=\"datetime\" other:internalname=\"createdAt\" desc=\"Date and time when the creative was first created.\" />");
    sb.append("<attr name=\"CreatedBy\" readonly=\"true\" xs:type=\"string\" other:internalname=\"createdBy\" desc=\"Entity or user who originally developed and uploaded the creative.\" />");
    // IntendedStatus is the writable status and is filterable as intendedStatuses. IsServing and
    // ReviewStatus are read-only.
    sb.append("<attr name=\"IntendedStatus\" readonly=\"false\" xs:type=\"string\" other:internalname=\"intendedStatus\" other:filtername=\"intendedStatuses\" other:listcondition=\"true\" desc=\"Represents the user-defined intended status of the creative.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:filterable=\"true\" values=\"ACTIVE,REMOVED,PENDING_DELETION,CANCELED,ARCHIVED,DRAFT,PAUSED\" />");
    sb.append("<attr name=\"IsServing\" readonly=\"true\" xs:type=\"boolean\" other:internalname=\"isServing\" desc=\"If the value is 'true', the creative is currently being served in active campaigns; if 'false', it is not being delivered.\" />");
    sb.append("<attr name=\"ServingHoldReasons\" readonly=\"true\" xs:type=\"string\" other:internalname=\"servingHoldReasons\" desc=\"Lists all reasons why the creative is currently on hold and not serving, such as policy violations or budget constraints.\" />");
    sb.append("<attr name=\"LastModifiedAt\" readonly=\"true\" xs:type=\"datetime\" other:internalname=\"lastModifiedAt\" desc=\"Date and time when the creative was last modified.\" />");
    sb.append("<attr name=\"LastModifiedBy\" readonly=\"true\" xs:type=\"string\" other:internalname=\"lastModifiedBy\" desc=\"Entity or user who last updated the creative.\" />");
    sb.append("<attr name=\"ReviewStatus\" readonly=\"true\" xs:type=\"string\" other:internalname=\"review/status\" desc=\"Indicates the current moderation status of the creative, such as approved, rejected, or pending review.\" />");
    sb.append("<attr name=\"IsTest\" readonly=\"true\" xs:type=\"boolean\" other:internalname=\"test\" desc=\"If the value is 'true', the creative is designated as a test creative that belongs to a test campaign.\" />");
    sb.append("<attr name=\"CallToActionLabel\" readonly=\"false\" xs:type=\"string\" other:internalname=\"leadgenCallToAction/label\" desc=\"Text label displayed on the call-to-action (CTA) button, available only when the campaign objective is lead generation.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" values=\"APPLY,DOWNLOAD,VIEW_QUOTE,LEARN_MORE,SIGN_UP,SUBSCRIBE,REGISTER,REQUEST_DEMO,JOIN,ATTEND,UNLOCK_FULL_DOCUMENT\" />");
    // CallToActionFormId references Forms.Id and reads leadgenCallToAction/destination.
    sb.append("<attr name=\"CallToActionFormId\" readonly=\"false\" xs:type=\"string\" other:internalname=\"leadgenCallToAction/destination\" other:internalfiltername=\"adForm\" desc=\"Identifier of the lead generation form associated with the CTA button, available only for lead generation campaigns.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" references=\"Forms.Id\" other:deencapsulate=\"true\" />");
    // RejectionReasons is a read-only array column read from review/rejectionReasons.
    sb.append("<attr name=\"RejectionReasons\" readonly=\"true\" xs:type=\"string\" other:internalname=\"review/rejectionReasons\" desc=\"Comma-separated list of reasons explaining why the creative was rejected during the review process.\" other:isarray=\"true\" />");
    sb.append("<attr name=\"Name\" readonly=\"false\" xs:type=\"string\" other:internalname=\"name\" desc=\"Name assigned to the creative by the advertiser, used for easy identification and organization.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("CREATIVES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Degrees\" description=\"Provides standardized degree data using LinkedIn's degree taxonomy to ensure consistency across educational targeting and reporting.\" other:generateUrnFromIdWithEntityType=\"degree\">");
    // Id is not marked key here, and the same is true in FieldsOfStudy, Industries, JobFunctions,
    // Seniorities, Skills and Titles.
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique identifier assigned to the standardized degree entry.\" />");
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" desc=\"Uniform Resource Name (URN) that uniquely identifies the standardized degree within LinkedIn's taxonomy.\" />");
    // Name reads the en_US entry under name/localized.
    sb.append("<attr name=\"Name\" readonly=\"true\" xs:type=\"string\" other:internalname=\"name/localized/en_US\" desc=\"Localized display name of the degree, represented as a MultiLocaleString type supporting multiple languages.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    // No useProtocol line comes before the GET script in this block.
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("DEGREES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"DMPSegments\" description=\"Retrieve and manage LinkedIn Data Management Platform (DMP) segments for B2B audience targeting and custom audience creation across ad exchanges.\">");
    // Id is typed long here, where most tables use string Ids, and it allows only = filters.
    sb.append("<attr name=\"Id\" key=\"true\" xs:type=\"long\" readonly=\"true\" description=\"The DMP segment id.\" other:internalName=\"id\" other:supportedOperators=\"=\" other:filterable=\"true\" />");
    // AccountURN references Accounts.URN, is insertable but not updateable, and allows only =
    // filters.
    sb.append("<attr name=\"AccountURN\" xs:type=\"string\" readonly=\"false\" description=\"The AccountURN of the DMP segment.\" other:internalName=\"account\" other:supportedOperators=\"=\" other:filterable=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" references=\"Accounts.URN\" />");
    sb.append("<attr name=\"Name\" xs:type=\"string\" readonly=\"false\" description=\"The name of the DMP segment.\" other:internalName=\"name\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Description\" xs:type=\"string\" readonly=\"false\" description=\"The description of the DMP segment.\" other:internalName=\"description\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Type\" xs:type=\"string\" readonly=\"false\" description=\"The type of the DMP segment.\" other:internalName=\"type\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" />");
    // Destinations has xs:type object and no internalname. It relies on other:aggregate
    // destinations, and it can be set on insert but not updated.
    sb.append("<attr name=\"Destinations\" xs:type=\"object\" readonly=\"false\" description=\"The destinations of the DMP segment.\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:aggregate=\"destinations\" />");
    sb.append("<attr name=\"SourcePlatform\" xs:type=\"string\" readonly=\"false\" description=\"The source platform of the DMP segment.\" other:internalName=\"sourcePlatform\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" />");
    sb.append("<attr name=\"SourceSegmentId\" xs:type=\"string\" readonly=\"false\" description=\"The foreign key on the source platform. This is an optional field that will be indexed and can be used by the source platform to find their segments.\" other:internalName=\"sourceSegmentId\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"relativexPathSingle\" value=\"/json/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("DMPSEGMENTS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"Documents\" description=\"Retrieves metadata for document assets uploaded to your account, including identifiers, names, and ownership details.\">");
    // URN is filtered through ids with listCondition. The block has no other filterable column,
    // and it is read-only with a GET script only.
    sb.append("<attr name=\"URN\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalName=\"id\" description=\"Uniform Resource Name (URN) that uniquely identifies the document asset within LinkedIn.\" other:filterable=\"true\" other:supportedOperators=\"=\" other:filterName=\"ids\" other:listCondition=\"true\" />");
    sb.append("<attr name=\"OwnerURN\" xs:type=\"string\" readonly=\"true\" other:internalName=\"owner\" description=\"URN that identifies the entity or account that owns the document asset.\" />");
    sb.append("<attr name=\"DownloadURL\" xs:type=\"string\" readonly=\"true\" other:internalName=\"downloadUrl\" description=\"URL that provides access to download the document file.\" />");
    sb.append("<attr name=\"DownloadURLExpiresAt\" xs:type=\"datetime\" readonly=\"true\" other:internalName=\"downloadUrlExpiresAt\" description=\"Date and time when the document's download URL expires and becomes inaccessible.\" />");
    sb.append("<attr name=\"Status\" xs:type=\"string\" readonly=\"true\" other:internalName=\"status\" description=\"Indicates the current processing or availability status of the document asset.\" values=\"PROCESSING,PROCESSING_FAILED,AVAILABLE,WAITING_UPLOAD\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/results/*/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("DOCUMENTS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"EngagementRules\" description=\"Manage LinkedIn engagement retargeting rules linking DMP segments to member engagements on specific content sources within a defined time frame.\">");
    // EngagementRules has only readonly columns and a GET script, so its row is a VIEW.
    sb.append("<attr name=\"Id\" key=\"true\" xs:type=\"long\" readonly=\"true\" description=\"The engagement rule id.\" other:internalName=\"id\" other:supportedOperators=\"=\" other:filterable=\"true\" />");
    // DMPSegmentId references DMPSegments.Id and, like Id, allows only = filters.
    sb.append("<attr name=\"DMPSegmentId\" xs:type=\"long\" readonly=\"true\" description=\"The DMP segment id that this engagement retargeting rule belongs.\" other:internalName=\"dmpSegmentId\" other:supportedOperators=\"=\" other:filterable=\"true\" references=\"DMPSegments.Id\" />");
    sb.append("<attr name=\"EngagementSource\" xs:type=\"string\" readonly=\"true\" description=\"The content URN that members are engaging with.\" other:internalName=\"engagementSource\" />");
    sb.append("<attr name=\"EngagementTrigger\" xs:type=\"string\" readonly=\"true\" description=\"The action that users can take on the source.\" other:internalName=\"engagementTrigger\" />");
    // TimeFrame is typed object and uses other:aggregate timeFrame instead of an internalname.
    sb.append("<attr name=\"TimeFrame\" xs:type=\"object\" readonly=\"true\" description=\"The time frame members engaged with the specified source URN with the specified engagement trigger.\" other:aggregate=\"timeFrame\" />");
    sb.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" readonly=\"true\" description=\"Date and time when the engagement rule was first created.\" other:internalName=\"created\" />");
    sb.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" readonly=\"true\" description=\"Date and time when the engagement rule was last modified.\" other:internalName=\"lastModified\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"relativexPathSingle\" value=\"/json/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("ENGAGEMENTRULES.RSD", rsd);
    sb.delete(0, sb.length());
    
    // Same Id, URN and Name layout as Degrees, with entity type fieldOfStudy.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"FieldsOfStudy\" description=\"Provides standardized field of study data using LinkedIn's taxonomy to maintain consistency across education-related targeting.\" other:generateUrnFromIdWithEntityType=\"fieldOfStudy\">");
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique identifier assigned to the standardized field of study entry.\" />");
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" desc=\"Uniform Resource Name (URN) that uniquely identifies the standardized field of study within LinkedIn's taxonomy.\" />");
    sb.append("<attr name=\"Name\" readonly=\"true\" xs:type=\"string\" other:internalname=\"name/localized/en_US\" desc=\"Localized display name of the field of study, represented as a MultiLocaleString type supporting multiple languages.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("FIELDSOFSTUDY.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Forms\" description=\"Retrieves forms owned by a specific account, including metadata and configuration details for LinkedIn Lead Gen Forms.\">");
    sb.append("<attr name=\"Id\" key=\"true\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique identifier assigned to the lead form.\" />");
    // Account repeats the owner filter of AdFormResponses, including filterValueFormat
    // (sponsoredAccount:{0}) and references Accounts.Id. Here it is also required on insert and
    // fixed afterwards.
    sb.append("<attr name=\"Account\" readonly=\"false\" xs:type=\"string\" other:internalname=\"owner/sponsoredAccount\" desc=\"Identifier of the advertiser account that owns the lead form.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" references=\"Accounts.Id\" other:internalfiltername=\"sponsoredAccount\" other:deencapsulate=\"true\" other:filtername=\"owner\" other:supportedOperators=\"=\" other:filterable=\"true\" other:filterValueFormat=\"(sponsoredAccount:{0})\" />");
    // Created, LastModified and ReviewedAt are typed timestamp rather than datetime.
    sb.append("<attr name=\"Created\" readonly=\"true\" xs:type=\"timestamp\" other:internalname=\"created\" desc=\"Date and time when the form was initially created.\" />");
    sb.append("<attr name=\"LastModified\" readonly=\"true\" xs:type=\"timestamp\" other:internalname=\"lastModified\" desc=\"Date and time when the form was last modified.\" />");
    // Description, Headline, Message and LegalDisclaimer read the en_US entry of localized text
    // paths.
    sb.append("<attr name=\"Description\" readonly=\"false\" xs:type=\"string\" other:internalname=\"content/description/localized/en_US\" desc=\"Descriptive text explaining the purpose or content of the form, visible to both the owner and the viewer.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Headline\" readonly=\"false\" xs:type=\"string\" other:internalname=\"content/headline/localized/en_US\" desc=\"Headline text displayed at the top of the form, visible to both the owner and the viewer.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    // LandingPage reads a deep path under content/postSubmissionInfo/callToAction and is required.
    sb.append("<attr name=\"LandingPage\" readonly=\"false\" xs:type=\"string\" other:internalname=\"content/postSubmissionInfo/callToAction/callToActionTarget/landingPageUrl\" desc=\"URL of the landing page where the viewer is redirected after submitting the form.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Message\" readonly=\"false\" xs:type=\"string\" other:internalname=\"content/postSubmissionInfo/message/localized/en_US\" desc=\"Confirmation message shown to the member after the lead form is successfully submitted.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"LegalDisclaimer\" readonly=\"false\" xs:type=\"string\" other:internalname=\"content/legalInfo/legalDisclaimer/localized/en_US\" desc=\"Advertiser-provided legal disclaimer displayed alongside the form to inform users about data use or consent.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    // Questions is required and goes through other:aggregate content/questions.
    sb.append("<attr name=\"Questions\" readonly=\"false\" xs:type=\"string\" other:internalname=\"content/questions\" desc=\"List of questions used to collect information from the viewer. At least one question must be defined.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:aggregate=\"content/questions\" />");
    sb.append("<attr name=\"Name\" readonly=\"false\" xs:type=\"string\" other:internalname=\"name\" desc=\"Internal name of the form, visible only to the owner for identification and management purposes.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"PrivacyPolicy\" readonly=\"false\" xs:type=\"string\" other:internalname=\"content/legalInfo/privacyPolicyUrl\" desc=\"URL of the advertiser's privacy policy covering the handling of data collected through the form.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Country\" readonly=\"false\" xs:type=\"string\" other:internalname=\"creationLocale/country\" desc=\"Two-letter lowercase language code defined by ISO-639-1 representing the form's language setting.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"Language\" readonly=\"false\" xs:type=\"string\" other:internalname=\"creationLocale/language\" desc=\"Two-letter uppercase country code defined by ISO 3166 representing the form's regional context.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"ReviewStatus\" readonly=\"true\" xs:type=\"string\" other:internalname=\"reviewInfo/reviewStatus\" desc=\"Indicates the current review status of the lead form.\" values=\"AUTO_REJECTED,NEEDS_REVIEW,AUTO_APPROVED,PREAPPROVED,REJECTED,APPROVED,PENDING\" />");
    sb.append("<attr name=\"ReviewedAt\" readonly=\"true\" xs:type=\"timestamp\" other:internalname=\"reviewInfo/lastUpdated\" desc=\"Date and time when the form's review status was last updated or initiated.\" />");
    // Status reads the field state and is required on insert.
    sb.append("<attr name=\"Status\" readonly=\"false\" xs:type=\"string\" other:internalname=\"state\" desc=\"Specifies the overall state of the lead form. Possible values are DRAFT, PUBLISHED, or ARCHIVED.\" other:IsRequired=\"true\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"VersionTag\" readonly=\"true\" xs:type=\"string\" other:internalname=\"versionTag\" desc=\"Indicates the version or number of times the form has been modified.\" />");
    // HiddenFields sets both other:aggregate and internalName, and closes info.
    sb.append("<attr name=\"HiddenFields\" readonly=\"false\" xs:type=\"string\" desc=\"Defines hidden fields used to track key form attributes, represented in JSON format for additional metadata storage.\" other:IsRequired=\"false\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:aggregate=\"hiddenFields\" other:internalName=\"hiddenFields\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("FORMS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script><rsb:info title=\"GeoLocations\" description=\"Returns display names and related information for geographic identifiers (geo IDs) used in location-based targeting.\">");
    // Id is the key and is filtered through ids with listcondition, allowing only =.
    sb.append("<attr name=\"Id\" xs:type=\"string\" key=\"true\" readonly=\"true\" description=\"Unique identifier assigned to the geographic location.\" other:internalname=\"id\" other:filtername=\"ids\" other:listcondition=\"true\" other:filterable=\"true\" other:supportedOperators=\"=\" />");
    // Name reads defaultLocalizedName/value, and the two Locale columns read that object's locale
    // members.
    sb.append("<attr name=\"Name\" xs:type=\"string\" readonly=\"true\" description=\"Display name of the location as shown within LinkedIn Ads targeting options.\" other:internalname=\"defaultLocalizedName/value\" />");
    sb.append("<attr name=\"LocaleCountry\" xs:type=\"string\" readonly=\"true\" description=\"Two-letter uppercase country code defined by ISO 3166 representing the country of the location.\" other:internalname=\"defaultLocalizedName/locale/country\" />");
    sb.append("<attr name=\"LocaleLanguage\" xs:type=\"string\" readonly=\"true\" description=\"Two-letter lowercase language code defined by ISO 639 representing the language associated with the location.\" other:internalname=\"defaultLocalizedName/locale/language\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/results/*/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("GEOLOCATIONS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"IABCategories\" description=\"Provides access to standardized Interactive Advertising Bureau (IAB) categories used for audience and content classification.\" other:generateUrnFromIdWithEntityType=\"iabCategory\">");
    // Id is the key here and allows only = filters.
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" description=\"Unique identifier assigned to the IAB category.\" key=\"true\" other:filterable=\"true\" other:supportedOperators=\"=\" />");
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" description=\"Uniform Resource Name (URN) that uniquely identifies the IAB category within LinkedIn's taxonomy.\" />");
    sb.append("<attr name=\"Name\" readonly=\"true\" xs:type=\"string\" other:internalname=\"displayName\" description=\"Display name of the IAB category in the 'en_US' locale.\" />");
    sb.append("<attr name=\"IABName\" readonly=\"true\" xs:type=\"string\" other:internalname=\"iabName\" description=\"Original name of the IAB category as defined in the Open Real-Time Bidding (OpenRTB) 2.3 specification.\" />");
    // ParentId references IABCategories.Id, so this table refers to itself.
    sb.append("<attr name=\"ParentId\" readonly=\"true\" xs:type=\"string\" other:internalname=\"parentId\" description=\"Unique identifier of the parent IAB category, used to establish category hierarchy.\" references=\"IABCategories.Id\" /></rsb:info>");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"relativexPathSingle\" value=\"/json/\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("IABCATEGORIES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"Images\" description=\"Retrieves metadata for image assets in your LinkedIn Ads account, including identifiers, upload details, and ownership information.\">");
    sb.append("<attr name=\"URN\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalName=\"id\" description=\"Uniform Resource Name (URN) that uniquely identifies the image asset within LinkedIn.\" other:filterable=\"true\" other:supportedOperators=\"=\" other:filterName=\"ids\" other:listCondition=\"true\" />");
    // AccountURN is read-only, yet flagged requiredInCUDCriteria and filterable with =.
    sb.append("<attr name=\"AccountURN\" xs:type=\"string\" readonly=\"true\" other:internalName=\"mediaLibraryMetadata/associatedAccount\" description=\"URN that identifies the advertising account associated with the image asset.\" other:filterable=\"true\" other:supportedOperators=\"=\" other:requiredInCUDCriteria=\"true\" />");
    // The two MediaLibrary columns are updateable but not insertable. Each has an updateXPath with
    // a $set step, such as mediaLibraryMetadata/$set/assetName, next to its read path
    // mediaLibraryMetadata/assetName.
    sb.append("<attr name=\"MediaLibraryName\" xs:type=\"string\" readonly=\"false\" other:internalName=\"mediaLibraryMetadata/assetName\" description=\"Display name of the image asset as it appears in the media library.\" other:updateXPath=\"mediaLibraryMetadata/$set/assetName\" other:IsInsertable=\"false\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"MediaLibraryStatus\" xs:type=\"string\" readonly=\"false\" other:internalName=\"mediaLibraryMetadata/mediaLibraryStatus\" description=\"Indicates the current status of the image asset in the media library, such as active or archived.\" other:updateXPath=\"mediaLibraryMetadata/$set/mediaLibraryStatus\" other:IsInsertable=\"false\" other:IsUpdateable=\"true\" values=\"ACTIVE,ARCHIVED\" />");
    sb.append("<attr name=\"OwnerURN\" xs:type=\"string\" readonly=\"true\" other:internalName=\"owner\" description=\"URN that identifies the entity or account that owns the image asset.\" />");
    sb.append("<attr name=\"DownloadURL\" xs:type=\"string\" readonly=\"true\" other:internalName=\"downloadUrl\" description=\"URL used to download the image file from LinkedIn's asset library.\" />");
    sb.append("<attr name=\"DownloadURLExpiresAt\" xs:type=\"datetime\" readonly=\"true\" other:internalName=\"downloadUrlExpiresAt\" description=\"Date and time when the download URL for the image asset expires and is no longer valid.\" />");
    sb.append("<attr name=\"Status\" xs:type=\"string\" readonly=\"true\" other:internalName=\"status\" description=\"Represents the current processing or availability status of the image asset.\" values=\"PROCESSING,PROCESSING_FAILED,AVAILABLE,WAITING_UPLOAD\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    // Images has GET and MERGE but no POST or DELETE, so its row is a TABLE whose only true flag
    // is isUpdateable.
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("IMAGES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Industries\" description=\"Provides standardized industry data using LinkedIn's taxonomy to enable consistent targeting and analytics across campaigns.\" other:generateUrnFromIdWithEntityType=\"industry\">");
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique identifier assigned to the standardized industry entry.\" />");
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" desc=\"Uniform Resource Name (URN) that uniquely identifies the standardized industry within LinkedIn's taxonomy.\" />");
    sb.append("<attr name=\"Name\" readonly=\"true\" xs:type=\"string\" other:internalname=\"name/localized/en_US\" desc=\"Localized display name of the industry, represented as a MultiLocaleString type supporting multiple languages.\" />");
    // Compared with Degrees, Industries adds ChildrenIndustries and ParentIndustries, both
    // read-only strings.
    sb.append("<attr name=\"ChildrenIndustries\" readonly=\"true\" xs:type=\"string\" other:internalname=\"childrenIndustries\" desc=\"List of URNs representing child industries related to this industry node within the hierarchy.\" />");
    sb.append("<attr name=\"ParentIndustries\" readonly=\"true\" xs:type=\"string\" other:internalname=\"parentIndustries\" desc=\"List of URNs representing parent industries associated with this industry node within the hierarchy.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("INDUSTRIES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"JobFunctions\" description=\"Retrieves standardized job function data through LinkedIn's taxonomy, ensuring consistent segmentation and targeting by function.\" other:generateUrnFromIdWithEntityType=\"function\">");
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique identifier assigned to the standardized job function entry.\" />");
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" desc=\"Uniform Resource Name (URN) that uniquely identifies the standardized job function within LinkedIn's taxonomy.\" />");
    sb.append("<attr name=\"Name\" readonly=\"true\" xs:type=\"string\" other:internalname=\"name/localized/en_US\" desc=\"Localized display name of the job function, represented as a MultiLocaleString type supporting multiple languages.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("JOBFUNCTIONS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"MessageCreatives\" description=\"Provides details about message ad creatives in your LinkedIn Ads account, including content, delivery, and performance attributes.\">");
    sb.append("<attr name=\"URN\" key=\"true\" xs:type=\"string\" readonly=\"true\" description=\"Uniform Resource Name (URN) that uniquely identifies the message creative.\" other:internalname=\"id\" other:filterable=\"true\" other:supportedOperators=\"=\" other:filterName=\"ids\" other:listCondition=\"true\" />");
    sb.append("<attr name=\"Name\" xs:type=\"string\" readonly=\"false\" description=\"Display name of the message creative, used to identify it in the advertiser's account.\" other:internalname=\"name\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"Subject\" xs:type=\"string\" readonly=\"false\" description=\"Subject line of the message creative, displayed to recipients in their LinkedIn inbox.\" other:internalname=\"subject\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" />");
    // BodyContent reads htmlBody and is required on insert.
    sb.append("<attr name=\"BodyContent\" xs:type=\"string\" readonly=\"false\" description=\"Main body of the message creative, formatted in HTML to include text, links, and visual elements.\" other:internalname=\"htmlBody\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"FooterContent\" xs:type=\"string\" readonly=\"false\" description=\"Footer section of the message creative containing terms, conditions, or disclaimers displayed at the bottom of the message.\" other:internalname=\"customFooter\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    // SubContent is required and uses other:aggregate subContent as well as an internalname.
    sb.append("<attr name=\"SubContent\" xs:type=\"string\" readonly=\"false\" description=\"Additional sub-content associated with the message creative, which varies depending on the advertiser's objective. It is represented in JSON format.\" other:internalname=\"subContent\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" other:aggregate=\"subContent\" />");
    sb.append("<attr name=\"SenderURN\" xs:type=\"string\" readonly=\"false\" description=\"URN that identifies the LinkedIn member profile used as the sender of the message creative.\" other:internalname=\"sender\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" />");
    // AccountURN is required on insert and not updateable.
    sb.append("<attr name=\"AccountURN\" xs:type=\"string\" readonly=\"false\" description=\"URN that identifies the advertising account associated with the message creative.\" other:internalname=\"account\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"CreatedAt\" xs:type=\"datetime\" readonly=\"true\" description=\"Date and time when the message creative was created.\" other:internalname=\"createdAt\" />");
    sb.append("<attr name=\"UpdatedAt\" xs:type=\"datetime\" readonly=\"true\" description=\"Date and time when the message creative was last updated.\" other:internalname=\"lastModifiedAt\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/results/*/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("MESSAGECREATIVES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"OrganizationRoleAssignments\" description=\"Returns role-based access information for organizations the user is associated with, supporting permissions and governance.\">");
    // OrganizationURN, MemberURN and Role are all marked key, so only the three together identify
    // a row. State is the one column outside the key.
    sb.append("<attr name=\"OrganizationURN\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalName=\"organization\" description=\"Uniform Resource Name (URN) that uniquely identifies the organization within LinkedIn.\" />");
    sb.append("<attr name=\"MemberURN\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalName=\"roleAssignee\" description=\"URN that uniquely identifies the LinkedIn member assigned a specific organizational role.\" />");
    sb.append("<attr name=\"Role\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalName=\"role\" description=\"Specifies the role granted to the member for managing or administering the organization.\" values=\"ADMINISTRATOR,DIRECT_SPONSORED_CONTENT_POSTER,RECRUITING_POSTER,LEAD_CAPTURE_ADMINISTRATOR,LEAD_GEN_FORMS_MANAGER,ANALYST,CURATOR,CONTENT_ADMINISTRATOR\" />");
    sb.append("<attr name=\"State\" xs:type=\"string\" readonly=\"true\" other:internalName=\"state\" description=\"Indicates the current state of the role assignment.\" values=\"APPROVED,REJECTED,REQUESTED,REVOKED\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("ORGANIZATIONROLEASSIGNMENTS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Posts\" description=\"Retrieves and manages sponsored posts (Direct Sponsored Content) for a LinkedIn organization. These posts are not published to the public LinkedIn feed and are used exclusively for advertising in ad accounts.\">");
    sb.append("<attr name=\"Id\" key=\"true\" readonly=\"true\" xs:type=\"string\" desc=\"Unique identifier assigned to the post.\" other:internalname=\"id\" />");
    sb.append("<attr name=\"Author\" readonly=\"false\" xs:type=\"string\" desc=\"Identifier of the author who created the post, which can represent either a LinkedIn member or organization.\" other:internalname=\"author\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"true\" />");
    // Commentary and LifecycleState carry both required="true" and other:IsRequired="false".
    sb.append("<attr name=\"Commentary\" readonly=\"false\" xs:type=\"string\" desc=\"User-generated commentary or text content included in the post.\" other:internalname=\"commentary\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" required=\"true\" />");
    sb.append("<attr name=\"Content\" readonly=\"false\" xs:type=\"string\" desc=\"Main content of the post, which may include text, images, videos, or links.\" other:internalname=\"content\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" other:aggregate=\"content\" />");
    sb.append("<attr name=\"CreatedAt\" readonly=\"true\" xs:type=\"datetime\" desc=\"Date and time when the post was originally created.\" other:internalname=\"createdAt\" />");
    sb.append("<attr name=\"IsReshareDisabledByAuthor\" readonly=\"false\" xs:type=\"boolean\" desc=\"If the value is 'true', the post cannot be reshared because the author has disabled resharing.\" other:internalname=\"isReshareDisabledByAuthor\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"LastModifiedAt\" readonly=\"true\" xs:type=\"datetime\" desc=\"Date and time when the post was last modified.\" other:internalname=\"lastModifiedAt\" />");
    sb.append("<attr name=\"LifecycleState\" readonly=\"false\" xs:type=\"string\" desc=\"Indicates the current lifecycle state of the post.\" other:internalname=\"lifecycleState\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" values=\"DRAFT,PUBLISHED,PUBLISH_REQUESTED,PUBLISH_FAILED\" required=\"true\" />");
    sb.append("<attr name=\"PublishedAt\" readonly=\"true\" xs:type=\"datetime\" desc=\"Date and time when the post was published and made visible to its audience.\" other:internalname=\"publishedAt\" />");
    sb.append("<attr name=\"Visibility\" readonly=\"false\" xs:type=\"string\" desc=\"Defines the visibility settings of the post.\" other:internalname=\"visibility\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"true\" values=\"CONNECTIONS,PUBLIC,LOGGED_IN,CONTAINER\" />");
    // OrganizationId has no internalname. It is a mirror filter column named author, with
    // internalfiltername organization.
    sb.append("<attr name=\"OrganizationId\" readonly=\"true\" xs:type=\"string\" desc=\"Identifier of the organization that created or owns the post.\" other:mirror=\"true\" other:internalfiltername=\"organization\" other:filterable=\"true\" other:filtername=\"author\" />");
    sb.append("<attr name=\"ContentLandingPage\" readonly=\"false\" xs:type=\"string\" desc=\"URL of the landing page opened when a member clicks on the content associated with the post.\" other:internalname=\"contentLandingPage\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"IsDirectSponsoredContent\" readonly=\"true\" xs:type=\"boolean\" desc=\"If the value is 'true', the post is classified as Direct Sponsored Content created for advertising purposes.\" other:internalname=\"adContext/isDsc\" />");
    sb.append("<attr name=\"DirectSponsoredContentAdAccount\" readonly=\"true\" xs:type=\"string\" desc=\"Identifier of the advertising account that created the Direct Sponsored Content.\" other:internalname=\"adContext/dscAdAccount\" />");
    sb.append("<attr name=\"DirectSponsoredContentAdType\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies the type of Direct Sponsored Content.\" other:internalname=\"adContext/dscAdType\" values=\"VIDEO,STANDARD,CAROUSEL,JOB_POSTING,NATIVE_DOCUMENT,EVENT\" />");
    // DirectSponsoredContentName and DirectSponsoredContentStatus update through adContext/$set
    // paths, like the MediaLibrary columns of Images and Videos.
    sb.append("<attr name=\"DirectSponsoredContentName\" readonly=\"false\" xs:type=\"string\" desc=\"Plain-text name assigned to the Direct Sponsored Content post for identification purposes.\" other:internalname=\"adContext/dscName\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" other:updatexpath=\"adContext/$set/dscName\" />");
    sb.append("<attr name=\"DirectSponsoredContentStatus\" readonly=\"false\" xs:type=\"string\" desc=\"Indicates the current status of the Direct Sponsored Content.\" other:internalname=\"adContext/dscStatus\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" values=\"ACTIVE,ARCHIVED\" other:updatexpath=\"adContext/$set/dscStatus\" />");
    // FeedDistribution sets all three write flags to false explicitly, and its line closes info.
    sb.append("<attr name=\"FeedDistribution\" readonly=\"true\" xs:type=\"string\" desc=\"Specifies how the post is distributed in LinkedIn feeds. Always NONE for sponsored posts, ensuring they are not published to the public feed and are only available for use in ads.\" other:internalname=\"distribution/feedDistribution\" other:IsInsertable=\"false\" other:IsUpdateable=\"false\" other:IsRequired=\"false\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("POSTS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"PublisherRestrictionFiles\" description=\"Retrieves data about publisher restriction files that define which off-network sites are allowed or blocked for ad serving.\" other:generateUrnFromIdWithEntityType=\"adPublisherFile\">");
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" description=\"Unique identifier assigned to the publisher restriction file.\" key=\"true\" other:filterable=\"true\" other:supportedOperators=\"=\" />");
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" description=\"Uniform Resource Name (URN) that uniquely identifies the publisher restriction file within LinkedIn.\" />");
    // Name, RestrictionType, MediaURN and AccountURN are required on insert. No column sets
    // IsUpdateable, which matches the row's isUpdateable false.
    sb.append("<attr name=\"Name\" readonly=\"false\" xs:type=\"string\" other:internalname=\"fileName\" description=\"Name of the publisher restriction file, used for identification and reference.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"RestrictionType\" readonly=\"false\" xs:type=\"string\" other:internalname=\"type\" description=\"Specifies the type of restriction defined in the file.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" values=\"BLOCKLIST,ALLOWLIST\" />");
    sb.append("<attr name=\"MediaURN\" readonly=\"false\" xs:type=\"string\" other:internalname=\"dataId\" description=\"URN that identifies the media asset containing the uploaded restriction file and its storage location.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"Status\" readonly=\"true\" xs:type=\"string\" other:internalname=\"status\" description=\"Indicates the current status of the restriction file, such as active, processing, or archived.\" />");
    // AccountURN reads the field entity and allows only = filters.
    sb.append("<attr name=\"AccountURN\" readonly=\"false\" xs:type=\"string\" other:internalname=\"entity\" description=\"URN that identifies the advertising account in which the restriction file resides.\" other:filterable=\"true\" other:supportedOperators=\"=\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"CreatedAt\" readonly=\"true\" xs:type=\"datetime\" other:internalname=\"changeAuditStamps/created/time\" description=\"Date and time when the restriction file was created.\" />");
    sb.append("<attr name=\"UpdatedAt\" readonly=\"true\" xs:type=\"datetime\" other:internalname=\"changeAuditStamps/lastModified/time\" description=\"Date and time when the restriction file was last updated.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"relativexPathSingle\" value=\"/json/\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("PUBLISHERRESTRICTIONFILES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"SavedAudienceTemplates\" description=\"Read and write saved audience targeting templates in your ad-accounts.\">");
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalName=\"id\" description=\"The unique template identifier.\" key=\"true\" />");
    // Name and Description are insertable and updateable, and Name is required.
    sb.append("<attr name=\"Name\" readonly=\"false\" xs:type=\"string\" other:internalName=\"name\" description=\"The template name, max 100 characters.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" />");
    sb.append("<attr name=\"Description\" readonly=\"false\" xs:type=\"string\" other:internalName=\"description\" description=\"The template description, max 500 characters.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"false\" />");
    sb.append("<attr name=\"ApproximateReach\" readonly=\"true\" xs:type=\"long\" other:internalName=\"approximateMemberCount\" description=\"The estimated number of targetable LinkedIn members.\" />");
    // TargetingCriteria is required and uses other:aggregate targetingCriteria.
    sb.append("<attr name=\"TargetingCriteria\" readonly=\"false\" xs:type=\"string\" other:internalName=\"targetingCriteria\" description=\"The targeting facets criteria matching the targeted audience. Represented in JSON format.\" other:IsInsertable=\"true\" other:IsUpdateable=\"true\" other:IsRequired=\"true\" other:aggregate=\"targetingCriteria\" />");
    // AccountURN is required on insert, not updateable, and filterable only with =.
    sb.append("<attr name=\"AccountURN\" readonly=\"false\" xs:type=\"string\" other:internalName=\"account\" description=\"The URN of the associated ad-account in which the targeting template is saved at.\" other:IsInsertable=\"true\" other:IsUpdateable=\"false\" other:IsRequired=\"true\" other:supportedOperators=\"=\" other:filterable=\"true\" />");
    sb.append("<attr name=\"CreatedAt\" readonly=\"true\" xs:type=\"datetime\" other:internalName=\"created/time\" description=\"The timestamp when the template was created.\" />");
    sb.append("<attr name=\"UpdatedAt\" readonly=\"true\" xs:type=\"datetime\" other:internalName=\"lastModified/time\" description=\"The timestamp when the template was last modified.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("SAVEDAUDIENCETEMPLATES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Seniorities\" description=\"Provides standardized seniority data using LinkedIn's taxonomy to maintain consistency across audience targeting segments.\" other:generateUrnFromIdWithEntityType=\"seniority\">");
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique identifier assigned to the standardized seniority entry.\" />");
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" desc=\"Uniform Resource Name (URN) that uniquely identifies the standardized seniority within LinkedIn's taxonomy.\" />");
    sb.append("<attr name=\"Name\" readonly=\"true\" xs:type=\"string\" other:internalname=\"name/localized/en_US\" desc=\"Localized display name of the seniority level, represented as a MultiLocaleString type supporting multiple languages.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("SENIORITIES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Skills\" description=\"Returns standardized skill data from LinkedIn's taxonomy, supporting targeting and reporting based on member skills.\">");
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique identifier assigned to the standardized skill entry.\" />");
    // Skills has no URN column and no entity type. Its Name reads standardizedName rather than a
    // localized path.
    sb.append("<attr name=\"Name\" readonly=\"true\" xs:type=\"string\" other:internalname=\"standardizedName\" desc=\"Localized display name of the skill, represented as a MultiLocaleString type supporting multiple languages.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("SKILLS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SocialActions\" description=\"Provides access to engagement data, including likes, comments, and shares, for both personal and organizational posts.\">");
    sb.append("<attr name=\"TotalFirstLevelComments\" readonly=\"true\" xs:type=\"integer\" other:internalname=\"commentsSummary/totalFirstLevelComments\" desc=\"Total number of first-level comments directly made on the post.\" />");
    sb.append("<attr name=\"AggregatedTotalComments\" readonly=\"true\" xs:type=\"integer\" other:internalname=\"commentsSummary/aggregatedTotalComments\" desc=\"Total number of comments on the post, including both first-level and nested replies.\" />");
    sb.append("<attr name=\"LikedByCurrentUser\" readonly=\"true\" xs:type=\"boolean\" other:internalname=\"likesSummary/likedByCurrentUser\" desc=\"If the value is 'true', the current user has liked the post; if 'false', they have not.\" />");
    sb.append("<attr name=\"TotalLikes\" readonly=\"true\" xs:type=\"integer\" other:internalname=\"likesSummary/totalLikes\" desc=\"Total number of likes the post has received from all users.\" />");
    sb.append("<attr name=\"Target\" readonly=\"true\" xs:type=\"string\" other:internalname=\"target\" desc=\"Identifier of the post, article, or entity on which the social action was performed.\" />");
    // UGCPostId has no internalname. It is a mirror filter sent under the filter name ids.
    sb.append("<attr name=\"UGCPostId\" readonly=\"true\" xs:type=\"string\" desc=\"Unique identifier of the user-generated content (UGC) post associated with the social action data.\" other:supportedoperators=\"=\" other:mirror=\"true\" reference=\"Posts.Id\" other:filterable=\"true\" other:filtername=\"ids\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/results/*\" />");
    // pushrepeatelementname names UGCPostId. No other block in this class sets this variable.
    sb.append("<rsb:set attr=\"pushrepeatelementname\" value=\"UGCPostId\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("SOCIALACTIONS.RSD", rsd);
    sb.delete(0, sb.length());
    
    // Sys_Connect declares no columns: its info element is empty, and the script is a single call
    // to linkedinadsadoTestConnection with no per-method scripts.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Connect\" description=\"This is a system table that you can use to test a connection.\"></rsb:info>");
    sb.append("<rsb:call op=\"linkedinadsadoTestConnection\" /></rsb:script>");
    rsd = sb.toString();
    schemaNames.put("SYS_CONNECT.RSD", rsd);
    sb.delete(0, sb.length());
    
    // Sys_Indexes pushes through coreListIndexes instead of a linkedinadsado call.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">");
    sb.append("<attr name=\"IndexName\" desc=\"The name of the index.\" />");
    sb.append("<attr name=\"ColumnName\" desc=\"The name of the column.\" />");
    sb.append("<attr name=\"CatalogName\" desc=\"The name of the catalog.\" />");
    sb.append("<attr name=\"SchemaName\" desc=\"The name of the schema.\" />");
    sb.append("<attr name=\"TableName\" desc=\"The name of the table.\" />");
    // IsUnique and IsPrimary are the only attrs in this block with an xs:type.
    sb.append("<attr name=\"IsUnique\" desc=\"Indicates whether the index value is unique.\" xs:type=\"boolean\" />");
    sb.append("<attr name=\"IsPrimary\" desc=\"Indicates whether the column is primary key.\" xs:type=\"boolean\" />");
    sb.append("<attr name=\"Type\" desc=\"The type of the column.\" />");
    sb.append("<attr name=\"SortOrder\" desc=\"The order used in the collation of the index.\" />");
    // TableName appears twice, once as an output attr and once as the input that selects which
    // table to list.
    sb.append("<input name=\"TableName\" desc=\"The name of the table to list indexes for.\" /></rsb:info>");
    sb.append("<rsb:push op=\"coreListIndexes\" /></rsb:script>");
    rsd = sb.toString();
    schemaNames.put("SYS_INDEXES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"TargetingEntities\" description=\"Returns details about available LinkedIn Ads targeting entities, such as companies, job titles, and industries.\">");
    sb.append("<attr name=\"URN\" key=\"true\" xs:type=\"string\" readonly=\"true\" other:internalName=\"urn\" description=\"Uniform Resource Name (URN) that uniquely identifies the ad-targeting entity within LinkedIn Ads.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:listCondition=\"true\" other:filterName=\"urns\" />");
    sb.append("<attr name=\"Name\" xs:type=\"string\" readonly=\"true\" other:internalName=\"name\" description=\"Display name of the ad-targeting entity used in audience selection or campaign setup.\" />");
    // FacetURN references TargetingFacets.URN. FacetURN, TypeaheadEntityType and TypeaheadCriteria
    // are mirror filters with no internalname.
    sb.append("<attr name=\"FacetURN\" xs:type=\"string\" readonly=\"true\" description=\"URN that identifies the ad-targeting facet used when searching for entities within a specific targeting category.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:mirror=\"true\" references=\"TargetingFacets.URN\" />");
    sb.append("<attr name=\"TypeaheadEntityType\" xs:type=\"string\" readonly=\"true\" description=\"Specifies the type of entity to search for using the TYPEAHEAD finder, such as company or skill.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:mirror=\"true\" />");
    sb.append("<attr name=\"TypeaheadCriteria\" xs:type=\"string\" readonly=\"true\" description=\"Defines the text or name input used to search for entities through the TYPEAHEAD finder.\" other:supportedOperators=\"=\" other:filterable=\"true\" other:mirror=\"true\" />");
    // SimilarEntityURN is an input that accepts both = and IN, with the filter name entities and
    // listCondition.
    sb.append("<input name=\"SimilarEntityURN\" xs:type=\"string\" readonly=\"true\" description=\"URN of an entity used with the SIMILAR_ENTITIES finder to identify related or similar entities for targeting.\" other:supportedOperators=\"=,IN\" other:filterable=\"true\" other:listCondition=\"true\" other:filterName=\"entities\" other:mirror=\"true\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
    schemaNames.put("TARGETINGENTITIES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"TargetingFacets\" description=\"Provides metadata about LinkedIn Ads targeting facets, defining the dimensions available for building audience segments.\">");
    // Every TargetingFacets column is read-only and only GET follows, so its row is a VIEW.
    sb.append("<attr name=\"URN\" key=\"true\" xs:type=\"string\" readonly=\"true\" other:internalName=\"adTargetingFacetUrn\" description=\"Uniform Resource Name (URN) that uniquely identifies the targeting facet within LinkedIn Ads.\" />");
    sb.append("<attr name=\"Name\" xs:type=\"string\" readonly=\"true\" other:internalName=\"facetName\" description=\"Display name of the targeting facet used to define a specific audience attribute, such as industry or company size.\" />");
    sb.append("<attr name=\"EntityTypes\" xs:type=\"string\" readonly=\"true\" other:internalName=\"entityTypes\" description=\"Lists the types of entities associated with this facet, which determine what can be targeted through it.\" />");
    sb.append("<attr name=\"EntityFinders\" xs:type=\"string\" readonly=\"true\" other:internalName=\"availableEntityFinders\" description=\"Specifies the available entity finders for this facet, used to search or retrieve related targeting entities.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
    schemaNames.put("TARGETINGFACETS.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"ThirdPartyTracking\" description=\"Retrieves existing third-party tracking tags used to monitor conversions and engagement across external platforms.\">");
    sb.append("<attr name=\"Id\" xs:type=\"string\" key=\"true\" readonly=\"true\" other:internalname=\"id\" desc=\"Unique identifier assigned to the third-party tracking tag configuration.\" />");
    // Creative reads the field entity, is required on insert, and is filtered as creative with
    // encodevalue.
    sb.append("<attr name=\"Creative\" xs:type=\"string\" readonly=\"false\" other:internalname=\"entity\" desc=\"Identifier of the ad creative associated with the third-party tracking tag.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" other:dimension=\"True\" other:internalfiltername=\"sponsoredCreative\" other:filterable=\"true\" other:filtername=\"creative\" other:encodevalue=\"true\" />");
    sb.append("<attr name=\"Account\" xs:type=\"string\" readonly=\"true\" other:internalname=\"account\" desc=\"Uniform Resource Name (URN) that identifies the advertising account linked to the third-party tracking tag.\" />");
    // Event accepts IMPRESSION or CLICK, and Platform has a single allowed value.
    sb.append("<attr name=\"Event\" xs:type=\"string\" readonly=\"false\" other:internalname=\"event\" desc=\"Specifies the event being tracked.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" values=\"IMPRESSION,CLICK\" />");
    sb.append("<attr name=\"Platform\" xs:type=\"string\" readonly=\"false\" other:internalname=\"platform\" desc=\"Indicates the third-party tracking platform or provider used for analytics and attribution.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" values=\"DOUBLECLICK\" />");
    sb.append("<attr name=\"TrackingUrl\" xs:type=\"string\" readonly=\"false\" other:internalname=\"trackingUrl\" desc=\"URL endpoint used to track activity for the specified event through the third-party tracking system.\" other:IsInsertable=\"true\" other:IsRequired=\"true\" />");
    // Created and LastModified are typed timestamp and read under changeTimeStamps.
    sb.append("<attr name=\"Created\" xs:type=\"timestamp\" readonly=\"true\" other:internalname=\"changeTimeStamps/created\" desc=\"Date and time when the third-party tracking tag configuration was created.\" />");
    sb.append("<attr name=\"LastModified\" xs:type=\"timestamp\" readonly=\"true\" other:internalname=\"changeTimeStamps/lastModified\" desc=\"Date and time when the third-party tracking tag configuration was last updated.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("<rsb:script method=\"POST\"><rsb:call op=\"linkedinadsadoInsert\"><rsb:push /></rsb:call></rsb:script>");
    // GET, POST and DELETE follow, with no MERGE, so the row has isUpdateable false and the other
    // two flags true.
    sb.append("<rsb:script method=\"DELETE\"><rsb:call op=\"linkedinadsadoDelete\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
    schemaNames.put("THIRDPARTYTRACKING.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Titles\" description=\"Provides standardized job title data through LinkedIn's taxonomy to support accurate audience targeting and reporting.\" other:generateUrnFromIdWithEntityType=\"title\">");
    // Id is filterable with = here, unlike the Id columns of Degrees and the other taxonomy lists.
    sb.append("<attr name=\"Id\" readonly=\"true\" xs:type=\"string\" other:internalname=\"id\" desc=\"Unique identifier assigned to the standardized job title entry.\" other:filterable=\"true\" other:supportedOperators=\"=\" />");
    sb.append("<attr name=\"URN\" readonly=\"true\" xs:type=\"string\" desc=\"Uniform Resource Name (URN) that uniquely identifies the standardized job title within LinkedIn's taxonomy.\" />");
    sb.append("<attr name=\"Name\" readonly=\"true\" xs:type=\"string\" other:internalname=\"name/localized/en_US\" desc=\"Localized display name of the job title, represented as a MultiLocaleString type supporting multiple languages.\" />");
    // Function and SuperTitle have no internalname.
    sb.append("<attr name=\"Function\" readonly=\"true\" xs:type=\"string\" desc=\"URN that identifies the job function associated with this title within the LinkedIn taxonomy.\" />");
    sb.append("<attr name=\"SuperTitle\" readonly=\"true\" xs:type=\"string\" desc=\"URN that identifies the broader or parent title category (super title) to which this title belongs.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements/\" />");
    sb.append("<rsb:set attr=\"relativexPathSingle\" value=\"/json/results/*/\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("TITLES.RSD", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"Videos\" description=\"Retrieves metadata for video assets in your LinkedIn Ads account, including identifiers, upload details, and ownership information.\">");
    sb.append("<attr name=\"URN\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalName=\"id\" description=\"Uniform Resource Name (URN) that uniquely identifies the video asset within LinkedIn.\" other:filterable=\"true\" other:supportedOperators=\"=\" other:filterName=\"ids\" other:listCondition=\"true\" />");
    sb.append("<attr name=\"AccountURN\" xs:type=\"string\" readonly=\"true\" other:internalName=\"mediaLibraryMetadata/associatedAccount\" description=\"URN that identifies the advertising account associated with the video asset.\" other:filterable=\"true\" other:supportedOperators=\"=\" other:requiredInCUDCriteria=\"true\" />");
    sb.append("<attr name=\"MediaLibraryName\" xs:type=\"string\" readonly=\"false\" other:internalName=\"mediaLibraryMetadata/assetName\" description=\"Display name of the video asset as it appears in the media library.\" other:updateXPath=\"mediaLibraryMetadata/$set/assetName\" other:IsInsertable=\"false\" other:IsUpdateable=\"true\" />");
    sb.append("<attr name=\"MediaLibraryStatus\" xs:type=\"string\" readonly=\"false\" other:internalName=\"mediaLibraryMetadata/mediaLibraryStatus\" description=\"Indicates the current status of the video asset in the media library, such as active, processing, or archived.\" other:updateXPath=\"mediaLibraryMetadata/$set/mediaLibraryStatus\" other:IsInsertable=\"false\" other:IsUpdateable=\"true\" values=\"ACTIVE,ARCHIVED\" />");
    sb.append("<attr name=\"OwnerURN\" xs:type=\"string\" readonly=\"true\" other:internalName=\"owner\" description=\"URN that identifies the entity or organization that owns the video asset.\" />");
    sb.append("<attr name=\"DownloadURL\" xs:type=\"string\" readonly=\"true\" other:internalName=\"downloadUrl\" description=\"URL used to download the video file from LinkedIn's media library.\" />");
    sb.append("<attr name=\"DownloadURLExpiresAt\" xs:type=\"datetime\" readonly=\"true\" other:internalName=\"downloadUrlExpiresAt\" description=\"Date and time when the download URL for the video asset expires and is no longer valid.\" />");
    sb.append("<attr name=\"Status\" xs:type=\"string\" readonly=\"true\" other:internalName=\"status\" description=\"Represents the current processing or availability status of the video asset.\" values=\"PROCESSING,PROCESSING_FAILED,AVAILABLE,WAITING_UPLOAD\" />");
    // The aspect ratio columns are decimal. Duration is long, and its description gives the unit
    // as milliseconds.
    sb.append("<attr name=\"AspectRatioHeight\" xs:type=\"decimal\" readonly=\"true\" other:internalName=\"aspectRatioHeight\" description=\"Specifies the height component of the video's aspect ratio, used to maintain proper display proportions.\" />");
    sb.append("<attr name=\"AspectRatioWidth\" xs:type=\"decimal\" readonly=\"true\" other:internalName=\"aspectRatioWidth\" description=\"Specifies the width component of the video's aspect ratio, used to maintain proper display proportions.\" />");
    sb.append("<attr name=\"Duration\" xs:type=\"long\" readonly=\"true\" other:internalName=\"duration\" description=\"Total duration of the video in milliseconds.\" />");
    sb.append("<attr name=\"ThumbnailDownloadURL\" xs:type=\"string\" readonly=\"true\" other:internalName=\"thumbnail\" description=\"URL used to download the thumbnail image associated with the video asset.\" />");
    sb.append("<attr name=\"CaptionsDownloadURL\" xs:type=\"string\" readonly=\"true\" other:internalName=\"captions\" description=\"URL used to download caption files associated with the video asset.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"relativexPath\" value=\"/json/elements\" />");
    sb.append("<rsb:set attr=\"useProtocol\" value=\"true\" />");
    sb.append("<rsb:script method=\"GET\"><rsb:call op=\"linkedinadsadoSelect\"><rsb:push /></rsb:call></rsb:script>");
    // Like Images, Videos has GET and MERGE only, and its row marks only isUpdateable true.
    sb.append("<rsb:script method=\"MERGE\"><rsb:call op=\"linkedinadsadoUpdate\"><rsb:push /></rsb:call></rsb:script>");
    sb.append("</rsb:script>");
    rsd = sb.toString();
	schemaNames.put("VIDEOS.RSD", rsd);
    sb.delete(0, sb.length());
    
    // First procedure script. Procedure scripts declare input and output elements instead of table
    // columns, and none of them has a row in addTableDefinitions.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"DownloadAsset\" description=\"Downloads document, image, or video assets from your LinkedIn organization or ad account, allowing you to retrieve creative files for reuse, reporting, or backup purposes.\">");
    // URN is the only required input. LocalFile, FileStream and the FileData output are
    // alternative ways to receive the file, and FileData is returned only when neither LocalFile
    // nor FileStream is given.
    sb.append("<input name=\"URN\" description=\"Uniform Resource Name (URN) of the asset to download. Supported types include 'urn:li:document:', 'urn:li:image:', and 'urn:li:video:'.\" xs:type=\"string\" required=\"true\" />");
    sb.append("<input name=\"LocalFile\" description=\"Specifies the absolute local file path where the downloaded asset should be saved.\" xs:type=\"string\" other:isPath=\"true\" />");
    sb.append("<input name=\"Overwrite\" description=\"If the value is 'true', an existing file at the specified LocalFile path will be overwritten during download.\" xs:type=\"boolean\" default=\"false\" />");
    // FileStream sets streamOutput, where the upload procedures below use streamInput.
    sb.append("<input name=\"FileStream\" description=\"Specifies an OutputStream object for writing the downloaded asset data. This is useful when direct access to the local file system (via LocalFile) is not available.\" streamOutput=\"true\" />");
    sb.append("<output name=\"Success\" description=\"If the value is 'true', the asset was downloaded successfully; if 'false', the download failed.\" xs:type=\"boolean\" />");
    sb.append("<output name=\"FileData\" description=\"Contains the downloaded asset data as a Base64-encoded string. This output is returned only when both LocalFile and FileStream parameters are not specified.\" xs:type=\"string\" /></rsb:info>");
    // operationName equals the procedure title in every block that calls
    // linkedinadsadoExecuteOperation, so rename both together.
    sb.append("<rsb:set attr=\"operationName\" value=\"DownloadAsset\" />");
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("DOWNLOADASSET.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GetOAuthAccessToken\" description=\"Gets the OAuth access token from LinkedIn. \">");
    sb.append("<input name=\"AuthMode\" desc=\"The type of authentication mode to use. The allowed values are APP, WEB. \" />");
    // Verifier applies only to the WEB AuthMode, per its description.
    sb.append("<input name=\"Verifier\" desc=\"The verifier token returned by LinkedIn after using the URL obtained with GetOAuthAuthorizationURL. Required for only the Web AuthMode.\" />");
    sb.append("<input name=\"Scope\" desc=\"The scope or permissions you are requesting.\" />");
    sb.append("<input name=\"CallbackUrl\" desc=\"The URL the user will be redirected to after authorizing your application.\" />");
    sb.append("<input name=\"State\" desc=\"Indicates any state which may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the LinkedIn authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />");
    // The wildcard input "*" appears in each of the three OAuth procedures.
    sb.append("<input name=\"*\" />");
    sb.append("<output name=\"OAuthAccessToken\" desc=\"The OAuth token.\" />");
    sb.append("<output name=\"ExpiresIn\" desc=\"The remaining lifetime for the access token in seconds.\" />");
    sb.append("<output name=\"OAuthRefreshToken\" desc=\"The OAuth refresh token.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"operationName\" value=\"GetOAuthAccessToken\" />");
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("GETOAUTHACCESSTOKEN.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Gets the LinkedIn authorization URL. Access the URL returned in the output in a Web browser. This requests the access token that can be used as part of the connection string to LinkedIn.\">");
    sb.append("<input name=\"CallbackUrl\" desc=\"The URL that LinkedIn will return to after the user has authorized your app.\" />");
    sb.append("<input name=\"Scope\" desc=\"The scope or permissions you are requesting.\" />");
    sb.append("<input name=\"State\" desc=\"Indicates any state which may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the LinkedIn authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />");
    sb.append("<input name=\"*\" />");
    sb.append("<output name=\"URL\" desc=\"The URL to be entered into a Web browser to obtain the verifier token and authorize the data provider with.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"operationName\" value=\"GetOAuthAuthorizationURL\" />");
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("GETOAUTHAUTHORIZATIONURL.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"RefreshOAuthAccessToken\" description=\"Refreshes the OAuth access token used for authentication with LinkedInAds.\">");
    sb.append("<input name=\"OAuthRefreshToken\" desc=\"The refresh token returned from the original authorization code exchange.\" required=\"true\" />");
    sb.append("<input name=\"*\" />");
    sb.append("<output name=\"OAuthAccessToken\" desc=\"The authentication token returned from LinkedInAds. This can be used in subsequent calls to other operations for this particular service.\" />");
    sb.append("<output name=\"OAuthRefreshToken\" desc=\"A token that may be used to obtain a new access token.\" />");
    sb.append("<output name=\"ExpiresIn\" desc=\"The remaining lifetime on the access token.\" /></rsb:info>");
    sb.append("<rsb:set attr=\"operationName\" value=\"RefreshOAuthAccessToken\" />");
    // RefreshOAuthAccessToken names the call result toout instead of out, and its push item uses
    // that same name.
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"toout\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("REFRESHOAUTHACCESSTOKEN.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"UploadDocument\" description=\"Uploads document assets, such as PDFs or whitepapers, to your LinkedIn organization so they can be attached to posts or used in sponsored content campaigns.\">");
    // OwnerURN is the only required input. The file comes from LocalFile, FileStream or FileData.
    sb.append("<input name=\"OwnerURN\" description=\"Uniform Resource Name (URN) that identifies the account or organization that will own the uploaded document asset.\" xs:type=\"string\" required=\"true\" />");
    sb.append("<input name=\"LocalFile\" description=\"Specifies the absolute local file path of the document to upload to LinkedIn.\" xs:type=\"string\" other:isPath=\"true\" />");
    sb.append("<input name=\"FileStream\" description=\"Specifies an InputStream object used to read the document data during upload. Useful when direct access to the local file system (via LocalFile) is not available.\" streamInput=\"true\" />");
    sb.append("<input name=\"FileData\" description=\"Contains the document data as a Base64-encoded string, used when neither LocalFile nor FileStream parameters can be provided.\" xs:type=\"string\" />");
    sb.append("<output name=\"DocumentURN\" description=\"URN that uniquely identifies the newly created document asset after a successful upload.\" xs:type=\"string\" /></rsb:info>");
    sb.append("<rsb:set attr=\"operationName\" value=\"UploadDocument\" />");
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("UPLOADDOCUMENT.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"UploadImage\" description=\"Uploads image assets to your LinkedIn organization or ad account for use in posts, sponsored ads, or creative libraries, ensuring consistent visual branding.\">");
    sb.append("<input name=\"AccountURN\" description=\"Uniform Resource Name (URN) that identifies the advertising account whose media library will store the uploaded image asset.\" xs:type=\"string\" required=\"true\" />");
    sb.append("<input name=\"AssetName\" description=\"Specifies the name under which the image will be saved in the account's media library.\" xs:type=\"string\" required=\"true\" />");
    // OwnerURN is optional here and falls back to AccountURN when omitted, per its description.
    sb.append("<input name=\"OwnerURN\" description=\"URN that identifies the organization or advertising account that will own the uploaded image. If not provided, the account defined in the AccountURN parameter will be set as the owner.\" xs:type=\"string\" />");
    sb.append("<input name=\"LocalFile\" description=\"Specifies the absolute local file path of the image to upload to LinkedIn.\" xs:type=\"string\" other:isPath=\"true\" />");
    sb.append("<input name=\"FileStream\" description=\"Specifies an InputStream object used to read the image data during upload. Useful when direct file system access (via LocalFile) is not available.\" streamInput=\"true\" />");
    sb.append("<input name=\"FileData\" description=\"Contains the image data as a Base64-encoded string, used when neither LocalFile nor FileStream parameters can be provided.\" xs:type=\"string\" />");
    sb.append("<output name=\"ImageURN\" description=\"URN that uniquely identifies the newly created image asset after a successful upload.\" xs:type=\"string\" /></rsb:info>");
    sb.append("<rsb:set attr=\"operationName\" value=\"UploadImage\" />");
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("UPLOADIMAGE.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"UploadVideo\" description=\"Uploads video assets to your LinkedIn organization or ad account, making them available for use in video posts, video ads, and campaign creatives.\">");
    sb.append("<input name=\"AccountURN\" description=\"Uniform Resource Name (URN) that identifies the advertising account whose media library will store the uploaded video asset.\" xs:type=\"string\" required=\"true\" />");
    sb.append("<input name=\"AssetName\" description=\"Specifies the name under which the video will be saved in the account's media library.\" xs:type=\"string\" required=\"true\" />");
    // Unlike UploadImage, OwnerURN is required here.
    sb.append("<input name=\"OwnerURN\" description=\"URN that identifies the organization designated as the owner of the uploaded video asset.\" xs:type=\"string\" required=\"true\" />");
    sb.append("<input name=\"LocalFile\" description=\"Specifies the absolute local file path of the video to upload to LinkedIn.\" xs:type=\"string\" other:isPath=\"true\" />");
    sb.append("<input name=\"FileStream\" description=\"Specifies an InputStream object used to read the video data during upload. Useful when direct file system access (via LocalFile) is not available.\" streamInput=\"true\" />");
    // FileStreamSize must accompany FileStream, per its description, and is typed long.
    sb.append("<input name=\"FileStreamSize\" description=\"Specifies the size in bytes of the InputStream object defined in the FileStream parameter. This field is required when FileStream is used.\" xs:type=\"long\" />");
    sb.append("<input name=\"FileData\" description=\"Contains the video data as a Base64-encoded string, used when neither LocalFile nor FileStream parameters can be provided.\" xs:type=\"string\" />");
    // HasCaptions and HasThumbnail default to false. When they are true, the CaptionsUploadURL and
    // ThumbnailUploadURL outputs are returned, and UploadVideoCaptions and UploadVideoThumbnail
    // take those as their UploadURL input.
    sb.append("<input name=\"HasCaptions\" description=\"If the value is 'true', the uploaded video will include captions, and a URL for uploading caption files will be returned in the output.\" xs:type=\"boolean\" default=\"false\" />");
    sb.append("<input name=\"HasThumbnail\" description=\"If the value is 'true', the uploaded video will include a thumbnail image, and a URL for uploading the thumbnail will be returned in the output.\" xs:type=\"boolean\" default=\"false\" />");
    sb.append("<input name=\"TemplateName\" description=\"The name of the template used to create the video.\" xs:type=\"string\" />");
    sb.append("<input name=\"LinkbackContext\" description=\"A URL linking back to the original source or tool used to create the video.\" xs:type=\"string\" />");
    sb.append("<output name=\"VideoURN\" description=\"URN that uniquely identifies the newly created video asset after a successful upload.\" xs:type=\"string\" />");
    sb.append("<output name=\"CaptionsUploadURL\" description=\"URL provided for uploading caption files associated with the video asset.\" xs:type=\"string\" />");
    sb.append("<output name=\"ThumbnailUploadURL\" description=\"URL provided for uploading the thumbnail image associated with the video asset.\" xs:type=\"string\" /></rsb:info>");
    sb.append("<rsb:set attr=\"operationName\" value=\"UploadVideo\" />");
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("UPLOADVIDEO.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"UploadVideoCaptions\" description=\"Uploads caption files for your video assets to improve accessibility and engagement. Only the '.srt' caption format is supported.\">");
    // UploadURL is required. The captions file comes from LocalFile, FileStream or FileData.
    sb.append("<input name=\"UploadURL\" description=\"URL endpoint used to upload caption files for the video asset.\" xs:type=\"string\" required=\"true\" />");
    sb.append("<input name=\"LocalFile\" description=\"Specifies the absolute local file path of the subtitle file to upload as the video's captions.\" xs:type=\"string\" other:isPath=\"true\" />");
    sb.append("<input name=\"FileStream\" description=\"Specifies an InputStream object used to read subtitle data during upload. Useful when direct file system access (via LocalFile) is not available.\" streamInput=\"true\" />");
    sb.append("<input name=\"FileData\" description=\"Contains the subtitle data as a Base64-encoded string, used when neither LocalFile nor FileStream parameters can be provided.\" xs:type=\"string\" />");
    sb.append("<output name=\"Success\" description=\"If the value is 'true', the caption file was uploaded successfully; if 'false', the upload failed.\" xs:type=\"boolean\" /></rsb:info>");
    sb.append("<rsb:set attr=\"operationName\" value=\"UploadVideoCaptions\" />");
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("UPLOADVIDEOCAPTIONS.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\"><rsb:info title=\"UploadVideoThumbnail\" description=\"Uploads custom thumbnail images for your video assets, helping control the preview image that appears in video posts and advertisements.\">");
    sb.append("<input name=\"UploadURL\" description=\"URL endpoint used to upload the thumbnail image for the video asset.\" xs:type=\"string\" required=\"true\" />");
    sb.append("<input name=\"LocalFile\" description=\"Specifies the absolute local file path of the image file to upload as the video's thumbnail.\" xs:type=\"string\" other:isPath=\"true\" />");
    sb.append("<input name=\"FileStream\" description=\"Specifies an InputStream object used to read the image data during upload. Useful when direct file system access (via LocalFile) is not available.\" streamInput=\"true\" />");
    sb.append("<input name=\"FileData\" description=\"Contains the image data as a Base64-encoded string, used when neither LocalFile nor FileStream parameters can be provided.\" xs:type=\"string\" />");
    sb.append("<output name=\"Success\" description=\"Identifies whether or not the thumbnail image was uploaded successfully.\" xs:type=\"boolean\" /></rsb:info>");
    sb.append("<rsb:set attr=\"operationName\" value=\"UploadVideoThumbnail\" />");
    sb.append("<rsb:call op=\"linkedinadsadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("UPLOADVIDEOTHUMBNAIL.RSB", rsd);
    sb.delete(0, sb.length());
    
    // The three SYS_ procedures are marked ishidden and have empty descriptions. ACTIVATELICENSE
    // and INSTALLTRIALLICENSE both push coreInstallLicense and differ only in their inputs.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">");
    sb.append("<input name=\"ProductKey\" required=\"true\" desc=\"The product key to be activated.\" />");
    sb.append("<input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info>");
    sb.append("<rsb:push op=\"coreInstallLicense\" /></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("SYS_ACTIVATELICENSE.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">");
    // CacheType is limited to All, Tables, Views, TableColumns, Procedures or ProcedureParameters.
    // Name is optional.
    sb.append("<input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />");
    sb.append("<input name=\"Name\" desc=\"The table or procedure name.\" /></rsb:info>");
    sb.append("<rsb:push op=\"coreClearMetadataCache\" /></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("SYS_CLEARMETADATACACHE.RSB", rsd);
    sb.delete(0, sb.length());
    
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">");
    sb.append("<input name=\"Name\" required=\"true\" desc=\"The user name.\" />");
    sb.append("<input name=\"Email\" required=\"true\" desc=\"The user email address.\" />");
    sb.append("<input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info>");
    sb.append("<rsb:push op=\"coreInstallLicense\" /></rsb:script>");
    rsd = sb.toString();
	schemaNames.put("SYS_INSTALLTRIALLICENSE.RSB", rsd);
    sb.delete(0, sb.length());
    
    // Built in a single append. sys_extensionColumns is marked isinternal and declares one
    // NextPageToken column with columnsize 255 and no method scripts.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\"><attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" /></rsb:info></rsb:script>");
    rsd = sb.toString();
    // Stored with an .RSD extension, so hasTable finds it even though no row in tableInfos
    // describes it.
    schemaNames.put("SYS_EXTENSIONCOLUMNS.RSD", rsd);
    // The final delete leaves the builder empty, and nothing uses it afterwards.
    sb.delete(0, sb.length());
  }


    /**
     * Only fills tableInfos; providerSchemas gets its "LINKEDINADS" name index from the
     * static block, which calls this method first.
     */
    private static void initialize() {

        // The list is put into tableInfos before it is filled, so addTableDefinitions appends
        // straight into the stored object.
        List<String[]> tableDefinitions = new ArrayList<String[]>();
        // The key comes from the same toUpperCase call as in the static block, giving LINKEDINADS,
        // so getSchema finds the rows and the scripts under one key.
        tableInfos.put("LinkedInAds".toUpperCase(), tableDefinitions);

        // The list is empty until this call returns.
        addTableDefinitions(tableDefinitions);

    }


    /**
     * Appends one row per table script, in the same order as the scripts in the static block. Each
     * row is a String array: index 0 is TABLE or VIEW, followed by name and value pairs for title
     * and description, an optional generateUrnFromIdWithEntityType or checkMetrics pair, and the
     * three write flags as "true" or "false" strings. A row with the optional pair has 13
     * elements, and one without has 11. Every TABLE row has at least one true flag, and every VIEW
     * row has all three false.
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
