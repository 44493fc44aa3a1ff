/*
 * Fetches report and entity pages from the LinkedIn Ads REST API and reshapes each row before it
 * is kept. configure pulls the table attributes and the shared page provider and SQL statement out
 * of the query context; execute checks the selected metrics and then runs the base fetch, which
 * uses the hooks below. prepareRequest builds the URL, choosing POST tunneling when the URL is
 * long, and picks the row XPath; onColumn records URN and key columns; onRow and populateRow fill
 * derived values and skip unwanted rows. State is shared across these steps: breakdownKeys is
 * filled by validateMetrics and read in populateRow, isAnalytics is set in prepareRequest and read
 * by populateRow and execute, and pivotsResolved is set in onRow and read by execute.
 */
package EldaTec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

public class AnalyticsReportFetcher extends RestFetcher {
	
	/**
	 * Receives the collected rows as one page at the end of execute, but only for tables other
	 * than "analytics".
	 */
	private PageProvider pageProvider;
	/**
	 * True when the table is "analytics"; it is set again on every prepareRequest.
	 */
	private boolean isAnalytics;
	/**
	 * Pairs of {column name, entity type}; populateRow strips the "urn:li:<type>:" prefix from
	 * these columns' values.
	 */
	ArrayList<String[]> urnColumns = new ArrayList<String[]>();
	/**
	 * Maps "BREAKDOWN#n" to the n-th selected dimension column, in select order; populateRow uses
	 * it to place the pivotValues entries by position.
	 */
	Hashtable<String, String> breakdownKeys = new Hashtable<String, String> ();
	/**
	 * Names of key columns; the first processed row that has every one of them non-empty sets
	 * pivotsResolved.
	 */
	private final HashSet<String> pivotFields = new HashSet<String>();
	/**
	 * When this attribute is set, every row gets a URN column built as "urn:li:<type>:<id>".
	 */
	private String urnEntityType;
	/**
	 * URNs already emitted for TargetingEntities, kept for the fetcher's lifetime so that repeated
	 * entities across pages are dropped.
	 */
	private final HashSet<String> seenUrns = new HashSet<String>();
	private boolean pivotsResolved = false;
	private boolean useTunneling = false;
	private SqlStatement statement;
	
	@Override
	public void configure(QueryContext qContext) throws QueryException {
		super.configure(qContext);
		
		// Table attributes and context objects are read once here; prepareRequest and the row
		// hooks rely on them being present.
		this.urnEntityType = this.tableInfo.getAttribute("other:generateUrnFromIdWithEntityType");
		this.pageProvider = (PageProvider) qContext.getObject("pageprovider");
		((AdsQueryBuilder)this.queryBuilder).setPageSize(this.properties.get("Pagesize"));
		this.statement = (SqlStatement) qContext.getObject("statement");

	}
	
	@Override
	public void execute() throws QueryException
	{
		// Runs before the base fetch, so the "fields" value and breakdownKeys are in place before
		// any request or row handling.
		validateMetrics();
		
		try {
			super.execute();
		}
		catch(QueryException ex)
		{
			// An ignorable error is swallowed only after some row has filled all pivot fields;
			// before that point the same error is rethrown.
			if(ErrorUtil.isIgnorable(ex) && pivotsResolved)
			{
                //If an exception occurs after the pivots have been resolved,
                //ignore the exception, but stop iterating through pages.
			}
			else
			{
				throw ex;
			}
		}
		
		// For analytics, the statement property that onColumn compares table names against is
		// removed once the run ends.
		if(!isAnalytics)
			this.pageProvider.addPage(this.writer.getRows());
		else
			statement.getProperties().remove("AnalyticsDeencapsulateIdSubqueryTableName");
	}
	
	@Override
	public void prepareRequest() throws QueryException {
		
		// A per-table last supported version, when present, overrides the APIVersion property.
		String apiVersion = tableInfo.getAttribute("other:lastSupportedApiVersion");
		if(!StringUtil.isNullOrEmpty(apiVersion))
			this.properties.set("APIVersion", apiVersion);
		
		if (StringUtil.equalsIgnoreCase(this.tableName, "TargetingEntities")) {
			this.request.addXPath("FacetURNFromResponse", "/json/elements/facetUrn");
		}
		
		registerAggregates();
		isAnalytics = StringUtil.equalsIgnoreCase(this.tableName, "analytics");
		if(!isAnalytics)
			this.properties.set("PrimitiveCollectionMode", CollectionModes.STANDARD);
		boolean hasPageToken = !StringUtil.isNullOrEmpty(this.nextPageToken);

		// A page token that is already a full API URL replaces the URL outright; any other token
		// is appended later as a pageToken parameter.
		if (hasPageToken && StringUtil.startsWith(this.nextPageToken, "https://api.linkedin.com", true)) 
		{ 
			this.url = this.nextPageToken; 
		}
		else 
		{ 
			this.url = "https://api.linkedin.com";
			
			boolean hasV2Version = StringUtil.startsWith(this.queryBuilder.getPath(), "/v2", true);
			this.url += (hasV2Version?this.queryBuilder.getPath():"/rest/" + this.queryBuilder.getPath());

			// An analytics query that is not scoped to an entity first fetches the account list
			// with a separate GET and scopes the report to those accounts.
			if(((AdsQueryBuilder)this.queryBuilder).isNotEntityScoped() && isAnalytics)
			{
				properties.set("requesttype","GET");
				this.properties.set("url", "https://api.linkedin.com/rest/" + InsertOperation.getSearchUrls("Accounts", ((AdsQueryBuilder)this.queryBuilder).getPageSize())[0]);
				this.properties.set("repeatelementxpath", "/json/elements");
				DataRow[] accounts = this.client.fetchRows(new EntityWriter(), this.properties);
				String allAccounts = "";
				for(int i = 0; i < accounts.length; i++)
				{
					// Each id becomes an encoded "urn:li:sponsoredAccount:<id>", with commas
					// between entries and none after the last; ids 1 and 2 give "<enc1>,<enc2>".
					allAccounts += StringUtil.encode("urn:li:sponsoredAccount:" + accounts[i].get("id")) + (i == accounts.length - 1? "" : ",");
				}
				// With no accounts returned, no accounts parameter is added.
				this.url += (!StringUtil.isNullOrEmpty(allAccounts) ? StringUtil.format("&accounts=List({0})", allAccounts) : "");
			}

			if (hasPageToken) 
			{ 
				this.url += "&pageToken=" + this.nextPageToken;
			} 
		}

		// Takes the text after the first "?"; when there is no "?", indexOf gives -1 and the whole
		// URL is used.
		String requestParameters = this.url.substring(this.url.indexOf("?")+1);
		// A URL over 7500 characters or a query string over 3500 switches the request to POST.
		useTunneling = this.url.length() > 7500 || requestParameters.length() > 3500;
		
		this.httpMethod = useTunneling? "post" : "get";
		
		if (useTunneling) 
		{
			// The URL is cut just after "?", and the query string moves into the request body.
			this.url = this.url.substring(0,this.url.indexOf("?")+1);
			this.properties.set("queryTunneling", "true");
			this.request.setBody(requestParameters);
		}
		
		// The single-item XPath is used only when it is configured and hasIdFilter reports an
		// equality match on the id; an asset-by-URN query uses its own path.
		if(((AdsQueryBuilder)this.queryBuilder).isAssetByUrn() )
		{
			this.rowXPath = "/json/results/*/";
		}
		else if (StringUtil.isNullOrEmpty(this.properties.get("relativexPathSingle"))
				|| !hasIdFilter()) {
			this.rowXPath = this.properties.get("relativexPath");
		} else {
			this.rowXPath = this.properties.get("relativexPathSingle");
		}

		// Mirror columns that have no user filter get a default value: the column's info:default,
		// or else the current time shifted by offset(-12) for ReportStartTime, or the current time
		// for ReportEndTime.
		for (int x = 0; x < this.columnInfo.getColumnCount(); x++) {
			ColumnDescriptor col = this.columnInfo.getColumn(x);
			if (!StringUtil.isNullOrEmpty(col.getAttribute("other:mirror"))
					&& this.queryBuilder.getFilters().get(col.getName().toLowerCase()) == null) {
				if (!StringUtil.isNullOrEmpty(col.getAttribute("info:default")))
					this.properties.set(col.getName(), col.getAttribute("info:default"));
				else if (StringUtil.equalsIgnoreCase(col.getName(), "reportstarttime")) {
					DateValue date = DateValue.now();
					date.offset(-12);
					this.properties.set("ReportStartTime", date.format());
				} else if (StringUtil.equalsIgnoreCase(col.getName(), "reportendtime"))
					this.properties.set("ReportEndTime", DateValue.now().format());
			}
		}
	}
	
	/**
	 * True for AccountUsers only when both the account and the user URN are filtered; for other
	 * tables it is true when there is an equality filter on "id" or an equality facet on "id" or
	 * on a key column, so "id > 5" alone gives false.
	 */
	public boolean hasIdFilter() {
		AdsQueryBuilder adsQuery = ((AdsQueryBuilder)this.queryBuilder);
		final String idField = "id";
		if(StringUtil.equalsIgnoreCase(this.tableName, "AccountUsers"))
		{
			return adsQuery.isAccountUrnFiltered() && adsQuery.isUserUrnFiltered();
		}	
		else if(adsQuery.getFilters().containsKey(idField) && adsQuery.getFilters().get(idField).getOperator() == ComparisonOperator.EQUAL)
		{
			return true;
		}
		else
		{
			for(FacetFilter facet : adsQuery.getFacets())
			{
				if(facet.getOperator() == ComparisonOperator.EQUAL && (StringUtil.equalsIgnoreCase(facet.getColumn().getName(),idField) || facet.getColumn().isKey()))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Runs only when the table sets other:checkMetrics; a bare "SELECT *" is rejected because it
	 * names no metric.
	 */
	private void validateMetrics() throws QueryException {
		if (StringUtil.toBoolean(tableInfo.getAttribute("other:checkMetrics"), false)) {
			ArrayList<String> fields = new ArrayList<String>();
			StringBuilder metrics = new StringBuilder();
			int metricIndex = 0;
			int breakdownIndex = 0;
			ColumnCollection<Column> qColumns = this.query.getSelect().getColumns();
			if (qColumns.size() == 1 && qColumns.get(0) instanceof WildcardColumn)
				throw Messages.newException("At least 1 metric should be specified and less than 20");

			for (Column col : qColumns) {
				// Selected columns that are unknown to the table are skipped, so they count
				// neither as metrics nor as dimensions.
				ColumnDescriptor refCol = this.columnInfo.findColumn(col.getName());
				if (refCol == null)
					continue;
				if (StringUtil.toBoolean(refCol.getAttribute("other:metric"), false)) {
					String metricVal = StringUtil.isNullOrEmpty(refCol.getAttribute("other:internalname")) ? refCol.getName() : refCol.getAttribute("other:internalname");
					// Keeps the text before the first "_", so "impressions_total" becomes
					// "impressions", and "clicks_a" plus "clicks_b" collapse to a single "clicks".
					metricVal = StringUtil.contains(metricVal, "_", true) ? StringUtil.split(metricVal, "_")[0] : metricVal;

					if (!StringUtil.listContains(fields, metricVal, true)) {
						fields.add(metricVal);
						metrics.append((metricIndex != 0 ? "," : "") + metricVal);
						metricIndex++;
					}
				} else if (StringUtil.toBoolean(refCol.getAttribute("other:dimension"), false)) {
					// Dimensions are numbered in select order from 0, which is the order
					// populateRow expects pivotValues in.
					breakdownKeys.put("BREAKDOWN#" + breakdownIndex, refCol.getName());
					breakdownIndex++;
				}
			}

			// Between 1 and 20 distinct metric names, inclusive, are accepted.
			if (metricIndex < 1 || metricIndex > 20)
				throw Messages.newException("At least 1 metric should be specified and less than 20");

			((AdsQueryBuilder) this.queryBuilder).addValue("fields", metrics.toString());
		}

	}

	/**
	 * Records the columns whose URN values are reduced to plain ids and the
	 * key columns that must be filled before the pivots count as resolved.
	 * 
	 * @param col
	 *            - the current column to be processed
	 * @throws QueryException
	 */
	@Override
	public void onColumn(ColumnDescriptor col) throws QueryException {
		// A column's values are reduced to plain ids when it has an entity type and is either
		// flagged deencapsulate, or is a key column of the table named by the statement's subquery
		// property.
		String entityType = col.getAttribute("other:internalfiltername");
		boolean isPivot = col.isKey();
		boolean isDeencapsulateId = StringUtil.toBoolean(col.getAttribute("other:deencapsulate"), false);
		boolean isAccountOwner = StringUtil.equalsIgnoreCase(this.tableName, (String) statement.getProperties().get("AnalyticsDeencapsulateIdSubqueryTableName"));
		
		if (!StringUtil.isNullOrEmpty(entityType) && (isDeencapsulateId || (isPivot && isAccountOwner)))
			urnColumns.add(new String[] { col.getName(), entityType });
		if(isPivot)
			pivotFields.add(col.getName());
	}

	/**
	 * Called for each row read from the source; fills derived values and
	 * skips rows that are filtered out or already seen.
	 *
	 * @param row
	 *            - the row that was read from the source.
	 * @throws QueryException
	 */
	@Override
	public void onRow(DataRow row) throws QueryException
	{		
		// Posts rows without IsDirectSponsoredContent are dropped here, before populateRow would
		// default that value to "false", so they never reach rowProcessed.
		if(StringUtil.equalsIgnoreCase(this.tableName, "Posts") && StringUtil.isNullOrEmpty(row.get("IsDirectSponsoredContent"))) return;
		
		populateRow(row);

		if(!StringUtil.isNullOrEmpty(urnEntityType))
		{
			String id = row.get("id");
			row.set("URN", "urn:li:" + urnEntityType + ":" + id);
		}
		
		// The first row for a URN wins, and later rows with the same URN are skipped without being
		// counted.
		if(StringUtil.equalsIgnoreCase(this.tableName, "TargetingEntities"))
		{
			String urn = row.get("URN");
			if(seenUrns.contains(urn))
				return;
			else
				seenUrns.add(urn);
		}
						
		this.client.rowProcessed();
		
		// With no pivot fields at all, the first processed row sets the flag at once.
		if(!pivotsResolved)
		{
			for(String pivotField : pivotFields)
				if(StringUtil.isNullOrEmpty(row.get(pivotField)))
					return;
			
			pivotsResolved = true;
		}
	}
	
	private void populateRow(DataRow row) throws QueryException
	{
		// Joins the present date parts as "Y-M-D" without padding; when the day is missing the
		// result is "Y-M-", with a trailing dash.
		StringBuilder usageStartTime = new StringBuilder();
		if (!StringUtil.isNullOrEmpty(row.get("dateRange_start_year")))
			usageStartTime.append(row.get("dateRange_start_year") + "-");
		if (!StringUtil.isNullOrEmpty(row.get("dateRange_start_month")))
			usageStartTime.append(row.get("dateRange_start_month") + "-");
		if (!StringUtil.isNullOrEmpty(row.get("dateRange_start_day")))
			usageStartTime.append(row.get("dateRange_start_day"));
		if (!StringUtil.isNullOrEmpty(usageStartTime.toString()))
			row.set("usageStartTime", usageStartTime.toString());

		StringBuilder usageEndTime = new StringBuilder();
		if (!StringUtil.isNullOrEmpty(row.get("dateRange_end_year")))
			usageEndTime.append(row.get("dateRange_end_year") + "-");
		if (!StringUtil.isNullOrEmpty(row.get("dateRange_end_month")))
			usageEndTime.append(row.get("dateRange_end_month") + "-");
		if (!StringUtil.isNullOrEmpty(row.get("dateRange_end_day")))
			usageEndTime.append(row.get("dateRange_end_day"));
		if (!StringUtil.isNullOrEmpty(usageEndTime.toString()))
			row.set("usageEndTime", usageEndTime.toString());

		if(StringUtil.isNullOrEmpty(row.get("IsDirectSponsoredContent")))
			row.set("IsDirectSponsoredContent", "false");
				
		if(isAnalytics)
		{
			String currPivot = "";
			String pivotValue = null;
			// pivotValues are matched to dimensions by position, skipping the excluded pivot's
			// slot; with #0=campaign, #1=account (excluded), #2=creative and values [a, b], the
			// result is campaign=a and creative=b.
			if(row.getCount("pivotValues") > 0 && breakdownKeys.size() != 0 )
			{
				String excludeName = ((AdsQueryBuilder)this.queryBuilder).getExcludedPivotName();
				//Set dimensions
				for(int i = 0, j = 0; i < row.getCount("pivotValues"); i++, j++)
				{
					pivotValue = row.getAt("pivotValues", i);
					while(excludeName != null && StringUtil.equalsIgnoreCase(breakdownKeys.get("BREAKDOWN#" + j), excludeName)) j++;//Skip the excluded pivot's dimension
					// A position with no breakdown key gives null, and that value is skipped.
					currPivot = breakdownKeys.get("BREAKDOWN#" + j);
					
					if(!StringUtil.isNullOrEmpty(currPivot))
					{
						row.set(currPivot, pivotValue);
					} 
				}
			}
			
			// The pivot name, lowercased with underscores removed, names the column; a value with
			// exactly four ":" parts keeps only the last one, so pivot "MEMBER_COMPANY" with value
			// "urn:li:organization:123" sets membercompany=123.
			if(!StringUtil.isNullOrEmpty(pivotValue = row.get("pivotValue")))
			{
				if(pivotValue.split(":").length == 4)
				{
					row.set(StringUtil.replace(row.get("pivot").toLowerCase(), "_", ""), pivotValue.split(":")[3]);
				}
				else
				{
					row.set(StringUtil.replace(row.get("pivot").toLowerCase(), "_", ""), pivotValue);
				}
			}
			
			// The excluded pivot's column is filled from the first value of the facet filter on
			// that column.
			String excludeName = ((AdsQueryBuilder)this.queryBuilder).getExcludedPivotName();
			if(!StringUtil.isNullOrEmpty(excludeName))
			{
				for (FacetFilter filter : ((AdsQueryBuilder) this.queryBuilder).getFacets()) {
					if (StringUtil.equalsIgnoreCase(filter.getColumn().getName(), excludeName) && filter.getValues().size() > 0) {
						row.set(excludeName, filter.getValues().get(0));
						break;
					}
				}
			}
		}

		// Runs after the pivot step, so pivot values placed in URN columns are stripped as well; a
		// value without the prefix is left unchanged, and "urn:li:sponsoredCampaign:42" becomes
		// "42".
		for (int i = 0; i < urnColumns.size(); i++) {
			String[] urnColumn = urnColumns.get(i);
			String val = row.get(urnColumn[0]);
			
			if (!StringUtil.isNullOrEmpty(val)) {
				String entityType = urnColumn[1];
				row.set(urnColumn[0], StringUtil.replace(val, "urn:li:" + entityType + ":", ""));
			}
		}
	}

	/**
	 * Each column flagged other:isaggregate has its aggregate XPath registered under its internal
	 * name.
	 */
	private void registerAggregates() throws QueryException {
		for (ColumnDescriptor col : this.columnInfo.getColumns()) {
			if (StringUtil.toBoolean(col.getAttribute("other:isaggregate"), false))
				this.request.addAggregateXPath(col.getAttribute("other:internalname"), col.getAttribute("other:aggregatexpath"));
		}
	}

}
