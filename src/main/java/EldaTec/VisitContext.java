package EldaTec;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The state of one visit over a statement tree: the node it started from and the statements
 * already visited, so a statement reached twice is visited once.
 */
class VisitContext {
    private final MetaDataHelper root;
    /**
     * Identity, not equals: two equal but distinct statements are both visited, and only the same
     * object is skipped.
     */
    private final Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    private VisitContext(MetaDataHelper root) {
        this.root = root;
    }

    public static VisitContext create(MetaDataHelper root) {
        return new VisitContext(root);
    }

    public MetaDataHelper getRoot() {
        return root;
    }

    /** True the first time a node is entered, false after. */
    boolean enter(Object node) {
        // Set.add returns false when the node is already there.
        return visited.add(node);
    }
}
