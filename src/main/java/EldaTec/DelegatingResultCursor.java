/*
 * Paged result cursor whose position, limit, size and completion state all come from a wrapped
 * cursor; the same object also serves as the paged data source, so it must implement ResultData or
 * the cast fails. It always reports forward-only.
 */
package EldaTec;

class DelegatingResultCursor extends PagedResultCursor implements ResultCursor
{
	private ResultCursor delegate;

	public DelegatingResultCursor(ResultCursor delegate, int pageSize)
	{
		super((ResultData)delegate, pageSize);

		this.delegate = delegate;
	}
	
	public boolean tryAcquireAt(int position) throws Exception
	{
		return this.delegate.tryAcquireAt(position);
	}
	
	public int position() throws Exception
	{
		return this.delegate.position();
	}

	public void setLimit(int rows) throws Exception
	{
		this.delegate.setLimit(rows);
	}

	public int size() throws Exception
	{
		return this.delegate.size();
	}

	public boolean isEmpty() throws Exception
	{
		return this.delegate.isEmpty();
	}

	public boolean isDone() throws Exception
	{
		return this.delegate.isDone();
	}
	
	@Override
	public boolean isForwardOnly()
	{
		return true;
	}

}
