/*
 * Builds a lookup from the ordinal of each Lottie justification constant to a small case number, 1
 * for left, 2 for right and 3 for center, so a switch can branch on fixed ints.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

// Maps each justification constant to its switch case number.
public abstract class JustificationSwitchMap {
    /**
     * Sized to the enum's current constant count; any slot not set below stays 0.
     */
    public static final int[] $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification = new int[DocumentData.Justification.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time leaves only its
        // own slot at 0 while the rest are still filled.
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.LEFT_ALIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.RIGHT_ALIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
