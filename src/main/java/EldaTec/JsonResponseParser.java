package EldaTec;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parses a JSON response with org.json. A success goes through the reader, which captures the
 * paging values and pushes the entities at the operation's row path (its "repeatelementxpath"
 * property, such as /json/elements) as rows; a failure gives the API's error JSON
 * ({status, code, message, serviceErrorCode}) as a QueryException with the API's message.
 */
public class JsonResponseParser extends ResponseParser {
    public final JsonReader reader = new JsonReader();
    private final RestRequest.OperationHandle operation;

    public JsonResponseParser(RestRequest.OperationHandle operation) {
        this.operation = operation;
    }

    /** Takes the row path from the operation. */
    public void configure() {
        reader.rowPath = operation.getProperty("repeatelementxpath");
    }

    /** Readies the parser for a new response: no captured values, no error, capturing off. */
    public void initialize() {
        reader.captured.clear();
        reader.capturing = false;
        status = new ParseStatus();
    }

    @Override
    public void parse(String body, int statusCode) throws QueryException {
        // An empty body fails the parse; handleError decides whether that was a success (201, 204).
        if (StringUtil.isNullOrEmpty(body.trim()))
            throw Messages.error("The response has no content.");
        Object root = new JSONTokener(body).nextValue();
        if (statusCode >= 400)
            readError(root, statusCode);
        else
            reader.read(root);
    }

    /** Reads the message (else the status) at the validator's paths into the parse status. */
    private void readError(Object root, int statusCode) {
        status.message = StringUtil.defaultIfEmpty(first(root, LinkedInValidator.MESSAGE_PATHS), first(root, LinkedInValidator.STATUS_PATHS));
        if (status.message == null)
            return;
        ConnectorError.Builder error = new ConnectorError.Builder().category(ErrorType.HTTP).code(statusCode)
                .message(status.message).property("http.status_code", String.valueOf(statusCode));
        if (root instanceof JSONObject && ((JSONObject) root).has("errorDetails"))
            error.property("detail", ((JSONObject) root).get("errorDetails").toString());
        status.error = ErrorUtil.wrap(error.build(), null);
    }

    private static String first(Object root, String[] paths) {
        for (String path : paths)
            for (Object[] node : select(root, path))
                if (!(node[1] instanceof JSONObject || node[1] instanceof JSONArray) && node[1] != JSONObject.NULL)
                    return node[1].toString();
        return null;
    }

    /**
     * The nodes a path selects, each as {name in its parent, value}. The path starts at the
     * document, named "json" (/json/elements or json/paging/links/href). A name steps into each
     * element of an array on the way; "*" takes every child of an object or element of an array;
     * an array selected last gives its elements.
     */
    static List<Object[]> select(Object root, String path) {
        List<Object[]> nodes = new ArrayList<Object[]>();
        nodes.add(new Object[] {"json", root});
        String[] steps = StringUtil.split(path, true, '/', true);
        for (int i = 1; i < steps.length; i++) {
            List<Object[]> next = new ArrayList<Object[]>();
            for (Object[] node : nodes) {
                if (steps[i].equals("*") && node[1] instanceof JSONObject) {
                    for (String name : ((JSONObject) node[1]).keySet())
                        next.add(new Object[] {name, ((JSONObject) node[1]).get(name)});
                    continue;
                }
                for (Object[] element : elements(node)) {
                    if (steps[i].equals("*"))
                        next.add(element);
                    else if (element[1] instanceof JSONObject && ((JSONObject) element[1]).has(steps[i]))
                        next.add(new Object[] {steps[i], ((JSONObject) element[1]).get(steps[i])});
                }
            }
            nodes = next;
        }
        List<Object[]> selected = new ArrayList<Object[]>();
        for (Object[] node : nodes)
            selected.addAll(elements(node));
        return selected;
    }

    /** An array node's elements under the array's name, or the node itself. */
    private static List<Object[]> elements(Object[] node) {
        List<Object[]> elements = new ArrayList<Object[]>();
        if (node[1] instanceof JSONArray) {
            for (Object element : (JSONArray) node[1])
                elements.add(new Object[] {node[0], element});
        } else {
            elements.add(node);
        }
        return elements;
    }

    /**
     * Walks a parsed document: captures the plain values at the capture paths (each name gets a
     * Vector of its values in document order) and pushes each object at the row path to the
     * handler as a DataRow.
     */
    public static class JsonReader {
        private Hashtable<String, String> capturePaths = new Hashtable<String, String>();
        private final Hashtable<String, Vector<String>> captured = new Hashtable<String, Vector<String>>();
        private boolean capturing;
        private boolean pushAll;
        private boolean pushElement;
        private String elementName;
        private String collectionMode = "";
        private String rowPath;
        private RestRequest handler;

        /** Maps each path to the name its values are captured under. */
        public void setCapturePaths(Hashtable<String, String> capturePaths) {
            this.capturePaths = capturePaths;
        }

        public void setCapturing(boolean capturing) {
            this.capturing = capturing;
        }

        /**
         * Pushes the objects at the row path, each with its name in its parent (such as the URN
         * key of an entry under results) in the column elementName.
         */
        public void setPushElement(boolean pushElement, String elementName) {
            this.pushElement = pushElement;
            this.elementName = elementName;
        }

        /** Pushes every object at the row path as it stands. */
        public void setPushAll(boolean pushAll) {
            this.pushAll = pushAll;
        }

        public void setHandler(RestRequest handler) {
            this.handler = handler;
        }

        /**
         * How an array of plain values reads as one value: STANDARD keeps its JSON text
         * (["a","b"]), any other mode joins the items with commas.
         */
        public void setPrimitiveCollectionMode(String collectionMode) {
            this.collectionMode = collectionMode;
        }

        public Hashtable<String, Vector<String>> getCapturedValues() {
            return captured;
        }

        void read(Object root) {
            if (capturing) {
                for (String path : capturePaths.keySet()) {
                    for (Object[] node : select(root, path)) {
                        if (node[1] instanceof JSONObject || node[1] instanceof JSONArray || node[1] == JSONObject.NULL)
                            continue;
                        if (!captured.containsKey(capturePaths.get(path)))
                            captured.put(capturePaths.get(path), new Vector<String>());
                        captured.get(capturePaths.get(path)).add(node[1].toString());
                    }
                }
            }
            if (StringUtil.isNullOrEmpty(rowPath) || !(pushAll || pushElement))
                return;
            for (Object[] node : select(root, rowPath)) {
                if (!(node[1] instanceof JSONObject))
                    continue;
                DataRow row = new DataRow();
                flatten(row, "", (JSONObject) node[1]);
                if (pushElement)
                    row.set(elementName, (String) node[0]);
                handler.pushRow(row);
            }
        }

        /** Sets every value of the object; an object also keeps its JSON text under its own name. */
        private void flatten(DataRow row, String prefix, JSONObject object) {
            for (String name : object.keySet()) {
                Object value = object.get(name);
                if (value == JSONObject.NULL)
                    continue;
                if (value instanceof JSONObject) {
                    row.set(prefix + name, value.toString());
                    flatten(row, prefix + name + "_", (JSONObject) value);
                } else if (value instanceof JSONArray && isPlain((JSONArray) value)) {
                    List<String> items = new ArrayList<String>();
                    for (Object item : (JSONArray) value)
                        items.add(item.toString());
                    row.setItems(prefix + name, StringUtil.equalsIgnoreCase(collectionMode, CollectionModes.STANDARD) ? value.toString() : StringUtil.join(",", items), items);
                } else {
                    row.set(prefix + name, value.toString());
                }
            }
        }

        private static boolean isPlain(JSONArray array) {
            for (Object item : array)
                if (item instanceof JSONObject || item instanceof JSONArray)
                    return false;
            return true;
        }
    }
}
