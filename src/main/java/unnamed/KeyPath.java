package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of content names to look up: "*" stands for any one name, "**" for any number of them;
 * the "__container" group is passed through. resolvedElement is the content found for it.
 */
public final class KeyPath {
    public final List<String> keys;
    public Object resolvedElement;

    public KeyPath(KeyPath other) {
        this.keys = new ArrayList<>(other.keys);
        this.resolvedElement = other.resolvedElement;
    }

    public boolean matches(int depth, String key) {
        if ("__container".equals(key)) return true;
        if (depth >= keys.size()) return false;
        String k = keys.get(depth);
        return k.equals(key) || k.equals("**") || k.equals("*");
    }

    /** How far the key at depth moves the lookup for children: 0 inside "**", 2 when "**" ends at key. */
    public int incrementDepthBy(int depth, String key) {
        if ("__container".equals(key)) return 0;
        if (!keys.get(depth).equals("**")) return 1;
        if (depth == keys.size() - 1) return 0;
        return keys.get(depth + 1).equals(key) ? 2 : 0;
    }

    /** Whether key at depth is the last name the path needs (a trailing "**" may follow). */
    public boolean fullyResolvesTo(int depth, String key) {
        int size = keys.size();
        if (depth >= size) return false;
        boolean last = depth == size - 1;
        boolean trailingGlob = keys.get(size - 1).equals("**");
        String k = keys.get(depth);
        if (!k.equals("**")) {
            return (last || (depth == size - 2 && trailingGlob)) && (k.equals(key) || k.equals("*"));
        }
        if (!last && keys.get(depth + 1).equals(key)) {
            return depth == size - 2 || (depth == size - 3 && trailingGlob);
        }
        if (last) return true;
        return depth + 1 >= size - 1 && keys.get(depth + 1).equals(key);
    }

    public boolean propagatesTo(int depth, String key) {
        return "__container".equals(key) || depth < keys.size() - 1 || keys.get(depth).equals("**");
    }
}
