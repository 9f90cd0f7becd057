/*
 * Pairs a name with a parameter map; the map reference is kept as given.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class NamedParams {

    public final String name;

    public final LinkedHashMap params;

    public NamedParams(String str, LinkedHashMap linkedHashMap) {
        this.name = str;
        this.params = linkedHashMap;
    }
}
