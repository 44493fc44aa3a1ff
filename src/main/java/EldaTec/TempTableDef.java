package EldaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement over one or more tables: the form every parsed statement takes. Besides the core it
 * keeps every FROM table (targets as names, tableRefs as nodes), HAVING, and a name when it defines
 * a temporary or derived table.
 */
public class TempTableDef extends Statement {
    private final Object context;
    private String name;
    /**
     * Returned as the live list, so callers fill it through getTargets. Entry i matches entry i of
     * tableRefs.
     */
    private final List<ObjectName> targets = new ArrayList<>();
    /**
     * Held as Object. The caller decides the node type and must keep these lists in step with
     * targets.
     */
    private final List<Object> tableRefs = new ArrayList<>();
    /**
     * Null when the statement has no HAVING.
     */
    private ValueExpression having;

    /**
     * @param context the context of the statement this one is derived from, or null
     */
    public TempTableDef(Object context) {
        this.context = context;
    }

    public Object getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The names of the FROM tables in order; the first is also the target. */
    public List<ObjectName> getTargets() {
        return targets;
    }

    /** The FROM table nodes in order, one for each target. */
    public List<Object> getTableRefs() {
        return tableRefs;
    }

    public ValueExpression getHaving() {
        return having;
    }

    public void setHaving(ValueExpression having) {
        this.having = having;
    }

    /** Nothing reads the expression a wrapping statement selects from, so it is not kept. */
    public void setExpression(Expression expression) {
    }
}
