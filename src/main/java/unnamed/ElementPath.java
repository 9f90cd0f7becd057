/*
 * Ordered list of names that prints as bracketed parts and compares parts ignoring case. Its hash
 * folds case the same way, so equal paths hash alike.
 */
package unnamed;

import java.util.ArrayList;

/** A path of element names; parts compare ignoring case. */
public class ElementPath {
    public final ArrayList parts = new ArrayList();

    public String get(int i) {
        return (String) parts.get(i);
    }

    public String peekLast() {
        // Returns null for an empty path rather than throwing.
        return parts.isEmpty() ? null : (String) parts.get(parts.size() - 1);
    }

    public String toPathString() {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            // Example: parts "a","b" give "[a][b]", and an empty path gives "".
            sb.append('[').append(p).append(']');
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ElementPath) || ((ElementPath) o).parts.size() != parts.size()) {
            return false;
        }
        for (int i = 0; i < parts.size(); i++) {
            if (!get(i).equalsIgnoreCase(((ElementPath) o).get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Object p : parts) {
            String s = (String) p;
            for (int j = 0; j < s.length(); j++) {
                // Upper then lower casing maps characters that equalsIgnoreCase treats as equal to
                // one value. Parts run together, so "ab" and "a","b" share a hash.
                h = h * 31 + Character.toLowerCase(Character.toUpperCase(s.charAt(j)));
            }
        }
        return h;
    }

    @Override
    public String toString() {
        return toPathString();
    }
}
