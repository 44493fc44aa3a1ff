package EldaTec;

/**
 * The modes of JsonResponseParser.JsonReader.setPrimitiveCollectionMode.
 */
public class CollectionModes {
    /** An array of plain values reads as its JSON text. */
    public static final String STANDARD = "STANDARD";
}
