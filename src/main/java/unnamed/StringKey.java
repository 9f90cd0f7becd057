/*
 * Wraps a string as a map key whose hash is computed once, at construction.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

public final class StringKey {

    public final int hash;

    public final String value;

    public StringKey(String str) {
        this.value = str;
        // The hash is 31 + str.hashCode(), or 31 for null. Equal strings, including two nulls,
        // therefore get equal hashes.
        this.hash = Arrays.hashCode(new Object[]{str});
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StringKey.class != obj.getClass()) {
            return false;
        }
        return TextUtils.equals(this.value, ((StringKey) obj).value);
    }

    public final int hashCode() {
        return this.hash;
    }
}
