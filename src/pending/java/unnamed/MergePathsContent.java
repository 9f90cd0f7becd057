/*
 * Lottie content model for a merge-paths shape that produces an animation only when the
 * MergePathsApi19 feature flag is enabled.
 */
package unnamed;

import com.airbnb.lottie.LottieFeatureFlag;
import com.airbnb.lottie.model.content.MergePaths$MergePathsMode;

import java.util.HashSet;

public final class MergePathsContent implements AnimationFactory {
    public final MergePaths$MergePathsMode mode;
    public final boolean enabled;

    public MergePathsContent(String name, MergePaths$MergePathsMode mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final ContentElement createAnimation(com.airbnb.lottie.b lottie, AnimationContext animationContext, AnimationOwner animationOwner) {
        // Without that flag in the set reached through lottie.m.b_3, the shape is dropped: a
        // warning is logged through warnOnce and null is returned instead of a
        // MergePathsAnimation.
        if (!((HashSet) lottie.m.b_3).contains(LottieFeatureFlag.MergePathsApi19)) {
            LottieLog.warnOnce("Animation contains merge paths but they are disabled.");
            return null;
        }
        return new MergePathsAnimation(this);
    }

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + '}';
    }
}
