/*
 * Predicate that sends each test to one IntentSanitizer.Builder static check, chosen by an index
 * fixed at construction. It first casts the argument to the type that check takes: ComponentName,
 * Uri, String, ClipData or plain Object. One class stands for eleven checks plus a default.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {
    public final int index;

    public IntentSanitizerPredicate(int i) {
        this.index = i;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // The argument must fit the index's cast: for example, index 3 given a String throws
        // ClassCastException before any check runs.
        switch (this.index) {
            case 0:
                return IntentSanitizer.Builder.j((ComponentName) obj);
            case 1:
                return IntentSanitizer.Builder.i(obj);
            case 2:
                return IntentSanitizer.Builder.p((String) obj);
            case 3:
                return IntentSanitizer.Builder.l((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.b((String) obj);
            case 5:
                return IntentSanitizer.Builder.k((String) obj);
            case 6:
                return IntentSanitizer.Builder.f((String) obj);
            case 7:
                return IntentSanitizer.Builder.a((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.m((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.q((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.o(obj);
            // Any index outside 0 to 10 goes to Predicate.e with the uncast object.
            default:
                return Predicate.e(obj);
        }
    }
}
