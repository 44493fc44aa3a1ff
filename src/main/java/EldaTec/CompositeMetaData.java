package EldaTec;

/**
 * Metadata made of two nodes, such as the two sides of a combined result; its target is the
 * left side's.
 */
class CompositeMetaData implements MetaDataHelper {
    private final MetaDataHelper left;
    private final MetaDataHelper right;

    public CompositeMetaData(MetaDataHelper left, MetaDataHelper right) {
        this.left = left;
        this.right = right;
    }

    public MetaDataHelper getLeft() {
        return left;
    }

    public MetaDataHelper getRight() {
        return right;
    }

    @Override
    public ObjectName getTarget() {
        // Only the left node holds the target; the right node's target is neither read nor changed
        // here.
        return left.getTarget();
    }

    @Override
    public void setTarget(ObjectName target) {
        // Setting the target reaches the left node only.
        left.setTarget(target);
    }
}
