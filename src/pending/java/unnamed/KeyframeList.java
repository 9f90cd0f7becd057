/*
 * Holds the keyframes of an animated value and picks an animator for them. A static first keyframe
 * gives a KeyframeAnimationWrapper, and any other first keyframe gives a PathPointEvaluator.
 * applyTransform reads the same list as trim-path entries.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class KeyframeList implements AnimationSource {
    public final ArrayList keyframes;

    public KeyframeList() {
        this.keyframes = new ArrayList();
    }

    @Override // unnamed.AnimationSource
    public final BaseKeyframeAnimation getAnimator() {
        ArrayList arrayList = this.keyframes;
        // An empty list makes get(0) throw, so at least one keyframe is required.
        return ((Keyframe) arrayList.get(0)).isStaticValue() ? new KeyframeAnimationWrapper(arrayList, 1) : new PathPointEvaluator(arrayList);
    }

    @Override // unnamed.AnimationSource
    public final List getKeyframes() {
        return this.keyframes;
    }

    // Applies each visible trim entry to the path, last entry first.
    public final void applyTransform(Path path) {
        ArrayList arrayList = this.keyframes;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            TrimPathEntry trimPathEntry = (TrimPathEntry) arrayList.get(size);
            Matrix matrix = GraphicsUtils.matrix;
            if (trimPathEntry != null && !trimPathEntry.hidden) {
                // Start and end are divided by 100 and offset by 360, e.g. start 25, end 75 and
                // offset 90 give 0.25, 0.75 and 0.25.
                GraphicsUtils.trimPath(path, trimPathEntry.startAnimation.getFloatValue() / 100.0f, trimPathEntry.endAnimation.getFloatValue() / 100.0f, trimPathEntry.offsetAnimation.getFloatValue() / 360.0f);
            }
        }
    }

    @Override // unnamed.AnimationSource
    public final boolean isStatic() {
        ArrayList arrayList = this.keyframes;
        // Only a single keyframe holding a static value counts as static; an empty list returns
        // false without reading element 0.
        return arrayList.size() == 1 && ((Keyframe) arrayList.get(0)).isStaticValue();
    }

    public KeyframeList(ArrayList arrayList) {
        // The given list is kept rather than copied, so later changes to it show up here.
        this.keyframes = arrayList;
    }
}
