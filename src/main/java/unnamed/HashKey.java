/*
 * Holds a list, a kind character, a double and two strings. hashCode is built from kind and the
 * two strings only, so items and value do not affect it.
 */
package unnamed;

import java.util.ArrayList;

public final class HashKey {
    public final ArrayList items;
    public final char kind;
    public final double value;
    public final String first;
    public final String second;

    public HashKey(ArrayList arrayList, char c, double d, String str, String str2) {
        this.items = arrayList;
        this.kind = c;
        this.value = d;
        this.first = str;
        this.second = str2;
    }

    /**
     * Mixes kind * 31 with text through LogUtil2.combineHash, then adds other.hashCode(); a null
     * other throws NullPointerException.
     */
    public static int hash(char kind, String text, String other) {
        int combined = LogUtil2.combineHash(kind * 31, 31, text);
        return other.hashCode() + combined;
    }

    @Override
    public final int hashCode() {
        // second is passed as text and first as other, so the argument order is not the field
        // order.
        return hash(this.kind, this.second, this.first);
    }
}
