/*
 * A Predicate whose test() delegates by mode. Modes 0 and 1 pass both stored predicates and the
 * argument to Predicate.d or Predicate.b. Mode 2 passes a Class with one predicate to
 * IntentSanitizer.Builder.e.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class CombinedPredicate
        implements Predicate {

    // Selects how the two parts are combined in test()
    public final int mode;
    public final Predicate first;
    /**
     * Holds a Predicate in modes 0 and 1 and a Class in mode 2, so it is typed Object and cast in
     * test().
     */
    public final Object second;

    /**
     * Use 0 or 1 here, because the default branch of test() casts second to Class.
     */
    public CombinedPredicate(Predicate predicate, Predicate predicate2, int n) {
        mode = n;
        first = predicate;
        second = predicate2;
    }

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0: {
                Predicate predicate = (Predicate) second;
                return Predicate.d(first, predicate, obj);
            }
            case 1: {
                Predicate predicate = (Predicate) second;
                return Predicate.b(first, predicate, obj);
            }
            default: {
                return IntentSanitizer.Builder.e((Class) second, first, obj);
            }
        }
    }

    /**
     * Fixes mode 2, so test() takes the IntentSanitizer branch with cls.
     */
    public CombinedPredicate(Class cls, Predicate predicate) {
        mode = 2;
        second = cls;
        first = predicate;
    }
}
