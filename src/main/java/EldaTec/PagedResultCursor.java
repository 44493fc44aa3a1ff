package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of a ResultData a page at a time. A subclass positions the cursor, and with it
 * the data's current row, which is the row nextPage reads.
 */
abstract class PagedResultCursor implements ResultCursor {
    private final ResultData data;
    private final int pageSize;

    PagedResultCursor(ResultData data, int pageSize) {
        this.data = data;
        this.pageSize = pageSize;
    }

    /** Whether the cursor only moves forward, so a page once read cannot be read again. */
    public abstract boolean isForwardOnly();

    /**
     * The values of the rows after the current one, at most a page of them; the cursor ends on
     * the last row read. Empty once no row is left.
     */
    public List<Object[]> nextPage() throws Exception {
        // A pageSize of 0 or less gives an empty page every time.
        List<Object[]> page = new ArrayList<Object[]>();
        // tryAcquireAt moves the cursor to the next row. The loop ends after pageSize rows or when
        // no row follows.
        while (page.size() < pageSize && tryAcquireAt(position() + 1)) {
            // A new array is made for each row, so a page already returned keeps its values after
            // the cursor moves.
            Object[] row = new Object[data.getColumns().length];
            for (int i = 0; i < row.length; i++)
                row[i] = data.getValue(i);
            page.add(row);
        }
        return page;
    }
}
