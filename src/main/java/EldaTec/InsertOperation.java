/*
 * Supplies table-specific pieces for write queries. setup and createHelpers install the paths,
 * filter and helper objects that the base QueryOperation works with, and two static tables map a
 * table name to relative REST URL templates. The remaining methods check insert columns against a
 * resource's descriptors: checkRequiredColumns calls collectRequiredFields to gather the required
 * names and missingParamsError to build one exception listing every absent column. findKeyColumn
 * looks up a table's first key column and stands apart from the rest.
 */
package EldaTec;

import java.util.ArrayList;

public class InsertOperation extends QueryOperation {

  /**
   * messagePaths and statusPaths are assigned before super.setup runs, and the filter is built
   * only after it returns, from ctx and the parameters field with the flag set to true.
   */
  @Override
  public void setup(QueryContext ctx) throws QueryException {
    messagePaths = LinkedInValidator.MESSAGE_PATHS;
    statusPaths = LinkedInValidator.STATUS_PATHS;
    super.setup(ctx);
    filter = FilterHelper.createFilter(ctx, parameters, true);
  }

  /**
   * Each call replaces the three helper fields with fresh instances, so any helpers built earlier
   * are discarded.
   */
  @Override
  public void createHelpers() throws QueryException {
    entityWriter = new EntityWriter();
    parameterBinder = new ParameterBinder();
    queryBuilder = new AdsQueryBuilder();
  }

  /**
   * Returns relative URL templates for the named table, with {name} tokens left for later
   * substitution and defaultPageSize concatenated in as text. For example, 'Forms' with 50 gives
   * one template ending in count=50&q=owner. Names are tested one by one with StringUtil.equals,
   * and several tables return more than one variant, such as read-by-key and scoped search, in a
   * fixed order.
   */
  public static String[] getSearchUrls(String tableName, int defaultPageSize) {
    if (StringUtil.equals(tableName, "Accounts"))
      return new String[]
          {
            "adAccounts?pageSize=" + defaultPageSize + "&q=search",
          };
    if (StringUtil.equals(tableName, "AccountUsers"))
      return new String[]
          {
            // Read
            "adAccountUsers/(account:{accountURN},user:{userURN})",
            // Search within the scope
            "adAccountUsers?q=accounts&accounts=List({accountURN})",
            // Search within scope of authenticated user.
            "adAccountUsers?q=authenticatedUser",
          };
    // The entries for analytics, audiencecount and budgetpricing take no page size.
    if (StringUtil.equals(tableName, "analytics"))
      return new String[] { "adAnalytics?" };
    if (StringUtil.equals(tableName, "audiencecount"))
      return new String[] { "audienceCounts?q=targetingCriteriaV2" };
    if (StringUtil.equals(tableName, "budgetpricing"))
      return new String[] { "adBudgetPricing?bidType={bidType}&campaignType={campaignType}&matchType={matchType}&q=criteriaV2" };
    if (StringUtil.equals(tableName, "Campaigns"))
      return new String[] { "adAccounts/{adAccountId}/adCampaigns?pageSize=" + defaultPageSize + "&q=search" };
    if (StringUtil.equals(tableName, "CampaignGroups"))
      return new String[]
          {
            "adAccounts/{adAccountId}/adCampaignGroups?pageSize=" + defaultPageSize + "&q=search",
          };
    if (StringUtil.equals(tableName, "Creatives"))
      return new String[] { "adAccounts/{adAccountId}/creatives?q=criteria&sortOrder=ASCENDING&pageSize=" + defaultPageSize };
    if (StringUtil.equals(tableName, "degrees"))
      return new String[] { "degrees?start=0&count=" + defaultPageSize };
    if (StringUtil.equals(tableName, "fieldsofstudy"))
      return new String[] { "fieldsOfStudy?start=0&count=" + defaultPageSize };
    if (StringUtil.equals(tableName, "industries"))
      return new String[] { "industryTaxonomyVersions/V2_7/industries?locale=(language:en,country:US)&start=0&count=" + defaultPageSize };
    if (StringUtil.equals(tableName, "jobfunctions"))
      return new String[] { "functions?start=0&count=" + defaultPageSize };
    if (StringUtil.equals(tableName, "seniorities"))
      return new String[] { "seniorities?start=0&count=" + defaultPageSize };
    if (StringUtil.equals(tableName, "skills"))
      return new String[] { "skills?locale=(language:en,country:US)&start=0&count=" + defaultPageSize };
    if (StringUtil.equals(tableName, "titles"))
      return new String[] { "titles?start=0&count=" + defaultPageSize };

    if (StringUtil.equals(tableName, "IABCategories"))
      return new String[]
          {
            "iabCategory/{id}", // Read.
            "iabCategories",
          };
    if (StringUtil.equals(tableName, "Conversions"))
      return new String[] { "conversions?q=account" };
    if (StringUtil.equals(tableName, "ThirdPartyTracking"))
      return new String[] { "thirdPartyTrackingTags?q=creative" };
    if (StringUtil.equals(tableName, "Forms"))
      return new String[] { "leadForms?start=0&count=" + defaultPageSize + "&q=owner" };
    if (StringUtil.equals(tableName, "Posts"))
      return new String[] { "posts?start=0&count=" + defaultPageSize + "&q=author&viewContext=AUTHOR" };
    if (StringUtil.equals(tableName, "socialactions"))
      return new String[] { "/v2/socialActions?" };
    if (StringUtil.equals(tableName, "AdFormResponses"))
      return new String[] { "leadFormResponses?start=0&count=" + defaultPageSize + "&q=owner" };
    if (StringUtil.equals(tableName, "GeoLocations"))
      return new String[] { "geo?" };

    if (StringUtil.equals(tableName, "TargetingFacets"))
      return new String[]
          {
            "adTargetingFacets", // Search.
          };
    // Has four variants: three typeahead or facet searches that differ in which placeholders they
    // carry, all paged by defaultPageSize, and one URN lookup with no paging.
    if (StringUtil.equals(tableName, "TargetingEntities"))
      return new String[]
          {
            // Typeahead search
            "adTargetingEntities?q=typeahead&facet={facetUrn}&query={typeaheadCriteria}&entityType={typeaheadEntityType}&queryVersion=QUERY_USES_URNS&locale=(language:en,country:US)&start=0&count=" + defaultPageSize,
            "adTargetingEntities?q=typeahead&facet={facetUrn}&query={typeaheadCriteria}&queryVersion=QUERY_USES_URNS&locale=(language:en,country:US)&start=0&count=" + defaultPageSize,
            "adTargetingEntities?q=SEARCH_TYPE&facet={facetUrn}&queryVersion=QUERY_USES_URNS&locale=(language:en,country:US)&start=0&count=" + defaultPageSize,
            // Target keys (urns) search.
            "adTargetingEntities?q=urns&queryVersion=QUERY_USES_URNS&locale=(language:en,country:US)",
          };
    if (StringUtil.equals(tableName, "PublisherRestrictionFiles"))
      return new String[]
          {
            "adPublisherRestrictions/{id}",
            "adPublisherRestrictions?q=entity&entity={accountURN}",
          };
    if (StringUtil.equals(tableName, "MessageCreatives"))
      return new String[] { "inMailContents" };
    if (StringUtil.equals(tableName, "ConversationCreatives"))
      return new String[] { "conversationAds" };
    if (StringUtil.equals(tableName, "ConversationCreativeActions"))
      return new String[]
          {
            "conversationAds/{conversationCreativeURN}/sponsoredMessageContents",
            "conversationAds/{conversationCreativeURN}/sponsoredMessageContents/{urn}"
          };
    // The first template holds a positional {0} token besides {accountURN}, and the second omits
    // the executionState filter.
    if (StringUtil.equals(tableName, "BrandLiftTests"))
      return new String[]
          {
            "adLiftTests?q=criteria&account={accountURN}&executionState={0}&start=0&count=" + defaultPageSize,
            "adLiftTests?q=criteria&account={accountURN}&start=0&count=" + defaultPageSize
          };
    if (StringUtil.equals(tableName, "Images"))
      return new String[]
          {
            "images?q=associatedAccount&associatedAccount={accountURN}&start=0&count=" + defaultPageSize,
            "images"
          };
    if (StringUtil.equals(tableName, "Videos"))
      return new String[]
          {
            "videos?q=associatedAccount&associatedAccount={accountURN}&start=0&count=" + defaultPageSize,
            "videos"
          };

    if (StringUtil.equals(tableName, "Documents"))
      return new String[]
          {
            "documents"
          };
    if (StringUtil.equals(tableName, "OrganizationRoleAssignments"))
      return new String[]
          { // Search.
            "organizationAcls?q=roleAssignee&start=0&count=" + defaultPageSize
          };
    if (StringUtil.equals(tableName, "SavedAudienceTemplates"))
      return new String[] { "adTargetTemplates?q=account&account={accountURN}&sortField=ID&start=0&count=" + defaultPageSize };
    if (StringUtil.equals(tableName, "DMPSegments"))
      return new String[]
          {
            "dmpSegments/{id}",
            "dmpSegments?q=account&account={accountURN}"
          };
    if (StringUtil.equals(tableName, "EngagementRules"))
      return new String[]
          {
            "dmpSegments/{dmpSegmentId}/engagementRules",
            "dmpSegments/{dmpSegmentId}/engagementRules/{id}"
          };
    // Any name not listed above falls through to an empty array rather than null.
    return new String[] {};
  }

  /**
   * Returns REST write endpoints for the table. The operation only changes the result for
   * ConversationCreativeActions; every other table returns the same array whatever the statement
   * type.
   */
  public static String[] getRestUrls(String tableName, StatementType operation) {
    // A Java switch on a String matches with equals, so names are case-sensitive here, and a null
    // tableName throws NullPointerException.
    switch (tableName) {
      case "Accounts":
        return new String[] { "/rest/adAccounts", "/rest/adAccounts/{id}" };
      case "Creatives":
        return new String[] { "/rest/adAccounts/{adAccountId}/creatives/{id}", "/rest/adAccounts/{adAccountId}/creatives" };
      case "ConversationCreatives":
        return new String[] { "/rest/conversationAds" };
      case "ConversationCreativeActions":
        // INSERT gets the collection path and UPDATE gets the item path addressed by {urn}. Any
        // other type, null included, gets the ids=List({urn}) form.
        if (operation == StatementType.INSERT)
          return new String[] { "/rest/conversationAds/{conversationCreativeURN}/sponsoredMessageContents" };
        else if (operation == StatementType.UPDATE)
          return new String[] { "/rest/conversationAds/{conversationCreativeURN}/sponsoredMessageContents/{urn}" };
        else
          return new String[] { "/rest/conversationAds/{conversationCreativeURN}/sponsoredMessageContents?ids=List({urn})" };
      case "DMPSegments":
        return new String[] { "/rest/dmpSegments", "/rest/dmpSegments/{id}" };
      case "Campaigns":
        return new String[] { "/rest/adAccounts/{adAccountId}/adCampaigns/{id}", "/rest/adAccounts/{adAccountId}/adCampaigns" };
      case "CampaignGroups":
        return new String[] { "/rest/adAccounts/{adAccountId}/adCampaignGroups/{id}", "/rest/adAccounts/{adAccountId}/adCampaignGroups" };
      case "ThirdPartyTracking":
        return new String[] { "/rest/thirdPartyTrackingTags", "/rest/thirdPartyTrackingTags/{id}" };
      case "Forms":
        return new String[] { "/rest/leadForms", "/rest/leadForms/{id}" };
      case "Posts":
        return new String[] { "/rest/posts", "/rest/posts/{id}" };
      case "Conversions":
        return new String[] { "/rest/conversions", "/rest/conversions?autoAssociationType={autoAssociationType}" };
      case "AccountUsers":
        return new String[] { "/rest/adAccountUsers/(account:{accountURN},user:{userURN})" };
      case "PublisherRestrictionFiles":
        return new String[] { "/rest/adPublisherRestrictions" };
      case "MessageCreatives":
        return new String[] { "/rest/inMailContents/{urn}", "/rest/inMailContents" };
      case "BrandLiftTests":
        return new String[] { "/rest/adLiftTests" };
      case "Images":
        return new String[] { "/rest/images/{urn}?associatedAccount={accountURN}" };
      case "Videos":
        return new String[] { "/rest/videos/{urn}?associatedAccount={accountURN}" };
      case "SavedAudienceTemplates":
        return new String[] { "/rest/adTargetTemplates/{id}", "/rest/adTargetTemplates" };
      default:
        return new String[] {};
    }
  }

  /**
   * Throws one QueryException naming every required column absent from columns. It passes when
   * nothing is required or when all required names are found. Supplied names are lower-cased
   * before matching, while required names reach FilterHelper.contains spelled as the descriptors
   * give them.
   */
  protected void checkRequiredColumns(ColumnCollection<Column> columns, ConnectionProperties resource) throws QueryException {
    // Check for required parameters.
    StringBuilder missingColumns = new StringBuilder();
    ArrayList<String> columnNames = new ArrayList<>();
    ArrayList<String> requiredColumnNames = new ArrayList<>();

    // toLowerCase without a locale uses the JVM's default locale, so a column given as NAME is
    // compared as name.
    for (Column column : columns)
      columnNames.add(column.getName().toLowerCase());
    collectRequiredFields(resource, requiredColumnNames);

    boolean valid = true;
    for (String param : requiredColumnNames) {
      if (!FilterHelper.contains(param, columnNames)) {
        valid = false;
        // Builds a comma-separated list: the first missing name is appended bare and later ones
        // get a ', ' prefix, so missing Name and Type give 'Name, Type'.
        if (StringUtil.isEmpty(missingColumns.toString())) {
          missingColumns.append(param);
        } else {
          missingColumns.append(", " + param);
        }
      }
    }
    // The error is raised only after the loop, so all missing names are reported together rather
    // than stopping at the first one.
    if (!valid) {
      throw missingParamsError(missingColumns);
    }
  }

  protected void collectRequiredFields(ConnectionProperties resource, ArrayList<String> requiredColumnNames) throws QueryException {
    for (ColumnDescriptor column : resource.getDescriptors()) {
      // A descriptor counts as required if either attribute converts to true. Each conversion
      // defaults to false, so a descriptor with neither attribute is optional.
      boolean required = StringUtil.toBoolean(column.getAttribute("other:IsRequired"), false) ||
          StringUtil.toBoolean(column.getAttribute("info:required"), false);
      // Names are appended in descriptor order to the caller's list, which is not cleared first.
      if (required)
        requiredColumnNames.add(column.getName());
    }
  }

  protected QueryException missingParamsError(StringBuilder missingColumns) {
    // The verb follows the list: no comma means one name and 'is', as in 'Name' is required, while
    // 'Name, Type' takes 'are'.
    return Messages.format("Not enough parameters in the insert query : '{0}' {1} required.", missingColumns, missingColumns.indexOf(",") < 0 ? "is" : "are");
  }

  public String findKeyColumn(QueryContext ctx, String entityName) throws QueryException {
    TypeItem type = FilterHelper.resolveTable(ctx, entityName);
    // Returns the name of the first field, in the resolved type's column order, that is marked as
    // a key, or null when none is.
    for (ColumnDescriptor field : type.getColumns()) {
      if (field.isKey()) {
        return field.getName();
      }
    }
    return null;
  }
}
