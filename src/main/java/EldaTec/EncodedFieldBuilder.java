/*
 * Joins three values with NUL separators in the order s2, s, s1, then applies the configured
 * encoding unless that is -1; encoding 1 also has its CR and LF characters removed.
 */
package EldaTec;

class EncodedFieldBuilder extends FieldBuilderBase {
    public String encodeTuple(String s, String s1, String s2) {
        String result = s2 + '\0' + s + '\0' + s1;

        if (this.encoding != -1) {
            result = EncodingUtil.encode(this.encoding, result);
            if (this.encoding == 1) {
                result = result.replace("\r", "");
                result = result.replace("\n", "");
            }
        }

        return result;
    }
}
