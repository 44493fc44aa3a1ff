package EldaTec;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Builds the LinkedIn Ads request URLs and request bodies for a SQL statement.
 */
public class AdsQueryBuilder extends BaseQuery
{
	

	/**
	 * Classifies a selected column as a grouping dimension, a metric or a plain column.
	 */
	public enum DimensionKind
	{
		DIMENSION, METRIC, GENERAL;
	}

	/**
	 * Holds information about a query dimension. Same as columnDescriptor with DimensionKind added
	 */
	public class Dimension
	{
		public ColumnDescriptor column;
		public DimensionKind kind;


		/**
		 * Create a new instance of the dimension class
		 * @param column [IN] The column to return
		 * @param kind [IN] The type of the column
		 */
		Dimension(ColumnDescriptor column, DimensionKind kind)
		{
			this.column = column;
			this.kind = kind;
		}

		/** Dimensions of the same column are one, however often the statement names it. */
		@Override
		public boolean equals(Object other)
		{
			return other instanceof Dimension && column.getName().equals(((Dimension) other).column.getName());
		}

		@Override
		public int hashCode()
		{
			return column.getName().hashCode();
		}
	}
	
	
	/** Stores the and filters */
	private List<FacetFilter> andFilters = new ArrayList<FacetFilter>();
	
	/** Stores the or filters */
	private List<FacetFilter> orFilters = new ArrayList<FacetFilter>();
	
	/** Stores the facets that need to be stored as filters for LinkedIn */
	private List<FacetFilter> facets = new ArrayList<FacetFilter>();

	private boolean keyColumnFiltered = false;
	
	/** stores a set of queryparams computed from the where clause used to construct the final query */
	private List<QueryParam> parameters = new ArrayList<QueryParam>();

	private boolean analyticsMode = true;

	/** stores a list of all the dimension columns by this query */
	private ArrayList<Dimension> dimensions = new ArrayList<Dimension>();
	
	private int pageSize = 100;
	
	private boolean userUrnFiltered;
	
	private boolean accountUrnFiltered;

	private String sortClause = "";

	/**
	 * Selects how Images and Videos are looked up. It is set by the first 'URN' or 'AccountURN'
	 * filter that is seen.
	 */
	enum AssetMode
	{
		NONE, 
		ASSET_BY_URN, 
		ASSET_BY_ACCOUNT_URN;
	}

	

	private final HashSet<String> targetingEntityColumns = new HashSet<String>();
			
	private AssetMode assetMode = AssetMode.NONE;

	/**
	 * Set during pivot validation. It names the special dimension left out of the analytics
	 * projection.
	 */
	private String excludedPivotName = null;


	/**
	 * For SELECT statements the dimensions are collected before the search URL is built; other statements use the base query.
	 */
	@Override
	public String buildQuery() throws QueryException
	{
		// collect the dimensions before building the search query for select statements only
		if (statementType == StatementType.SELECT)
		{
			// Dimensions must be known before the URL is built, because buildPivotString and the
			// validation in finalizeQuery read them.
			collectDimensions ( (TempTableDef)source);			
			// Pruning runs before buildSearchQuery, so when every selected column is a dimension,
			// no pivot parameters are emitted.
			pruneDimensions();
			return finalizeQuery( buildSearchQuery() );
		}
		else
		{
			return buildBaseQuery();
		}
	}
	

	/**
	 * If the columns are the same as the dimensions then there is no need send along the dimensions
	 */
	private void pruneDimensions()
	{
		// If any selected column is not a dimension, all dimensions are kept. If there are no
		// selected columns, matchAll stays true and the list is cleared.
		boolean matchAll = true;
		for (ColumnDescriptor col : columns.getDescriptors())
		{
			boolean match = false;
			for (Dimension d : dimensions)
			{
				if (StringUtil.equalsIgnoreCase(col.getName(), d.column.getName()))
				{
					match = true;
					break;
				}
			}
			if (!match)
			{
				matchAll = false;
				break;
			}
		}

		if ( matchAll )
			dimensions.clear();
	}

	
	/**
	 * This is used as a flag to let us know when an entity is "scoped" vs "not scoped"
	 * @return boolean True if the query is not scoped by an account, campaign, campaign group or creative
	 */
	boolean isNotEntityScoped()
	{
		// As long as there is an Account, Campaign Group, Campaign, or a Creative we are fine
		return (filterValues.get("account") == null 
				&&
				filterValues.get("campaign") == null 
				&&
				filterValues.get("creative") == null 
				&&
				filterValues.get("campaigngroup") == null);
	}


	/**
	 * Collects the dimensions of the selected columns
	 */
	public void collectSelectedDimensions() throws QueryException
	{
		collectDimensions ( (TempTableDef)source);
	}


	/**
	 * Collect any known dimensions associated with the selected columns.
	 * Note a dimension will be populated on an associated column descriptor and will map to JSON property in the definition files called "other:dimension"
	 * @param statement
	 * @throws QueryException
	 */
	private void collectDimensions(TempTableDef statement) throws QueryException
	{

		for (Column col : statement.getColumns() )
		{
			// if the column is a real identifier add it to the list of dimensions
			// Note ignore the special case "*" as that represents a special all flag instead of a dimension
			if ( (col instanceof Identifier) && ! (col instanceof SpecialIdentifier))
			{
				ColumnDescriptor desc = columns.getDescriptor(col.getName());
				boolean isDimension = StringUtil.toBoolean(desc.getProperty("other:dimension"), false);
				boolean isMetric = StringUtil.toBoolean(desc.getProperty("other:metric"), false);
				DimensionKind dk = DimensionKind.GENERAL;
				if ( isDimension )
					dk = DimensionKind.DIMENSION;
				else if ( isMetric )
					dk = DimensionKind.METRIC;
				Dimension dimension = new Dimension(desc, dk);
				if ( ! dimensions.contains ( dimension ) )
					dimensions.add( dimension );
			}
		}
	}


	/**
	 * Builds a queryUrl for SELECT statement
	 * 
	 * @return <br>
	 *         returns the full query URL
	 */
	private String buildSearchQuery() throws QueryException
	{
		WhereExpression we = source.getWhere();
		if (we != null)
			parseFilter(we, andFilters, false);
		return buildQueryUrl();
	}
	
	
	/**
	 * Construct a base query string.
	 * @return the url used for querying 
	 * @throws QueryException
	 */
	private String buildBaseQuery() throws QueryException
	{
		String[] restUrls = InsertOperation.getRestUrls ( tableName, statementType );
		boolean isAccountUsersOperation = StringUtil.equalsIgnoreCase(tableName, "AccountUsers");
		boolean isCampaignsInsertRequest = StringUtil.equalsIgnoreCase(tableName, "Campaigns") && statementType == StatementType.INSERT;
		boolean isCampaignGroupsInsertRequest = StringUtil.equalsIgnoreCase(tableName, "CampaignGroups") && statementType == StatementType.INSERT;
		// Only AccountUsers operations and inserts into Campaigns or CampaignGroups are built as
		// non-entity URLs. Everything else, including deletes and updates on those tables, is
		// treated as an entity update.
		boolean isEntityUpdate = !isAccountUsersOperation && !isCampaignsInsertRequest && !isCampaignGroupsInsertRequest;				
		return BaseQuery.buildRequestUrl(filterValues, restUrls, false, false, false, false, isEntityUpdate, false);
	}

	
	/**
	 * <p>
	 * prepareQuery parses the filters, prepares the columns and builds the query.
	 * </p>
	 */
	@Override
	public void prepareQuery() throws QueryException
	{
		//save off any AND filters and process the facets; a SELECT's buildQuery parses its WHERE itself
		if ( source.getWhere() != null && statementType != StatementType.SELECT )
		{
			List<FacetFilter> andFilters = new ArrayList<FacetFilter>();
			parseFilter(source.getWhere(), andFilters, false);
		}
			
		prepareColumns();
		query = buildQuery();

	}
	
	
	@Override
	public void collectFilters() throws QueryException
	{
		//save off any AND filters and process the facets; a SELECT's buildQuery parses its WHERE itself
		if ( source.getWhere() != null && statementType != StatementType.SELECT )
		{
			List<FacetFilter> andFilters = new ArrayList<FacetFilter>();
			parseFilter(source.getWhere(), andFilters, false);
		}
			
		query = buildQuery();
	}
	

	/**
	 * Walk the linked list of query expressions and parse them into a list of LinkedIn specific filters
	 * @param where [IN] The query expression to parse
	 * @param filters [IN] The list that receives the facet filters
	 * @param nested [IN] Is this expression inside a group?
	 * @throws QueryException 
	 */
	public void parseFilter(Expression where, List<FacetFilter> filters, boolean nested) throws QueryException
	{
		if (where instanceof LogicalExpression)
		{
			LogicalExpression lexp = (LogicalExpression) where;

			//we have an and condition
			if ( lexp.getOperator() == LogicalOperator.And)
			{  				
			    // Both sides of an AND go into the andFilters field rather than the list that was
			    // passed in. A caller's own list therefore never receives AND terms.
			    parseFilter(lexp.getLeft(), andFilters, nested);
			    parseFilter(lexp.getRight(), andFilters, nested);
			}

			//we have an or condition, split up the or into two queries that can later be merged
			else if( lexp.getOperator() == LogicalOperator.Or)
			{  
				// Only 'BudgetPricing' and 'AudienceCount' turn an OR into OR facet filters. For
				// every other table the OR is handled by addOrCondition.
				if ( StringUtil.isOneOf(new String[]{ "BudgetPricing", "AudienceCount" }, tableName) )
				{
				    parseFilter(lexp.getLeft(), orFilters, nested);
				    parseFilter(lexp.getRight(), orFilters, nested);
				}
				else
				{
					addOrCondition(lexp);
				}
			}
		}
		else if (where instanceof GroupExpression)
			parseFilter(( (GroupExpression) where).getExpression(), filters, true);
		else if (where instanceof ComparisonExpression)
		{
			ComparisonExpression ce = (ComparisonExpression) where;

			ParsedValue pvSearch = new ParsedValue();
			Identifier key;
			
			//identify keys and values for ComparisonExpression
			if (ce.getLeft() instanceof Identifier)
				key = (Identifier) ce.getLeft();
			else 
				key = (Identifier) ce.getRight();			

			// lookup any column mapping using "other:internalcolumnname" from definition resource.
			FilterHelper.resolveIdentifier(key, pvSearch, columns, "other:internalcolumnname");
						
			String columnName = pvSearch.getColumn().getName();
			if (isAssetEntity() && assetMode == AssetMode.NONE )
			{
				// The 'URN' column specified in the WHERE criteria of a SELECT query from 'Images' or 'Videos' will map to the 
				// LinkedIn Asset URL path based ID parameter
				if ( StringUtil.equalsIgnoreCase(columnName, "URN") )
				{
					// Inside a group the mapping is swapped: a nested 'URN' filter selects lookup
					// by account and a nested 'AccountURN' filter selects lookup by URN. Only the
					// first matching column decides the mode, because the mode is set only while
					// it is still NONE.
					assetMode = nested ? AssetMode.ASSET_BY_ACCOUNT_URN : AssetMode.ASSET_BY_URN;					
				}
				// The 'AccountURN' column specified in the WHERE criteria of a SELECT query from 'Images' or 'Videos' will map to the 
				//  LinkedIn asset account query parameter
				else if ( StringUtil.equalsIgnoreCase(columnName, "AccountURN") )
				{	
					assetMode = nested ? AssetMode.ASSET_BY_URN : AssetMode.ASSET_BY_ACCOUNT_URN;
				}
			}

			// Comparison expressions are not mapped to URL parameters. They are always left in the
			// WHERE clause for SQL to evaluate.
			whereClauses.add(new WhereClause(ce, ClauseType.Where));
			return;
		}
		
		// binary expressions are mapped onto LinkedIn API parameters where possible
		else if (where instanceof BinaryExpression)
		{
			BinaryExpression be = (BinaryExpression) where;

			ParsedValue pvName = new ParsedValue();
			ParsedValue pvValue = new ParsedValue();
		
			ComparisonOperator op = be.getOperator();
			boolean appendNative = false;
			if ( FilterHelper.parseComparison( be, pvName, pvValue, columns, op, "other:internalcolumnname") )
			{
				String name = pvName.getValue();					
				String value = pvValue.getValue();
				ColumnDescriptor desc = pvName.getColumn();
				
				// cannot perform other operations on mirror query
				if ( desc!= null && StringUtil.toBoolean(desc.getProperty("other:mirror"), false) && op != ComparisonOperator.EQUAL && op != ComparisonOperator.IN )
					throw Messages.invalidQuery("The column '{0}' is a mirror column and only '=' and 'IN' operators are supported.", desc.getName());
				
				// The facet, asset and AccountUsers handling below only runs when the column
				// declares supported operators. Columns without that property skip all of it.
				String operatorDefs = desc.getProperty("other:supportedoperators");
				String columnName = desc.getName();
				if (!StringUtil.isNullOrEmpty(operatorDefs))
				{
					// only add expression to url if operator is supported by resource property
					if (!FilterHelper.isOperatorSupported(operatorDefs, op))
						appendNative = true;

					// Set an internal refence for querying the "/targetingEntities"
					if ( StringUtil.equalsIgnoreCase(tableName, "TargetingEntities") )
					{
						targetingEntityColumns.add( columnName );
					}

					// The 'UserURN' column specified in the WHERE criteria of a SELECT query from 'AccountUsers' will map to the 'userUrn' parameter
					// and the 'AccountURN' column will map to the 'account' parameter
					if ( StringUtil.equalsIgnoreCase(tableName, "AccountUsers") )
					{
						if ( StringUtil.equalsIgnoreCase(columnName, "UserURN") && op == ComparisonOperator.EQUAL )
						{
							userUrnFiltered = true;
						}
						else if ( StringUtil.equalsIgnoreCase(columnName, "AccountURN") && op == ComparisonOperator.EQUAL )
						{
							accountUrnFiltered = true;
						}
					}
					if (isAssetEntity() && assetMode == AssetMode.NONE )
					{
						// The 'URN' column specified in the WHERE criteria of a SELECT query from 'Images' or 'Videos' will map to the 
						// LinkedIn Asset URL path based ID parameter
						if ( StringUtil.equalsIgnoreCase(columnName, "URN") )
						{
							assetMode = AssetMode.ASSET_BY_URN;
						}
						// The 'AccountURN' column specified in the WHERE criteria of a SELECT query from 'Images' or 'Videos' will map to the 
						//  LinkedIn asset account query parameter
						else if ( StringUtil.equalsIgnoreCase(columnName, "AccountURN") )
						{	
							assetMode = AssetMode.ASSET_BY_ACCOUNT_URN;
						}
					}
					// If both "URN" and "AccountURN" are specified, SQL must process the other one
					if ( isAssetByUrn() && StringUtil.equalsIgnoreCase(columnName, "AccountURN") )
						appendNative = true;
					else if ( isAssetByAccount() && StringUtil.equalsIgnoreCase(columnName, "URN") )
						appendNative = true;
				}

				// collect filters 
				if (pvValue.getKind() == FilterHelper.ValueKind.LIST)
				{
					if ( !StringUtil.isNullOrEmpty( desc.getProperty("other:facetname")) )
					{
						// Columns with a facet name go into the caller's list, which may be null.
						// All other columns become facets and are appended natively unless they
						// are marked filterable.
						if ( filters != null )
							filters.add( new FacetFilter(desc, pvValue.getValues(), op));
					}
					else
					{
						facets.add( new FacetFilter(desc, pvValue.getValues(), op));
						if ( !StringUtil.toBoolean( desc.getProperty("other:filterable"), false) )
							appendNative = true;
					}
				}
				else
				{
					List<String> items = new ArrayList<String>();
					items.add( pvValue.getValue() );
					if ( !StringUtil.isNullOrEmpty( desc.getProperty("other:facetname")) )
					{
						if ( filters != null )
							filters.add( new FacetFilter(desc, items, op));
					}
					else
					{
						if ( !StringUtil.toBoolean( desc.getProperty("other:filterable"), false) )
							appendNative = true;
						facets.add( new FacetFilter(desc, items, op));

					}
					// Collect information for analytics finder method
					if (StringUtil.equalsIgnoreCase(columnName, "FinderMethod") )
					{
						// A FinderMethod value other than 'analytics' (case-insensitive) switches
						// to statistics mode. This changes the pivot format and the pivot limits
						// later on.
						analyticsMode = StringUtil.equalsIgnoreCase(pvValue.getValue(), "analytics");
					}
				}

				// The flag latches: once any key column has been filtered, later non-key columns
				// do not reset it.
				if ( !keyColumnFiltered )
					keyColumnFiltered = desc.isKey();

				// collect querry parameters
				if ( !appendNative )
					addParameter( desc, name, value );

				// add the where clause if required
				if ( StringUtil.equalsIgnoreCase(tableName, "analytics") && analyticsMode && LinkedInValidator.isResourceType(columnName) && op == ComparisonOperator.IN && pvValue.getKind() == FilterHelper.ValueKind.LIST && pvValue.getValues().size() > 1 && hasPivot(columnName) && countPivots() == 2)
					whereClauses.add(new WhereClause(where, ClauseType.Where));
			}
			else
				appendNative = true;

			// not recognized so add it to the filters and append it to the query as is
			if ( appendNative )
				whereClauses.add(new WhereClause(where, ClauseType.Where));
		}
		
		else
			whereClauses.add(new WhereClause(where, ClauseType.Where));
	}
	

	
	/**
	 * Processes arguments for an Update or Delete statement
	 * 
	 * @param keyOperator
	 *            <br>
	 *            [REQ] The comparison operator used on the key
	 * @param key
	 *            <br>
	 *            [REQ] The parsed key
	 * @param value
	 *            <br>
	 *            [REQ] The parsed new value
	 * @param isOr
	 *            <br>
	 *            [REQ] Whether the expression is part of an or
	 * @return <br>
	 *         returns true if an equality on a key column of an update or delete was stored, otherwise the result of the base implementation.
	 * @throws QueryException
	 */
	@Override
	public boolean applyKeyValue(ComparisonOperator keyOperator, ParsedValue key, ParsedValue value, boolean isOr) throws QueryException
	{
		// Only an equality on a key column of a DELETE or UPDATE is stored. Storing it under the
		// lower-cased column name lets lookups such as filterValues.get("account") find it.
		if ( (statementType == StatementType.DELETE || statementType == StatementType.UPDATE) && key.column.isKey() && keyOperator == ComparisonOperator.EQUAL)
		{
			filterValues.put(key.column.getName().toLowerCase(), new FilterValue(key.value, value.value, keyOperator, key.column));
			return true;
		}
		else
			return super.applyKeyValue(keyOperator, key, value, isOr);
	}
	
	
	/**
	 * A sort declaration has been found. Store the sort clause if the column is sortable
	 * @param obi [IN] The order by declaration
	 */
	@Override
	public boolean applySort(OrderByItem obi) throws QueryException
	{
		// can only support static single dimension sorts
		if ( !(obi.getExpression() instanceof Identifier) || ( source instanceof TempTableDef && ((TempTableDef)source).getTableRefs().size() > 1))
			return false;
	
		String columnName = ( (Identifier) obi.getExpression() ).getName();
		String sortDirection = obi.getDirection() ==  SortDirection.Asc ? "ASCENDING" : "DESCENDING";
		ColumnDescriptor desc = columns.getDescriptor(columnName);
		boolean isSortable = StringUtil.isTrue( desc.getProperty("other:sortable"), false);

		if ( isSortable )
		{
			// sort by this column
			sortClause = "&sort" + StringUtil.format("(field:{0},order:{1})", 
											new String[]{ StringUtil.toEnumValue ( columnName ), sortDirection } );
			return true;
		}

		return false;
	}
	

	/**
	 * Adds a querry param to the query 
	 * @param col
	 * @param name
	 * @param value
	 */
	private void addParameter(ColumnDescriptor col, String name, String value)
	{
		// see if this parameter is already included update the value and move on
		for (QueryParam p : parameters)
		{
			// Parameter names are matched case-insensitively and the last value wins. A repeated
			// filter overwrites the earlier one instead of adding a second parameter. The
			// overwrite is not enum-converted, even for enumerated columns.
			if (StringUtil.equalsIgnoreCase(p.name, name))
			{
				p.value = value;
				return;
			}
		}

		// add new parameter to query param list, converting values of enumerated columns
		if ( col.getProperty("info:values") != null )
			parameters.add( new QueryParam(name, StringUtil.toEnumValue( value ) ));
		else
			parameters.add( new QueryParam(name, value ));
		
	}


	/**
	 * Builds the URL with its parameters, filters, pivots and sort for the request.
	 * @return The query URL
	 * @throws QueryException
	 */
	private String buildQueryUrl() throws QueryException
	{
		String[] searchUrls = InsertOperation.getSearchUrls ( tableName, getPageSize() );
		String searchUrl = FilterHelper.buildQueryString(parameters, searchUrls, true, false);
		// The URL built so far is passed in so the filter string can choose '?' or '&' for its
		// first parameter.
		String query = searchUrl + buildFilterString(searchUrl);
		// Pivots apply only to the analytics table and come before the sort clause.
		if ( StringUtil.equalsIgnoreCase(tableName, "analytics") )
			query += buildPivotString();
		
		return query + sortClause;
	}


	/**
	 * build dimensions for a web query
	 * @return A string representing a list of dimensions in LinkedIn parameter format
	 * @throws QueryException 
	 */
	private String buildPivotString() throws QueryException
	{
		StringBuilder sb = new StringBuilder();		
		ArrayList<Dimension> queryDimensions = new ArrayList<Dimension>();
		// collect the dimensions that have a pivot value
		if ( dimensions != null )
		{
			for ( int i = 0; i < dimensions.size(); i++)
			{
				Dimension dim = dimensions.get(i);
				if ( !StringUtil.isNullOrEmpty( dim.column.getProperty("other:pivotvalue")) )
					queryDimensions.add(dim);
			}
		}
	
		// Validate the operation if analytics mode
		if ( analyticsMode && queryDimensions.size() == 2 )
			validatePivots(queryDimensions);

		
		// iterate and add all dimension headers
		ArrayList<String> values = new ArrayList<String>();
		// whether the current dimension should be excluded from the projection. used for dimension matrix
		boolean excluded;
		String dimName;

		for(Dimension dim : queryDimensions)
		{
			dimName = dim.column.getName();

			// The excluded pivot is a special dimension that is already fixed by a filter, so it
			// is left out of the projection.
			excluded = excludedPivotName != null && StringUtil.equalsIgnoreCase(dimName, excludedPivotName);
			if ( !excluded )
			{
				values.add( dim.column.getProperty("other:pivotvalue"));
				// The limit counts only pivots that are not excluded: 1 for analytics and 3 for
				// statistics. For example, two analytics pivots with one excluded pass, giving
				// "&pivot=X". Three statistics pivots give "&pivots=List(A,B,C)".
				if ( analyticsMode && values.size() > 1 || !analyticsMode && values.size() > 3)
					throw Messages.invalidQuery("Number of dimensions exceeded. Up to 3 dimensions are allowed for finder method 'statistics' and up to 1 dimension for finder method 'analytics'");
			}
		}

		if ( values.size() > 0 )
			sb.append( StringUtil.formatValue(analyticsMode ? "&pivot={0}" : "&pivots=List({0})", StringUtil.join(",", values) ) );
		
		return sb.toString();
	}


	/**
	 * Validate the analytics pivots specified in the query
	 * @param queryDimensions	[IN] Pivots specified in query
	 * @throws QueryException
	 */
	private void validatePivots(ArrayList<Dimension> queryDimensions) throws QueryException 
	{
		boolean facetMatch = false;
		String specialDimension = null;
		
		for ( Dimension dim : queryDimensions )
		{
			String dimName = dim.column.getName();
			String pivotValue = dim.column.getProperty("other:pivotvalue");
			if ( LinkedInValidator.isResourceType(dimName) )
			{
				// A special dimension is excluded only when the user also filters on it. The last
				// special dimension seen is reported in the error messages.
				if ( hasFacet(dimName) )
				{
					excludedPivotName = dimName;
				}
				specialDimension = dimName;
			}
			else 
			{
				// A non-special pivot that fails validation without analytics rules counts as a
				// facet dimension. At least one such pivot is required below.
				try
				{
					LinkedInValidator.validatePivot(pivotValue, false);		
				}
				catch(QueryException e)
				{
					// if the dimension is no valid then the pivot is a "facet" dimension
					facetMatch = true;
				}
			}
		}

		
		if ( !facetMatch )
			throw Messages.invalidQuery("You should use FinderMethod=statistics when querying two or three dimensions.");
		
		// used for matrix pivots
		if ( StringUtil.isNullOrEmpty(specialDimension) )
			throw Messages.invalidQuery("To query 2 dimesions with FinderMethod=Analytics, one dimension must be a special dimension (Account, Campaign, Creative, or CampaignGroup) and it must appear as an equality filter in the WHERE clause.");

		if ( StringUtil.isNullOrEmpty(excludedPivotName) )
			throw Messages.invalidQuery("To query two dimensions with FinderMethod=Analytics, one dimension must be a special dimension (Account, Campaign, Creative, or CampaignGroup) and it must appear as an equality filter in the WHERE clause so it can be excluded from the projection. Please add a filter on [{0}] in your query and try again.", specialDimension);
		
	}


	/**
	 * Builds the filter string by url
	 * @param currentUrl [IN] The current url of the query uesed to help determine if we use & or ?
	 * @return Returns the filter string to append to the url
	 * @throws QueryException 
	 */
	private String buildFilterString(String currentUrl) throws QueryException
	{
		// This check runs before any output, so endpoints that need criteria fail fast when there
		// are no facets.
		checkRequiredFilters();
		
		StringBuilder sb = new StringBuilder();
		/**
		 * Collect all of the "searchField" properties as the aggregate they should be wrapped in an "List(my,data,here)"		
		 */
		HashMap<String, String> searchFields = new HashMap<String, String>();

		// Used to set the date range for analytics
		DateValue start = null;
		DateValue end = null;

		//add the querystring URLs to the main String
		for( FacetFilter ff : facets )
		{
			List<String> values = ff.getValues();
			ColumnDescriptor desc = ff.getColumn();
			String name = ff.getColumn().getName();
			String keyName = ff.getColumn().getProperty("other:filtername");		
			String internalName = ff.getColumn().getProperty("other:internalfiltername");
			String searchField = ff.getColumn().getProperty("other:issearchfield");
			String field1 = ff.getColumn().getProperty("info:values");			
			boolean isTimestamp = StringUtil.toBoolean( desc.getProperty("other:totimestamp"), false );
			boolean encodeValue = StringUtil.toBoolean( desc.getProperty("other:encodevalue"), false );
			String filterValueFormat = ff.getColumn().getProperty("other:filterValueFormat");
			boolean isContainer = StringUtil.toBoolean( desc.getProperty("other:listcondition"), false );	
			boolean hasName = !StringUtil.isNullOrEmpty(keyName);
			boolean hasInternalName = !StringUtil.isNullOrEmpty(internalName);
			boolean isSearch = StringUtil.toBoolean(searchField, false);

			if ( hasName )
			{
				if ( isSearch )
				{
					// Search fields are gathered into the shared "&search=(...)" parameter instead
					// of being written as separate query parameters. A second facet on the same
					// key starts its "List(" again, replacing the earlier values.
					searchFields.put(keyName, "List(");
				}
				else
				{
					// "?" is used only when neither the current URL nor this builder already
					// contain one. Only currentUrl is checked, not sb.
					sb.append( StringUtil.containsText(currentUrl, "?", true) ? "&" : "?" ).append(keyName).append("=");
					// if the current key mapes to a collection add wrapper						
					if ( isContainer )
						sb.append("List(");
				}
			}
				
			for ( int x = 0; x < values.size(); x++ )
			{
				String value = values.get(x);
				boolean isEmbeddedUrn = StringUtil.startsWithText( value, "urn:li:", true);
				// Plain values become full URNs when the column has an internal filter name.
				// Values that already start with "urn:li:" and the IntendedStatus column are left
				// as they are.
				boolean requiresUrnFormat = !isEmbeddedUrn && !StringUtil.equalsIgnoreCase(name, "IntendedStatus") && hasInternalName;
				// This is true on the last value, which closes a List with ")". Earlier values get
				// ",", or the key repeated as "&key=" when the column is not a container.
				boolean isLastValue = x == values.size()-1;
				
				if ( hasName )
				{
					if ( requiresUrnFormat )
						value = buildUrn( internalName, value );
					else if ( field1 != null )
						value = StringUtil.equalsIgnoreCase(name, "FinderMethod") ? StringUtil.toFinderValue(value) : StringUtil.toEnumValue(value);
					else if ( isTimestamp )
						value = StringUtil.formatDate( StringUtil.toDateValue(value, null).toDate());

					// URNs are encoded unless they belong to 'UGCPostId'; columns marked to encode always are
					if ( encodeValue || (isEmbeddedUrn || requiresUrnFormat) && !StringUtil.equalsIgnoreCase(name, "UGCPostId") )
						value = StringUtil.urlEncode ( value );

					// Apply the value format if provided
					if ( !StringUtil.isNullOrEmpty(filterValueFormat) )
					{
						// The format is applied after encoding, so any text added by the format
						// itself is not encoded.
						value = StringUtil.formatValue(filterValueFormat, value);
					}

					if ( isSearch )
					{							
						searchFields.put(keyName, searchFields.get(keyName) + value + (isLastValue ? ")" : ","));
					}
					else
					{
						sb.append( value );
						if ( isContainer )
							sb.append( isLastValue ? ")" : ",");
						else
							sb.append( isLastValue ? "" : "&" + keyName + "=");
					}
				}
				// following mappings are specific to analytics queries
				else if ( StringUtil.equalsIgnoreCase(tableName, "analytics") && ( StringUtil.equalsIgnoreCase(name, "reportstarttime") || StringUtil.equalsIgnoreCase(name, "reportendtime")))
				{
					// The report start and end times are turned into the dateRange parameter
					// instead of query parameters. An end date without a start date is dropped.
					DateValue dv = DateValue.parseDate( values.get(x), false, true);
					if ( StringUtil.equalsIgnoreCase( desc.getName(), "reportstarttime") )
						start = dv;
					else
						end = dv;
				}
			}
		}
		
		
		// set the search fields
		String search = "";
		Enumeration<String> keys = Collections.enumeration(searchFields.keySet());
		while( keys.hasMoreElements() )
		{
			String key = keys.nextElement();			
			String value = searchFields.get(key);
			// The comma is added only between keys. HashMap order is not defined, so the order of
			// the search fields may vary between runs.
			search += StringUtil.format("{0}:(values:{1}){2}", new String[]{ key, value, keys.hasMoreElements() ? "," : "" });
		}
		if (!StringUtil.isNullOrEmpty(search))
		{
			sb.append("&search=(");
			sb.append(search);
			sb.append(")");	
		}

		// Used for analytics queries dates
		if ( start != null )
			sb.append( buildDateRange(start, end) );

		// Add the combined AND and OR filters to the query
		if ( andFilters.size() > 0 || orFilters.size() > 0 )
		{
			// The AND and OR facet filters are added last, after search and dateRange.
			sb.append( FacetFilter.combine(andFilters, orFilters) );
		}
		return sb.toString();
	}


	/**
	 * Throw a query exception if required filters were not given.
	 * <p>
	 * Some endpoints for the LinkedIn API require at least one criteria to be specified in the filters.
	 * @throws QueryException
	 */
	private void checkRequiredFilters() throws QueryException
	{
		// Any facet satisfies the requirement. Only the tables listed below, plus Images and
		// Videos, need one.
		if ( facets.size() > 0 ) return;			

		if ( StringUtil.equalsIgnoreCase(tableName, "Posts") )
			throw Messages.missingCriteria ("OrganizationId");
		else if ( StringUtil.equalsIgnoreCase(tableName, "GeoLocations") )
			throw Messages.missingCriteria ("Id");
		else if ( StringUtil.equalsIgnoreCase(tableName, "SocialActions") )
			throw Messages.missingCriteria ("UGCPostId");
		else if ( StringUtil.equalsIgnoreCase(tableName, "TargetingEntities") )
			throw Messages.criteriaRequired( "A criteria must be specified in the WHERE clause to query data from 'TargetingEntities'. Refer to the examples in our documentation for more details.");
		else if ( StringUtil.matchesAny( new String[]{ "MessageCreatives", "ConversationCreatives", "Documents" }, tableName, true))
			throw Messages.missingCriteria ("URN");
		else if ( StringUtil.equalsIgnoreCase(tableName, "PublisherRestrictionFiles") )
			throw Messages.criteriaRequired ("Either the 'AccountURN' column or the 'Id' column can be specified in the criteria to query data from 'PublisherRestrictionFiles', and only with operators that are supported. Refer to the examples in our documentation for more details.");
		
		// 'Images' and 'Videos' also require a criteria
		if ( isAssetEntity() )
		{
			throw Messages.invalidCriteria ("Either the 'AccountURN' column or the 'Id' column can be specified in the criteria to query data from '{0}', and only with operators that are supported. Refer to the examples in our documentation for more details.", tableName);

		}
	}


	private String buildDateRange(DateValue startDate, DateValue endDate)
	{
		// Example: a start of 5/3/2024 with no end gives
		// "&dateRange=(start:(day:5,month:3,year:2024))". Adding an end appends ",end:(...)"
		// before the final ")".
		return "&dateRange=(start:(day:" + startDate.getDay() + ",month:" + startDate.getMonth() + ",year:" + startDate.getYear() + ")" + 
				( endDate == null ? ")" : ",end:(day:" + endDate.getDay() + ",month:" + endDate.getMonth() + ",year:" + endDate.getYear() + "))" );
	}


	
	/**
	 * Builds the JSON body for inserting or patching an entity
	 * @return JSON Body of the request
	 * @throws QueryException 
	 */
	public String buildJsonBody() throws QueryException
	{
		PatchBuilder op = new PatchBuilder();
		boolean isInsertRequest = statementType == StatementType.INSERT;
		// Inserts write to plain JSON paths. Updates write to patch paths, using "$set/" unless
		// the column gives its own update path.
		String opDir = isInsertRequest ? "/json/" : "/json/patch/";
		
		// Campaign inserts default the political intent when none is given
		if ( isInsertRequest && StringUtil.equalsIgnoreCase(tableName, "Campaigns") && !filterValues.containsKey( StringUtil.toKey ( "PoliticalIntent") ) )
			op.put(opDir + "politicalIntent", "NOT_DECLARED", ParamFormat.STRING);

		// An insert to /posts always sets the feed distribution
		if ( isInsertRequest && StringUtil.equalsIgnoreCase(tableName, "Posts") )
			op.put(opDir + "distribution/feedDistribution", "NONE", ParamFormat.STRING);

		for (String key : StringUtil.keys(filterValues) )
		{		
			FilterValue fv = filterValues.get(key);
			ColumnDescriptor col = fv.getColumn();
			int type = col.getType();
			// DECIMAL values are sent as strings. Other SQL types map through toParamFormat.
			int dataType = type == Types.DECIMAL ? ParamFormat.STRING : FilterHelper.toParamFormat(type, ParamFormat.DEFAULT);
			String value = fv.getValue();

			// special handling for date types
			if ( StringUtil.isNullOrEmpty(value) )
				value = null;
			else if ( type == Types.TIMESTAMP || type == Types.TIME )
				value = StringUtil.formatDate ( DateValue.parse(value).toDate() );
			
			String name = getInternalPath(col);
			String path = isInsertRequest ? name : StringUtil.defaultIfEmpty(col.getProperty("other:updatexpath"), "$set/" + name);

			// Brand lift tests take the account from AccountURN unless a campaign group is given
			if ( StringUtil.equalsIgnoreCase(tableName, "BrandLiftTests") && StringUtil.equalsIgnoreCase(key, "AccountURN") && !filterValues.containsKey( StringUtil.toKey ( "CampaignGroups") ) )
			{
				op.put(opDir + "liftEntity/account", value, ParamFormat.STRING);
			}

			// On Campaign and CampaignGroup inserts, adAccountId is sent as a sponsoredAccount URN
			// in "account" instead of under its own path.
			if ( isInsertRequest && (StringUtil.equalsIgnoreCase(tableName, "Campaigns") || StringUtil.equalsIgnoreCase(tableName, "CampaignGroups")) && StringUtil.equalsIgnoreCase(name, "adAccountId"))
			{
				op.put(opDir + "account", buildUrn("sponsoredAccount", value), ParamFormat.STRING);
			}
			// if the column maps to a container in the payload create the container
			else if ( StringUtil.toBoolean(col.getProperty("other:isarray"), false) )
			{
				// put in a empty container if user set it to null
				if ( value == null )
				{
					op.putRaw(opDir + path, "[]");
				}
				// the list given by the user maps to a container of values so add each to the payload builder
				else
				{
					// A comma-separated value becomes indexed array elements. For example, "a,b"
					// gives path[0]=a and path[1]=b.
					String[] vs = StringUtil.split(value, true, ',', true);
					for ( int i = 0; i < vs.length; i++ )
					{
						op.put(opDir + path + "[" + i + "]", vs[i], dataType);
					}
				}
			}
			else if ( StringUtil.isNullOrEmpty(col.getProperty("other:aggregate")) )
			{
				op.put(opDir + path, value, dataType);
			}
			// the column maps to an aggregated patch value
			else
			{
				// Once any aggregated column is seen, the whole patch builder is switched to
				// aggregated mode.
				op.setAggregated(true);
				op.put(opDir + path, value, ParamFormat.AGGREGATE);
			}
		}
	
		return op.toString();
	}


	/**
	 * Returns the internal column path for an entity, taken from the internal name or else the aggregate name.
	 */
	private String getInternalPath(ColumnDescriptor col)
	{		
		if ( !StringUtil.isNullOrEmpty(col.getProperty("other:internalname")) )
			return col.getProperty("other:internalname");
		if ( !StringUtil.isNullOrEmpty(col.getProperty("other:aggregate")) )
			return col.getProperty("other:aggregate");

		return null;
	}

	
	/**
	 * Fill in required information on hashtable of FilterValues keyed by case-insensitive column name for custom query execution.
	 * @param values Hashtable
	 */
	@Override
	public void collectValues(Hashtable<String, FilterValue> values) throws QueryException
	{
		ValueExpression exp;
		ParsedValue value;
		FilterValue fv;
		ColumnDescriptor col;
		for (Column c : source.getColumns())
		{
			value = new ParsedValue();
			exp = (ValueExpression) c.getExpression();
			// Processing stops at the first column without a value expression, so later columns
			// are not collected.
			if ( exp == null )
				return;
			FilterHelper.parseValue(exp, value );
			col = columns.getDescriptor(c.getName());
			
			// drop null values unless the column allows them
			if ( value.value == null && !StringUtil.toBoolean(col.getProperty("other:allowNullValues"), false) )
			{
				continue;
			}
			
			// only writable columns of an insert, or writable and updateable columns of an update, are collected
			if ( !( statementType == StatementType.INSERT && !col.isReadOnly() || statementType == StatementType.UPDATE && !col.isReadOnly() && StringUtil.toBoolean(col.getProperty("other:IsUpdateable"), false) ) )
			{
				continue;
			}

			validateValue(col, value.value);

			fv = new FilterValue();
			fv.setName(col.getName());
			fv.setColumn(col);
			fv.setValue(value.value);
			this.addFilterValue(fv);
			// The key is the lower-cased name so later lookups are case-insensitive.
			values.put(fv.getName().toLowerCase(), fv);
		}
	}


	/**
	 * Verify the data given by the user is supported by the LinkedIn Web API
	 * @param col
	 * @param value
	 * @throws QueryException 
	 */
	private void validateValue(ColumnDescriptor col, String value) throws QueryException
	{
		if ( StringUtil.equalsIgnoreCase(tableName, "Accounts") && StringUtil.equalsIgnoreCase(col.getName(), "Type") && StringUtil.equalsIgnoreCase(value, "ENTERPRISE") )
		{
			throw Messages.invalidQuery("You cannot create an ENTERPRISE Account through API. The only allowed value for 'Type' parameter is BUSINESS.");
		}
		else if (StringUtil.equalsIgnoreCase(tableName, "CampaignGroups") && statementType == StatementType.INSERT && StringUtil.equalsIgnoreCase(col.getName(), "Status") && !StringUtil.isOneOf( new String[]{ "ACTIVE", "DRAFT" }, value ))
		{
			throw Messages.invalidQuery("Campaign Groups can be created only in status 'ACTIVE' or 'DRAFT'.");
		}

	}
	
	
	/**
	 * Formats an entity Id as an LinkedIn URN including the prefix.
	 * Example: for entity organization it will be urn:li:organization:{id}
	 * @param entity LinkedIn entity (URN Prefix)
	 * @param id Id of the entity to build the URN for
	 * @return URN string in format urn:li:{0}:{1}
	 */
	private String buildUrn(String entity, String id)
	{
		return StringUtil.format("urn:li:{0}:{1}", new String[] { entity, id });
	}


	
	/**
	 * Sets the page size for a query, limited to 1..1000
	 * @param value the amount in the paged query string
	 */
	public void setPageSize(String value)
	{
		try
		{
			// Unparseable or non-positive input becomes 1 and anything above 1000 becomes 1000.
			// For example, "0" gives 1 and "5000" gives 1000. The value 100 is kept only if
			// parsing throws.
			int size = StringUtil.parseInt(value, -1);
			if (size <= 0)
				size = 1;
			else if (size > 1000)
				size = 1000;
			pageSize = size;
		}
		catch (Exception ex)
		{
			pageSize = 100;
		}
	}


	/**
	 * Run any final operations on the query such as adding defaults for missing info.
	 * @param query based query url
	 * @return the final query url
	 * @throws QueryException 
	 */
	private String finalizeQuery(String query) throws QueryException
	{
		String defaultTargetingCriteria = "&targetingCriteria=(include:(and:List((or:(" + 
									StringUtil.encodeUrn("urn:li:adTargetingFacet:genders") + ":List(" + StringUtil.encodeUrn( "urn:li:gender:MALE" ) + 
									"," + StringUtil.encodeUrn( "urn:li:gender:FEMALE" ) + "))))))"; 

		// Any remaining {status} placeholder defaults to ACTIVE.
		if ( query.contains("{status}") )
			query = query.replace("{status}", "ACTIVE");

		// adjustments for audience count
		if ( StringUtil.equalsIgnoreCase(tableName, "audiencecount") )
		{
			// if not define a default target
			if ( !query.contains("targetingCriteria=") )
			{
				query += defaultTargetingCriteria;
			}
		}
		// adjustments for budget pricing
		else if ( StringUtil.equalsIgnoreCase(tableName, "budgetpricing") )
		{
			// fill in default values for the placeholders
			if ( query.contains("campaignType") )
				query = query.replace("{campaignType}", "TEXT_AD");
			if ( query.contains("bidType") )
				query = query.replace("{bidType}", "CPM");
			if ( query.contains("matchType") )
				query = query.replace("{matchType}", "EXACT"); 

			// Verify the user provides an account
			if ( !query.contains("account") )
				throw Messages.missingCriteria( "Account" );

			// if not define a default audience
			if ( !query.contains("targetingCriteria") )
			{
				query += defaultTargetingCriteria;
			}
		}
		// Analytics queries default to a monthly granularity over the last 12 months
		else if ( StringUtil.equalsIgnoreCase(tableName, "analytics") )
		{
			// adjust the time granularity if the user didn't supply one
			if ( !query.contains("timeGranularity=") )
			{
				query += "&timeGranularity=MONTHLY";
			}

			// adjust the date range if the user didn't supply one
			if ( !query.contains("dateRange") )
			{
				// The default range runs from 12 months before today to today.
				DateValue start = DateValue.now();
				start.addMonths( -12 );
				DateValue end = DateValue.now();
				query += buildDateRange(start, end);
			}

			// if no pivot is given a default one is added
			boolean addDefaultPivot = !query.contains("pivot");
			// if we don't have a finder method add a default one
			if ( !query.contains("q=") )
			{
				query += "&q=analytics" + (addDefaultPivot ? "&pivot=CAMPAIGN" : "");
			}
			else if ( !analyticsMode )
			{
				validateFacetsAndPivots();
				query += addDefaultPivot ? "&pivots=List(CAMPAIGN)" : "";
				return query + buildFieldsSuffix(query);

			}

			query += buildFieldsSuffix(query);
		}
		else if ( StringUtil.equalsIgnoreCase(tableName, "Titles") )
		{
			// Titles with any facet are rebuilt entirely from the Id facet values, discarding the
			// URL built so far. Titles return before the shared validation.
			query = facets.size() > 0 ? buildTitlesQuery() : query;
			return query;
		}
		else if ( StringUtil.equalsIgnoreCase(tableName, "TargetingEntities") )
		{
			// adjust the type of query used for targeting entities
			String searchType = StringUtil.containsText ( query, "entities=", true ) ? "similarEntities" : "adTargetingFacet";
			query = StringUtil.replaceText( query, "q=SEARCH_TYPE", "q=" + searchType);
			
		}
		// unspecified campaigns and campaign Groups default to the status column's values
		if ( query.contains("&q=search") && !query.contains("search=") && (StringUtil.equalsIgnoreCase(tableName, "campaigns") || StringUtil.equalsIgnoreCase(tableName, "campaigngroups") ) )
		{
			ColumnDescriptor desc = columns.getDescriptor("status");
			String value = desc.getProperty("info:values");			
			query += "&search=(status:(values:List(" + value + ")))";
		}

		// validate destinations values provided in the facets and pivotMaps
		validateFacetsAndPivots();
		
		FilterHelper.requireCriteria( new String[]{ query } );	
		
		return query;
	}


	/**
	 * Builds query URLs for Titles
	 * @return The required query for title references
	 */
	private String buildTitlesQuery()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append( "titles?" );
		for ( FacetFilter f : facets )
		{
			if ( StringUtil.equalsIgnoreCase( f.getColumn().getName(), "Id" ) )
			{
				for ( String value : f.getValues() )
				{
					sb.append("&ids=").append( value );					
				}
			}
		}
		
		return sb.toString();
	}


	/**
	 * Builds the fields parameter, including the pivot values, when fields were given
	 * @param query - The LinkedIn Ads query to append the fields to.
	 * @return The fields parameter or an empty string
	 */
	private String buildFieldsSuffix(String query)
	{
		String fieldsParameter = "";		
		if ( filterValues.get("fields") != null )
		{
			String sep = StringUtil.containsText ( query, "?", false ) ? "&" : "?";
			// ",pivotValues" is always added so the pivot values come back with the user's fields.
			fieldsParameter = sep + "fields=" + filterValues.get("fields").getValue() + ",pivotValues"; 
		}
		
		return fieldsParameter;
	}
	
	
	/**
	 * Checks to make sure the facet values and pivots provided for each query are valid
	 */
	private void validateFacetsAndPivots() throws QueryException
	{
		for ( int f = 0; f < andFilters.size(); f++)
		{
			for ( int x = 0; x < andFilters.get(f).getValues().size(); x++ )
			{
				if ( StringUtil.equalsIgnoreCase(andFilters.get(f).getColumn().getName() , "AgeRange") )
				{
					LinkedInValidator.validateAgeRange( andFilters.get(f).getValues().get(x) );					
				}
				else if ( StringUtil.equalsIgnoreCase(andFilters.get(f).getColumn().getName() , "Gender") )
				{
					LinkedInValidator.validateGender( andFilters.get(f).getValues().get(x) );					
				}
				else if ( StringUtil.equalsIgnoreCase(andFilters.get(f).getColumn().getName() , "StaffCountRange") )
				{
					LinkedInValidator.validateStaffCountRange( andFilters.get(f).getValues().get(x) );					
				}
			}
		}

		for ( int i = 0; i < dimensions.size(); i++)
		{
			Dimension dim = dimensions.get(i);
			if ( !StringUtil.isNullOrEmpty ( dim.column.getProperty("other:pivotvalue") ) )
				LinkedInValidator.validatePivot ( dim.column.getProperty("other:pivotvalue"), analyticsMode );
		}
	}

	
	/**
	 * Utility facility to add FilterValue to filterValues hashMap
	 * @param name <br> [REQ] (String) filter value name
	 * @param value <br> [REQ] (String) filter value value
	 */
	public void addValue(String name, String value)
	{
		// The name is used as given, so it is not lower-cased like the keys stored by
		// collectValues.
		filterValues.put(name, new FilterValue(name, value, ComparisonOperator.EQUAL, new ColumnDescriptor(name, name)));
	}
	
	/**
	 * True when querying the 'Images' or 'Videos' entities
	 * @return
	 */
	private boolean isAssetEntity()
	{
		return StringUtil.matchesAny ( new String[] { "Images", "Videos" }, tableName, true );
	}




/**
 * Returns the list of facets that belongs to this query
 * @return List of facets
 */
public List<FacetFilter> getFacets()
{
	return facets;
}



/**
 * Gets the current page size for a query
 * @return the preferred page size
 */
public int getPageSize()
{
	return pageSize;
}


/**
 * Returns the set of columns keys used in the WHERE expression when querying the "/targetingEntities" endpoints
 * 
 */
public HashSet<String> getTargetingEntityColumns()
{
	return targetingEntityColumns;
}


public String getExcludedPivotName()
{
	return excludedPivotName;
}


public boolean isAssetByUrn()
{
	return assetMode == AssetMode.ASSET_BY_URN;
}


public boolean isUserUrnFiltered()
{
	return userUrnFiltered;
}


public boolean isAccountUrnFiltered()
{
	return accountUrnFiltered;
}


public boolean isAssetByAccount()
{
	// An asset query with no URN or AccountURN filter counts as lookup by account by default.
	return (assetMode == AssetMode.ASSET_BY_ACCOUNT_URN) || (isAssetEntity() && assetMode == AssetMode.NONE);
}


/**
 * Returns true if the user has specified a filter that matches the column.
 * @param col
 * @return  true if a facet filters on the column
 */
private boolean hasFacet(String col)
{	
	for ( FacetFilter f : facets )
	{
		if ( StringUtil.equalsIgnoreCase( f.getColumn().getName(), col ) )
			return true;
	}
	
	return false;
}


private boolean hasPivot(String col)
{
	for ( Dimension dim : dimensions )
	{
		if ( !StringUtil.isNullOrEmpty( dim.column.getProperty("other:pivotvalue") )  && StringUtil.equalsIgnoreCase( dim.column.getName(), col) )
			return true;
	}
	
	return false;
}


/**
 * Counts only dimensions that carry a pivot value. This must agree with the filtering done in
 * buildPivotString.
 */
private int countPivots()
{
	int i = 0;
	for ( Dimension dim : dimensions )
	{
		if ( !StringUtil.isNullOrEmpty( dim.column.getProperty("other:pivotvalue") ) )
			i++;
	}
	
	return i;
}


}
