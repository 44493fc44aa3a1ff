/*
 * Single-value attribute item whose core operations getAttr, setAttr, appendAttr and clearAttr all
 * throw a QueryException naming itemName. The lenient members route through getAttr or setAttr and
 * turn those errors into null, false or no action, so a subclass that overrides those two methods
 * makes them work. The remaining members return empty results or do nothing.
 */
package EldaTec;

import java.util.HashMap;
import java.util.Vector;

/**
 * Temporary attribute item for RSB processing
 */
class TempAttributeItem extends AttributeItem {
    /** Item name */
    public String itemName = "_dyntemp";

    @Override
    public String getAttrAt(String n, boolean ignoreCase, int index) throws QueryException {
        // Only index 1 is accepted, as the single value; 0 or 2 throws the invalid-index error.
        if(index == 1){
            return getAttr(n, ignoreCase);
        }else{
            throw new QueryException("rsb:item",
                    "Invalid index, there is only a single value for the attribute "+n+" in item "+itemName);
        }
    }

    @Override
    public int countAttr(String n, boolean ignoreCase) throws QueryException {
        // Gives 1 or 0, but since getAttr throws here, the exception propagates instead of
        // producing 0.
        int result = 1;
        if(getAttr(n, ignoreCase) == null){
            result = 0;
        }
        return result;
    }

    @Override
    public String getAttr(String n, boolean ignoreCase) throws QueryException {
        throw  new QueryException("rsb:item",
                "getAttr operation is not supported by "+itemName);
    }

    @Override
    public Vector getAttrValues(String n, boolean ignoreCase) {
        Vector<String> result =  new Vector<>();
        String value = null;
        // Errors from getAttr are swallowed, so a missing value and a failure both give null
        // rather than an empty vector.
        try{
            value = getAttr(n, ignoreCase);
        }catch(Exception e){

        }
        if(value != null){
            result.add(value);
        }else{
            result = null;
        }
        return result;
    }

    @Override
    public void setAttrValues(String n, Vector vals) {
        // Only the first element is set; a null or empty vector, or a failing setAttr, changes
        // nothing.
        if(vals == null || vals.size() <= 0){
            return;
        }
        try{
            setAttr(n, (String) vals.elementAt(0));
        }catch(Exception e){

        }
    }

    @Override
    public void setAttrQuietly(String n, String val) {
        try{
            setAttr(n, val);
        }catch(Exception e){

        }
    }

    @Override
    public Vector findAttrs(String n, boolean ignoreCase) {
        return new Vector<>();
    }

    @Override
    public void addAttrValue(String n, String val) {

    }

    @Override
    public void removeAttrValue(String n, String val) {

    }

    @Override
    public boolean trySetAttr(String n, String val) {
        // Reports false whenever setAttr throws, which here is every call.
        boolean result = true;
        try{
            setAttr(n, val);
        }catch (Exception e){
            result = false;
        }
        return result;
    }

    @Override
    public void setAttr(String n, String val) throws QueryException {
        throw new QueryException("rsb:item", "setAttr operation is not supported by " + itemName);
    }

    @Override
    public void appendAttr(String n, String val) throws QueryException {
        throw  new QueryException("rsb:item", "AppendAttr operation is not supported by " + itemName);
    }

    @Override
    public String getAttrType(String n) {
        return null;
    }

    @Override
    public void clearAttr(String n) throws QueryException {
        throw  new QueryException("rsb:item", "ClearAttr operation is not supported by " + itemName);
    }

    @Override
    public HashMap getAttrMap() {
        // Returns a fresh empty map on each call, so changes made to it are not kept.
        return  new HashMap();
    }
}
