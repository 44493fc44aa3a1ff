package EldaTec;

import java.util.HashMap;

/**
 * Map of remote object identifiers to propagated values.
 */
class PropagatedValueMap extends HashMap<ObjectName, PropagatedValue> {
    /**
     * Returns a value merged from the specified values.
     */
    public static PropagatedValue merge(PropagatedValue first, PropagatedValue second, PropagationMode mode, MergeContext ctx) throws Exception {
        // Whichever value is not null is used as the receiver, so the merge still works when only
        // one side is present.
        if (first != null) {
            return first.merge(second, mode, ctx);
        }

        if (second != null) {
            return second.merge(first, mode, ctx);
        }

        return null;
    }

    /**
     * Returns a value formed by combining the specified values.
     */
    public static PropagatedValue combine(PropagatedValue first, PropagatedValue second, PropagationMode mode, MergeContext ctx) throws Exception {
        if (first != null) {
            return first.combine(second, mode, ctx);
        }

        // With only second present, it is combined with null, which gives the same result as for a
        // single value.
        if (second != null) {
            return second.combine(null, mode, ctx);
        }

        return null;
    }

    /**
     * Merges the specified value into an entry with the provided name.
     */
    public void mergeValue(ObjectName name, PropagatedValue value, MergeContext ctx) throws Exception {
        PropagatedValue merged;

        // A null value leaves the map unchanged.
        if (value == null) {
            return;
        }

        PropagatedValue prev = (containsKey(name) ? get(name) : null);

        if (prev == null) {
            put(name, value);
        } else {
            // When the merge returns null, the previous entry is kept.
            merged = merge(prev, value, PropagationMode.ValuePropagation, ctx);

            if (merged != null) {
                put(name, merged);
            }
        }
    }

    /**
     * Returns a single item representing the current collection.
     */
    public PropagatedValue resolve(ObjectName object, int firstParameter, PropagationMode mode, MergeContext ctx) throws Exception {
        PropagatedValue current = (containsKey(object) ? get(object) : null);
        // The stored value is merged with null to collapse it before finish. The binding happens
        // only when firstParameter is non-negative.
        PropagatedValue merged = ((current == null) ? null : current.merge(null, mode, ctx));

        if (merged != null) {
            merged = merged.finish(mode);
        }

        if ((merged != null) && (firstParameter >= 0)) {
            merged.bind(object, firstParameter);
        }

        return merged;
    }
}
