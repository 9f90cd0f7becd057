/*
 * Looks up standard charsets once when the class loads and keeps only UTF-8 in a public constant;
 * the other lookups are checked and then discarded.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Charsets {

    public static volatile Charset b;

    public static volatile Charset c;

    public static final Charset UTF_8;

    static {
        Charset forName = Charset.forName("UTF-8");
        Preconditions2.checkNotNullExpressionValue(forName, "forName(...)");
        UTF_8 = forName;
        // Charset.forName throws for an unsupported name, so if any of these five charsets cannot
        // be resolved, class initialisation stops.
        Preconditions2.checkNotNullExpressionValue(Charset.forName("UTF-16"), "forName(...)");
        Preconditions2.checkNotNullExpressionValue(Charset.forName("UTF-16BE"), "forName(...)");
        Preconditions2.checkNotNullExpressionValue(Charset.forName("UTF-16LE"), "forName(...)");
        Preconditions2.checkNotNullExpressionValue(Charset.forName("US-ASCII"), "forName(...)");
        Preconditions2.checkNotNullExpressionValue(Charset.forName("ISO-8859-1"), "forName(...)");
    }
}
