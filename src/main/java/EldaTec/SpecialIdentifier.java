package EldaTec;

/**
 * An identifier that names no column, such as the {@code *} of {@code COUNT(*)}.
 */
public class SpecialIdentifier extends Identifier {
    public SpecialIdentifier(String name) {
        // The parser makes one named "*" for the * operand of an aggregate.
        super(name);
    }
}
