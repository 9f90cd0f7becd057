/*
 * Predicate that tests a candidate against the stored string, choosing the test by kind. Kind 1 is
 * exact string equality, kind 2 takes a ComponentName, and kinds 0, 3, 4 and any other value treat
 * the input as a Uri and pass it to IntentSanitizer.Builder helpers.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentFilterPredicate implements Predicate {
    public final String value;

    public IntentFilterPredicate(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    public final int kind;

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return IntentSanitizer.Builder.g(this.value, (Uri) obj);
            case 1:
                // A null candidate returns false here. In every branch the input is cast first, so
                // a wrong type throws ClassCastException.
                return this.value.equals((String) obj);
            case 2:
                return IntentSanitizer.Builder.c(this.value, (ComponentName) obj);
            case 3:
                return IntentSanitizer.Builder.n(this.value, (Uri) obj);
            case 4:
                return IntentSanitizer.Builder.d(this.value, (Uri) obj);
            default:
                return IntentSanitizer.Builder.h(this.value, (Uri) obj);
        }
    }
}
