package EldaTec;

import java.util.Hashtable;
import java.util.Map;

/**
 * The base of a SELECT against the REST API: it builds the query from the statement, then asks
 * the subclass for each page's request (prepareRequest), sends it through LinkedInPagedRequest
 * and hands each row to onRow, following the next-page link or token until the last page.
 * <p>
 * The QueryContext gives the objects "table" (the TypeItem of the table's script), "select" (the
 * Select to run) and "statement" (the SqlStatement); the connection's properties, the script's
 * rsb:set properties and what the fetcher sets are read through {@link #properties}.
 */
public abstract class RestFetcher
{
	protected BaseQuery queryBuilder;
	protected FetchClient client;
	protected PropertyBag properties;
	protected QueryHandle query;
	protected RequestSpec request;
	protected TypeItem tableInfo;
	/** The columns rows are read into: the table's script. */
	protected TypeItem columnInfo;
	protected EntityWriter writer;
	protected String httpMethod;
	/** The link or token of the next page; null before the first page. */
	protected String nextPageToken;
	protected String rowXPath;
	protected String tableName;
	protected String url;
	/** The columns and inputs of the table, read into each row. */
	private ConnectionProperties columns;

	/** Reads the table and statement from the context and builds the query. */
	public void configure(QueryContext qContext) throws QueryException
	{
		// Both start as the context's table. Rows are read into columnInfo.
		tableInfo = columnInfo = (TypeItem) qContext.getObject("table");
		tableName = tableInfo.getName();
		Select select = (Select) qContext.getObject("select");
		query = new QueryHandle(select);
		properties = new PropertyBag(tableInfo, (ConnectionConfig) qContext.getAttribute("connection"));
		properties.set("transform:tablename", tableName);
		// Pagesize defaults to 100, as getPropertyInfo lists it.
		if (properties.get("Pagesize") == null)
			properties.set("Pagesize", "100");
		request = new RequestSpec();
		writer = new EntityWriter();
		client = new FetchClient(qContext);
		queryBuilder = createQuery();
		// The URL templates know some tables (the views such as degrees) by a lower-case name.
		String key = InsertOperation.getSearchUrls(tableName, 1).length > 0 ? tableName : tableName.toLowerCase();
		columns = columnsOf(tableInfo);
		queryBuilder.init(select, columns, key, StatementType.SELECT);
	}

	/** The builder of this source's requests. */
	protected BaseQuery createQuery()
	{
		return new AdsQueryBuilder();
	}

	/** The table's columns and inputs, the names a statement may use. */
	static ConnectionProperties columnsOf(TypeItem table)
	{
		ConnectionProperties cols = new ConnectionProperties();
		for (ColumnDescriptor c : table.getColumns())
			cols.add(c);
		for (ColumnDescriptor c : table.getInputs())
			cols.add(c);
		cols.refresh();
		return cols;
	}

	/**
	 * Builds the query, then reads every page. A mirror column (a value the request takes rather
	 * than the response gives) is filled on each row from the statement's equality on it or from
	 * the property of its name.
	 */
	public void execute() throws QueryException
	{
		for (ColumnDescriptor col : columnInfo.getColumns())
			onColumn(col);
		queryBuilder.prepareColumns();
		Select select = query.getSelect();
		// Only sort items naming one of the table's columns are passed to the API. Expressions and
		// unknown names are not applied here.
		for (OrderByItem item : select.getOrderBy())
			if (item.getExpression() instanceof Identifier && queryBuilder.columns.getDescriptor(((Identifier) item.getExpression()).getName()) != null)
				queryBuilder.applySort(item);
		// The query is built after the sorts are applied, so they are part of it.
		queryBuilder.query = queryBuilder.buildQuery();
		// The equality values are copied into the properties, so a mirror column reads back the
		// value the statement asked for.
		for (FilterValue fv : queryBuilder.getFilters().values())
			if (fv.getOperator() == ComparisonOperator.EQUAL && fv.getColumn() != null)
				properties.set(fv.getColumn().getName(), fv.getValue());
		// The loop ends on a page with no next link, or on an empty page even when it names a next
		// one.
		do
		{
			// Setting null lets the script's or the connection's value show through.
			// prepareRequest must set body again for every page.
			properties.set("body", null);
			properties.set("queryTunneling", null);
			prepareRequest();
			properties.set("url", url);
			properties.set("requesttype", httpMethod);
			properties.set("repeatelementxpath", rowXPath);
			// Clearing the rows here means each page's rows are read on their own.
			properties.getRows().clear();
			LinkedInPagedRequest page = new LinkedInPagedRequest();
			page.execute(client.context, properties);
			for (DataRow row : properties.getRows().toArray(new DataRow[0]))
			{
				mapColumns(row);
				// This is set before onRow, so client.rowProcessed() writes this row.
				client.current = row;
				onRow(row);
			}
			nextPageToken = page.getNextPageUrl();
		}
		while (!StringUtil.isNullOrEmpty(nextPageToken) && properties.getRows().size() > 0);
	}

	/** Sets each column's value under its name: from its JSON path, a captured path or its mirror. */
	private void mapColumns(DataRow row)
	{
		// A path under the row path is made relative to the row element: with rowXPath
		// "/elements", "/elements/id" reads "id". Paths outside it are skipped.
		for (Map.Entry<String, String> path : request.xpaths.entrySet())
			if (StringUtil.startsWith(path.getValue(), rowXPath, true))
				row.set(path.getKey(), row.get(path.getValue().substring(rowXPath.length()).replaceAll("^/+", "")));
		for (ColumnDescriptor col : columns.getDescriptors())
		{
			// An internal name with a value wins. A mirror column is filled only when the row has
			// no value of its own.
			String internal = col.getAttribute("other:internalname");
			if (!StringUtil.isNullOrEmpty(internal) && row.get(internal) != null)
				row.set(col.getName(), row.get(internal));
			else if (row.get(col.getName()) == null && StringUtil.toBoolean(col.getAttribute("other:mirror"), false))
				row.set(col.getName(), properties.get(col.getName()));
		}
	}

	public abstract void prepareRequest() throws QueryException;

	/** Called for each column of the table before the first request. */
	public abstract void onColumn(ColumnDescriptor col) throws QueryException;

	/** Called for each row read; a row is kept only when it calls client.rowProcessed(). */
	public abstract void onRow(DataRow row) throws QueryException;

	/**
	 * The properties of the requests: those set here, over the table script's attributes and
	 * rsb:set properties, over the connection's properties.
	 */
	public static class PropertyBag extends RestRequest.OperationHandle
	{
		private final TypeItem table;
		private final ConnectionConfig connection;

		PropertyBag(TypeItem table, ConnectionConfig connection)
		{
			this.table = table;
			this.connection = connection;
		}

		public String get(String name)
		{
			return getProperty(name);
		}

		public void set(String name, String value)
		{
			setProperty(name, value);
		}

		@Override
		public String getProperty(String name)
		{
			// Lookup order: set here, then the script's attribute, then the connection's property.
			String v = super.getProperty(name);
			if (v != null)
				return v;
			v = table.getAttribute(name);
			return v != null ? v : connection.getProperty(name);
		}
	}

	/** The statement the fetcher runs. */
	public static class QueryHandle
	{
		private final Select select;

		QueryHandle(Select select)
		{
			this.select = select;
		}

		public Select getSelect()
		{
			return select;
		}
	}

	/**
	 * What a request reads besides the row path: values at other paths of each row element, by
	 * the name they are read under, and the body of a tunnelled request.
	 */
	public class RequestSpec
	{
		/**
		 * As a Hashtable, this takes no null name or path.
		 */
		private final Hashtable<String, String> xpaths = new Hashtable<String, String>();

		public void addXPath(String name, String xpath)
		{
			xpaths.put(name, xpath);
		}

		/** An aggregate reads the JSON text of the object or array at the path. */
		public void addAggregateXPath(String name, String xpath)
		{
			// This uses the same map as addXPath, so a name added by both keeps the last path.
			xpaths.put(name, xpath);
		}

		public void setBody(String body)
		{
			properties.set("body", body);
		}
	}

	/** Sends requests for the fetcher and keeps the rows it accepts. */
	public class FetchClient
	{
		private final QueryContext context;
		private DataRow current;

		FetchClient(QueryContext context)
		{
			this.context = context;
		}

		/** Reads every page of the request the properties describe; the rows also go to the writer. */
		public DataRow[] fetchRows(EntityWriter target, PropertyBag props) throws QueryException
		{
			// Clearing before and after keeps these rows out of the page rows execute reads from
			// the same bag. fetchAll leaves "url" set to the last page's URL.
			props.getRows().clear();
			DataRow[] rows = RestRequest.fetchAll(LinkedInPagedRequest::new, context, props);
			props.getRows().clear();
			for (DataRow row : rows)
				target.write(row);
			return rows;
		}

		/** Keeps the row onRow is handling. */
		public void rowProcessed() throws QueryException
		{
			// current is null until the first row reaches onRow.
			writer.write(current);
		}
	}
}
