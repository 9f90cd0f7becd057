/*
 * Lottie path content built from an animated shape. The shape's keyframe animation is added to the
 * layer and listened to, and each update clears a flag and invalidates the drawable. getPath
 * reuses the cached Path unless the flag is clear or a value callback is set; otherwise it copies
 * the animated path, sets even-odd fill and applies the collected trim paths.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements PathProvider, KeyPathElement2, ContentGroup {
    /**
     * True means path holds a built result; onAnimationUpdate sets it false to force a rebuild.
     */
    public boolean dirty;
    public final boolean hidden;
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final TrimPathAnimation trimPathAnimation;
    public final Path path = new Path();
    public final KeyframeList pathBuilder = new KeyframeList();

    public TrimPathContent(LottieDrawable lottieDrawable, AnimationOwner baseLayer, ShapePath shapeTrimPath) {
        this.name = shapeTrimPath.name;
        this.hidden = shapeTrimPath.hidden;
        this.lottieDrawable = lottieDrawable;
        TrimPathAnimation trimPathAnimation = new TrimPathAnimation((List) shapeTrimPath.shape.keyframes);
        this.trimPathAnimation = trimPathAnimation;
        baseLayer.addAnimation(trimPathAnimation);
        trimPathAnimation.addUpdateListener(this);
    }

    @Override
    public final void onAnimationUpdate() {
        this.dirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        LottieDrawableListener layersWrappedDrawable;
        ArrayList arrayList = null;
        // Only trim paths of simultaneous type go into the path builder; other
        // LottieDrawableListener contents have their animators listened to and become modifiers;
        // anything else is ignored, and list2 is not read.
        for (int index = 0; index < list.size(); index++) {
            MergePath content = (MergePath) list.get(index);
            if ((content instanceof TrimPath) && ((TrimPath) content).type == ShapeTrimPath$Type.SIMULTANEOUSLY) {
                TrimPath trimPath = (TrimPath) content;
                this.pathBuilder.keyframes.add(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof LottieDrawableListener) {
                // The modifier list is created only when needed, so with no modifiers
                // pathModifiers becomes null, not an empty list.
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                layersWrappedDrawable = (LottieDrawableListener) content;
                layersWrappedDrawable.animator.addUpdateListener(this);
                arrayList.add(layersWrappedDrawable);
            }
        }
        this.trimPathAnimation.pathModifiers = arrayList;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList arrayList, KeyPath currentPartialKeyPath) {
        PathGeometry.collectMatches(keyPath, depth, arrayList, currentPartialKeyPath, this);
    }

    @Override
    public final void setValueCallback(LottieValueCallback holder, Object property) {
        // Only the clip-path property reaches the animation; any other property is ignored.
        if (property == DrawingDefaults.clipPath) {
            this.trimPathAnimation.setValueCallback(holder);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        boolean wasDirty = this.dirty;
        TrimPathAnimation trimPathAnimation = this.trimPathAnimation;
        Path path = this.path;
        // The cached path is reused only when built and no value callback is set; with a callback
        // every call rebuilds.
        if (wasDirty && trimPathAnimation.valueCallback == null) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path that is still marked as built.
        if (this.hidden) {
            this.dirty = true;
            return path;
        }
        Path path2 = (Path) trimPathAnimation.getValue();
        // A null animated value returns the empty, reset path without marking it built, so the
        // next call tries again.
        if (path2 == null) {
            return path;
        }
        path.set(path2);
        path.setFillType(Path.FillType.EVEN_ODD);
        this.pathBuilder.applyTransform(path);
        this.dirty = true;
        return path;
    }
}
