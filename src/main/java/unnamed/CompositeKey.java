/*
 * Builds a text key from a prefix, groups of name=value pairs and a suffix, in the form
 * prefix;name=value;...:suffix.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class CompositeKey {
    /**
     * Each key maps to a list of ParameterValue, and insertion order fixes the group order. For
     * example, prefix a, pairs x=1 and y=2, and suffix b give a;x=1;y=2:b. An unset suffix is
     * appended as null.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
    public final String prefix;
    public String suffix;

    public CompositeKey(String str) {
        this.prefix = str;
    }

    public final void appendTo(StringBuilder sb) {
        sb.append(this.prefix);
        LinkedHashMap linkedHashMap = this.entries;
        for (Object key : linkedHashMap.keySet()) {
            for (ParameterValue kv : (List<ParameterValue>) linkedHashMap.get((String) key)) {
                sb.append(";");
                sb.append(kv.name);
                sb.append("=");
                sb.append(kv.value);
            }
        }
        sb.append(":");
        sb.append(this.suffix);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }
}
