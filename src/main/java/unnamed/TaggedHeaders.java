/*
 * Holds a tag string and an insertion-ordered header map, both public and null until set.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class TaggedHeaders {
    public String tag;
    public LinkedHashMap headers;
}
