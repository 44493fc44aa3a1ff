package EldaTec;

import java.util.ArrayList;

/**
 * An ordered list of a statement's columns (or of names).
 */
public class ColumnCollection<T> extends ArrayList<T> {
}
