/*
 * Result handler built on BaseAdapter, configured only through the AdapterConfig it passes up.
 */
package EldaTec;

/**
 * Result adapter
 */
class ResultAdapter extends BaseAdapter<AdapterRow, Object, AdapterResult> implements ResultHandler {
    public ResultAdapter(AdapterConfig config) {
        super(config);
    }
}
