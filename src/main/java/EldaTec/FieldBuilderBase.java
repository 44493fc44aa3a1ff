package EldaTec;

/** Base of builders that join fields into one text value, optionally encoded. */
abstract class FieldBuilderBase {

    /** How the built text is encoded: an EncodingUtil.encode type, or -1 to leave it as it is. */
    protected int encoding = -1;
}
