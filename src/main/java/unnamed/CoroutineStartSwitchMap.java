/*
 * Builds a lookup table from each kotlinx CoroutineStart constant's ordinal to a case number from
 * 1 to 4, so code can switch on those numbers.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public abstract class CoroutineStartSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart;

    static {
        // Sized by values().length so every ordinal has a slot, and any unlisted constant maps to
        // 0.
        int[] iArr = new int[CoroutineStart.values().length];
        iArr[CoroutineStart.DEFAULT.ordinal()] = 1;
        iArr[CoroutineStart.ATOMIC.ordinal()] = 2;
        iArr[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        iArr[CoroutineStart.LAZY.ordinal()] = 4;
        $SwitchMap$kotlinx$coroutines$CoroutineStart = iArr;
    }
}
