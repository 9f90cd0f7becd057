/*
 * Maps each MergePathsMode constant's ordinal to a fixed case number from 1 to 5, so a switch over
 * these numbers stays correct even if the enum's order differs at runtime. The array is sized from
 * values(), so any constant not listed keeps 0. Each assignment has its own try block, so a
 * constant missing at runtime (NoSuchFieldError) leaves only its slot at 0 instead of failing
 * class initialization.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;

// Ordinal lookup table for switches over MergePathsMode
public abstract class MergePathsModeMap {
    public static final int[] $SwitchMap$com$airbnb$lottie$model$content$MergePaths$MergePathsMode = new int[MergePaths.MergePathsMode.values().length];

    static {
        try {
            $SwitchMap$com$airbnb$lottie$model$content$MergePaths$MergePathsMode[MergePaths.MergePathsMode.MERGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$MergePaths$MergePathsMode[MergePaths.MergePathsMode.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$MergePaths$MergePathsMode[MergePaths.MergePathsMode.SUBTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$MergePaths$MergePathsMode[MergePaths.MergePathsMode.INTERSECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$MergePaths$MergePathsMode[MergePaths.MergePathsMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
