/*
 * Adapts an Iterator to the Cursor interface; getCurrent gives null before the first advance and
 * keeps the last element once advance returns false.
 */
package EldaTec;

import java.util.Iterator;

class IteratorCursor implements Cursor
{
	private Iterator iterator = null;
	private Object current = null;
	
	IteratorCursor(Iterator iterator)
	{
		this.iterator = iterator;
	}
	
	public boolean advance()
	{
		if ( !this.iterator.hasNext() )
		{
			return false;
		}
		
		this.current = this.iterator.next();
		return true;
	}

	public Object getCurrent()
	{
		return this.current;
	}
 
}
