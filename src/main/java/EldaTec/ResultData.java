package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a result or a table, their column descriptors, and a cursor over them. Each
 * descriptor's ordinal is its 0-based place in a row.
 */
public class ResultData implements ResultCursor {
    private final ColumnDescriptor[] columns;
    private final List<Object[]> rows = new ArrayList<>();
    private int position = -1;
    private int limit;

    public ResultData(ColumnDescriptor[] columns) {
        // The array is cloned, so later changes to the caller's array do not reach this result.
        this.columns = columns.clone();
        for (int i = 0; i < columns.length; i++) {
            // A descriptor whose ordinal is not its index is replaced by a renumbered copy, so
            // getValue(col.getOrdinal()) reads that column.
            if (columns[i].getOrdinal() != i) {
                this.columns[i] = columns[i].copy(i, columns[i].getAlias());
            }
        }
    }

    public ColumnDescriptor[] getColumns() {
        return columns;
    }

    public void addRow(Object[] row) {
        rows.add(row);
    }

    /** The value of the 0-based column in the current row. */
    public Object getValue(int ordinal) throws Exception {
        // The test uses size(), so rows stored past the limit cannot be read.
        if (position < 0 || position >= size()) {
            throw ErrorFactory.create(ErrorCategory.SQL, "There is no current row.");
        }
        return rows.get(position)[ordinal];
    }

    @Override
    public boolean tryAcquireAt(int position) {
        // Clamps to -1..size(). With 3 rows, asking for 5 leaves the cursor at 3 (done) and
        // returns false; asking for -4 puts it before the first row.
        this.position = Math.max(-1, Math.min(position, size()));
        return this.position == position && position >= 0 && position < size();
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public void setLimit(int rows) {
        this.limit = rows;
    }

    @Override
    public int size() {
        // A limit of 0 or below means no cap. Rows past the cap stay stored but are never given.
        return limit > 0 ? Math.min(limit, rows.size()) : rows.size();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public boolean isDone() {
        return position >= size();
    }
}
