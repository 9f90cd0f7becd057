/*
 * Draws an animated stroke for a Lottie layer. The constructor builds opacity, width, dash and
 * optional blur animations, registers them with the owning layer and listens to each, so any
 * change invalidates the drawable. apply groups the sibling path contents under their trim paths.
 * getBounds and draw walk those groups, and draw configures one shared paint per frame before
 * stroking each group whole or trimmed to its animated start, end and offset.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStrokeContent implements AnimationListener, ContentGroup, ShapeDrawer {
    /**
     * Null until a color filter callback is added through addValueCallback. While set, its value
     * replaces the paint's color filter on each draw.
     */
    public StaticAnimation colorFilterAnimation;
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path combinedPath = new Path();
    public final Path trimmedPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * Groups built by apply, each an ItemBuffer that pairs an optional trim path with the path
     * contents it trims.
     */
    public final ArrayList trimPaths = new ArrayList<>();
    public final LayerPaint strokePaint = new LayerPaint(1, 0);
    /**
     * Blur value used by the previous draw, so an unchanged radius skips rebuilding the mask
     * filter.
     */
    public float lastBlurRadius = 0.0F;
    public final com.airbnb.lottie.b lottieDrawable;
    public final AnimationOwner baseLayer;
    public final TypedKeyframeEvaluator opacityAnimation;
    public final AnimatableValue strokeWidthAnimation;
    public final AnimatableValue dashOffsetAnimation;
    public final ArrayList dashAnimations;
    /**
     * Scratch array sized once to the dash count and refilled on each draw.
     */
    public final float[] dashPattern;
    public BaseKeyframeAnimation blurAnimation;

    public BaseStrokeContent(com.airbnb.lottie.b lottieDrawable, AnimationOwner baseLayer, Paint.Cap cap, Paint.Join join, float miterLimit, FieldReader opacityAnimation, ListSupplier widthAnimation, ArrayList arrayList, ListSupplier listSupplier) {
        this.lottieDrawable = lottieDrawable;
        this.baseLayer = baseLayer;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(cap);
        this.strokePaint.setStrokeJoin(join);
        this.strokePaint.setStrokeMiter(miterLimit);
        this.opacityAnimation = (TypedKeyframeEvaluator) opacityAnimation.createAnimation();
        this.strokeWidthAnimation = widthAnimation.createAnimation();
        // The dash offset animation is optional and stays null when no supplier is given, in which
        // case draw uses an offset of 0.
        if (listSupplier == null) {
            this.dashOffsetAnimation = null;
        } else {
            this.dashOffsetAnimation = listSupplier.createAnimation();
        }
        this.dashAnimations = new ArrayList(arrayList.size());
        this.dashPattern = new float[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            this.dashAnimations.add(((ListSupplier) arrayList.get(i)).createAnimation());
        }
        // Registering with the layer and adding this object as a listener are separate steps, and
        // the listener is what routes value changes to onValueChanged.
        baseLayer.addAnimation(this.opacityAnimation);
        baseLayer.addAnimation(this.strokeWidthAnimation);
        for (int i2 = 0; i2 < this.dashAnimations.size(); i2++) {
            baseLayer.addAnimation((BaseKeyframeAnimation) this.dashAnimations.get(i2));
        }
        AnimatableValue dashOffset = this.dashOffsetAnimation;
        if (dashOffset != null) {
            baseLayer.addAnimation(dashOffset);
        }
        this.opacityAnimation.addUpdateListener(this);
        this.strokeWidthAnimation.addUpdateListener(this);
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            ((BaseKeyframeAnimation) this.dashAnimations.get(i3)).addUpdateListener(this);
        }
        BaseKeyframeAnimation dashOffset2 = this.dashOffsetAnimation;
        if (dashOffset2 != null) {
            dashOffset2.addUpdateListener(this);
        }
        // A blur animation is created here only when the layer carries a blur effect, though
        // addValueCallback can still install one later.
        if (baseLayer.getBlurEffect() != null) {
            BaseKeyframeAnimation blur = ((ListSupplier) baseLayer.getBlurEffect().blurriness).createAnimation();
            this.blurAnimation = blur;
            blur.addUpdateListener(this);
            baseLayer.addAnimation(this.blurAnimation);
        }
    }

    /**
     * Every animation this object listens to ends up here, and it simply asks the drawable to
     * redraw.
     */
    @Override
    public final void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void apply(List contentsBefore, List contentsAfter) {
        ItemBuffer itemBuffer = null;
        TrimPathContent trimPath = null;
        // Scanning backwards and overwriting leaves the individually applied trim path nearest the
        // front of contentsBefore. It becomes the default trim for paths met before any trim in
        // contentsAfter.
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            NamedListCallback content = (NamedListCallback) contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent candidate = (TrimPathContent) content;
                if (candidate.type == ShapeTrimPath$Type.INDIVIDUALLY) {
                    trimPath = candidate;
                }
            }
        }
        if (trimPath != null) {
            trimPath.addListener(this);
        }
        // Walking contentsAfter from the end, each individual trim path closes the current group
        // and opens its own, and path contents join the current group. For [P1, T, P2] this yields
        // a group {P2} under the outer trim, then a group {P1} under T.
        for (int size = contentsAfter.size() - 1; size >= 0; size--) {
            NamedListCallback content2 = (NamedListCallback) contentsAfter.get(size);
            if ((content2 instanceof TrimPathContent) && ((TrimPathContent) content2).type == ShapeTrimPath$Type.INDIVIDUALLY) {
                if (itemBuffer != null) {
                    this.trimPaths.add(itemBuffer);
                }
                ItemBuffer itemBuffer2 = new ItemBuffer((TrimPathContent) content2);
                ((TrimPathContent) content2).addListener(this);
                itemBuffer = itemBuffer2;
            } else if (content2 instanceof PathProvider) {
                if (itemBuffer == null) {
                    itemBuffer = new ItemBuffer(trimPath);
                }
                itemBuffer.items.add((PathProvider) content2);
            }
        }
        // The loop never closes the last open group, so it is added here.
        if (itemBuffer != null) {
            this.trimPaths.add(itemBuffer);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        PathGeometry.collectMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        AsyncUpdates asyncUpdatesAtStart = LottieDefaults.asyncUpdates;
        Path path = this.combinedPath;
        path.reset();
        int i = 0;
        // Concatenates every group's paths transformed by parentMatrix, ignoring trims, then pads
        // the box by half the stroke width plus one pixel per side. With width 4 and raw bounds
        // (10,10,20,20), this gives (8,8,22,22) and then (7,7,23,23).
        while (true) {
            ArrayList arrayList = this.trimPaths;
            if (i < arrayList.size()) {
                ItemBuffer itemBuffer = (ItemBuffer) arrayList.get(i);
                for (int i2 = 0; i2 < itemBuffer.items.size(); i2++) {
                    path.addPath(((PathProvider) itemBuffer.items.get(i2)).getPath(), parentMatrix);
                }
                i++;
            } else {
                RectF rectF = this.bounds;
                path.computeBounds(rectF, false);
                float startValue = this.strokeWidthAnimation.getStartValue();
                float f = rectF.left;
                float f2 = startValue / 2.0f;
                rectF.set(f - f2, rectF.top - f2, rectF.right + f2, rectF.bottom + f2);
                outBounds.set(rectF);
                outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
                AsyncUpdates asyncUpdatesAtEnd = LottieDefaults.asyncUpdates;
                return;
            }
        }
    }

    @Override
    public void addValueCallback(LottieValueCallback callback, Object property) {
        PointF pointF = DrawingDefaults.startPoint;
        // Properties are matched by identity. Integer.valueOf(4) returns the cached box, so only a
        // cached Integer 4 selects opacity.
        if (property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
            return;
        }
        if (property == DrawingDefaults.twoValue) {
            this.strokeWidthAnimation.setValueCallback(callback);
            return;
        }
        ColorFilter colorFilter = DrawingDefaults.colorFilter;
        AnimationOwner animationOwner = this.baseLayer;
        if (property != colorFilter) {
            // A blur callback replaces the callback on an existing blur animation, or else creates
            // a callback-driven animation and registers it. Properties that match no branch are
            // ignored.
            if (property == DrawingDefaults.smallFontSizeValue) {
                BaseKeyframeAnimation baseKeyframeAnimation = this.blurAnimation;
                if (baseKeyframeAnimation != null) {
                    baseKeyframeAnimation.setValueCallback(callback);
                    return;
                }
                StaticAnimation staticAnimation = new StaticAnimation(callback, null);
                this.blurAnimation = staticAnimation;
                staticAnimation.addUpdateListener(this);
                animationOwner.addAnimation(this.blurAnimation);
                return;
            }
            return;
        }
        // For the color filter, any previous animation is unregistered first. A null callback then
        // clears the paint's filter at once; otherwise a new callback-driven animation supplies
        // the filter at draw time.
        StaticAnimation staticAnimation2 = this.colorFilterAnimation;
        if (staticAnimation2 != null) {
            animationOwner.removeAnimation(staticAnimation2);
        }
        if (callback == null) {
            this.colorFilterAnimation = null;
            this.strokePaint.setColorFilter(null);
            return;
        }
        StaticAnimation staticAnimation3 = new StaticAnimation(callback, null);
        this.colorFilterAnimation = staticAnimation3;
        staticAnimation3.addUpdateListener(this);
        animationOwner.addAnimation(this.colorFilterAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingDecorator decorator) {
        AsyncUpdates asyncUpdatesAtStart = LottieDefaults.asyncUpdates;
        float[] fArr = (float[]) GraphicsUtils.layerPaths.get();
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        fArr[2] = 37394.73f;
        fArr[3] = 39575.234f;
        // Maps two fixed points through the matrix and skips drawing when their images share an x
        // or a y, as happens when the matrix scales an axis to zero.
        parentMatrix.mapPoints(fArr);
        if (fArr[0] == fArr[2] || fArr[1] == fArr[3]) {
            return;
        }
        // Opacity is a percentage. For example, 50 with parentAlpha 255 gives 127 after the int
        // cast, and the result passes through clampColor before becoming the paint alpha.
        float intValue = ((Integer) this.opacityAnimation.getValue()).intValue() / 100.0f;
        int clampColor = PathGeometry.clampColor((int) (parentAlpha * intValue));
        LayerPaint paint = this.strokePaint;
        paint.setAlpha(clampColor);
        paint.setStrokeWidth(this.strokeWidthAnimation.getStartValue());
        // Nothing is drawn for a width of zero or less.
        if (paint.getStrokeWidth() <= 0.0f) {
            return;
        }
        ArrayList arrayList = this.dashAnimations;
        if (!arrayList.isEmpty()) {
            int i = 0;
            float[] fArr2;
            while (true) {
                int size = arrayList.size();
                fArr2 = this.dashPattern;
                if (i >= size) {
                    break;
                }
                float floatValue = ((Float) ((BaseKeyframeAnimation) arrayList.get(i)).getValue()).floatValue();
                fArr2[i] = floatValue;
                // Even entries are dash lengths floored at 1 and odd entries are gaps floored at
                // 0.1, so [0.5, 0] becomes [1, 0.1].
                if (i % 2 == 0) {
                    if (floatValue < 1.0f) {
                        fArr2[i] = 1.0f;
                    }
                } else if (floatValue < 0.1f) {
                    fArr2[i] = 0.1f;
                }
                i++;
            }
            BaseKeyframeAnimation dashOffset = this.dashOffsetAnimation;
            paint.setPathEffect(new DashPathEffect(fArr2, dashOffset == null ? 0.0f : ((Float) dashOffset.getValue()).floatValue()));
            AsyncUpdates asyncUpdatesAfterDash = LottieDefaults.asyncUpdates;
        }
        StaticAnimation staticAnimation = this.colorFilterAnimation;
        if (staticAnimation != null) {
            paint.setColorFilter((ColorFilter) staticAnimation.getValue());
        }
        BaseKeyframeAnimation baseKeyframeAnimation = this.blurAnimation;
        if (baseKeyframeAnimation != null) {
            float floatValue2 = ((Float) baseKeyframeAnimation.getValue()).floatValue();
            // A zero blur removes the mask filter. A new nonzero radius reuses the layer's cached
            // BlurMaskFilter when its radius matches; otherwise the code builds one at half the
            // value (10 gives 5) and caches it on the layer.
            if (floatValue2 == 0.0f) {
                paint.setMaskFilter(null);
            } else if (floatValue2 != this.lastBlurRadius) {
                AnimationOwner animationOwner = this.baseLayer;
                BlurMaskFilter filter;
                if (animationOwner.blurMaskFilterRadius == floatValue2) {
                    filter = animationOwner.blurMaskFilter;
                } else {
                    filter = new BlurMaskFilter(floatValue2 / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    animationOwner.blurMaskFilter = filter;
                    animationOwner.blurMaskFilterRadius = floatValue2;
                }
                paint.setMaskFilter(filter);
            }
            this.lastBlurRadius = floatValue2;
        }
        if (decorator != null) {
            // The decorator's alpha comes from this stroke's opacity alone, scaled to 0–255 and
            // not multiplied by parentAlpha, so opacity 50 gives 127.
            decorator.applyTo((int) (intValue * 255.0f), paint);
        }
        // Paths are drawn in local coordinates with the matrix concatenated onto the canvas, and
        // restore undoes this after all groups.
        canvas.save();
        canvas.concat(parentMatrix);
        for (int i2 = 0; i2 < this.trimPaths.size(); i2++) {
            ItemBuffer itemBuffer = (ItemBuffer) this.trimPaths.get(i2);
            TrimPathContent trimPath = itemBuffer.source;
            ArrayList arrayList2 = itemBuffer.items;
            Path path = this.combinedPath;
            if (trimPath != null) {
                AsyncUpdates asyncUpdatesTrimStart = LottieDefaults.asyncUpdates;
                path.reset();
                for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                    path.addPath(((PathProvider) arrayList2.get(size2)).getPath());
                }
                // Start and end arrive as percentages and the offset in degrees, so 25, 75 and 90
                // become 0.25, 0.75 and 0.25 of the length.
                float floatValue3 = ((Float) trimPath.startAnimation.getValue()).floatValue() / 100.0f;
                float floatValue4 = ((Float) trimPath.endAnimation.getValue()).floatValue() / 100.0f;
                float floatValue5 = ((Float) trimPath.offsetAnimation.getValue()).floatValue() / 360.0f;
                // A range within one hundredth of both ends is drawn untrimmed.
                if (floatValue3 < 0.01f && floatValue4 > 0.99f) {
                    canvas.drawPath(path, paint);
                    AsyncUpdates asyncUpdatesUntrimmed = LottieDefaults.asyncUpdates;
                } else {
                    PathMeasure pathMeasure = this.pathMeasure;
                    pathMeasure.setPath(path, false);
                    float length = pathMeasure.getLength();
                    // The length sums every contour of the combined path, not only the first.
                    while (pathMeasure.nextContour()) {
                        length += pathMeasure.getLength();
                    }
                    // f is the offset, f2 the start and min the end, all in path units, with the
                    // end capped one unit short of a full lap past the start. Length 100, start
                    // 0.2, end 0.5 and offset 0.25 give f2 = 45 and min = 75.
                    float f = floatValue5 * length;
                    float f2 = (floatValue3 * length) + f;
                    float min = Math.min((floatValue4 * length) + f, (f2 + length) - 1.0f);
                    float f3 = 0.0f;
                    // Items are visited in reverse, the same order they were added to the combined
                    // path, and f3 is each item's running start along the total length.
                    for (int size3 = arrayList2.size() - 1; size3 >= 0; size3--) {
                        Path path2 = ((PathProvider) arrayList2.get(size3)).getPath();
                        Path path3 = this.trimmedPath;
                        path3.set(path2);
                        pathMeasure.setPath(path3, false);
                        float length2 = pathMeasure.getLength();
                        float f4;
                        // When the end runs past the total length, the overflow f4 is drawn again
                        // from the beginning on the item that contains it, starting at f2 - length
                        // if the start also wrapped. With one item of length 100, start 0.8, end
                        // 1.0 and offset 0.5, f2 = 130, min = 150 and f4 = 50, so the item is
                        // drawn from 0.3 to 0.5.
                        if (min > length && (f4 = min - length) < f3 + length2 && f3 < f4) {
                            // the trimmed range wraps past the end of the total length
                            GraphicsUtils.trimPath(path3, f2 > length ? (f2 - length) / length2 : 0.0f, Math.min(f4 / length2, 1.0f), 0.0f);
                            canvas.drawPath(path3, paint);
                        } else {
                            float f5 = f3 + length2;
                            // Otherwise an item outside [f2, min] is skipped, and one starting
                            // after f2 and ending by min is drawn whole. An overlap is trimmed to
                            // fractions of the item, so 45–75 over items of 60 then 40 trims the
                            // first to 0.75–1 and the second to 0–0.375.
                            if (!(f5 < f2) && !(f3 > min)) {
                                if (f5 <= min && f2 < f3) {
                                    canvas.drawPath(path3, paint);
                                } else {
                                    GraphicsUtils.trimPath(path3, f2 < f3 ? 0.0f : (f2 - f3) / length2, min > f5 ? 1.0f : (min - f3) / length2, 0.0f);
                                    canvas.drawPath(path3, paint);
                                }
                            }
                        }
                        f3 += length2;
                    }
                    AsyncUpdates asyncUpdatesTrimEnd = LottieDefaults.asyncUpdates;
                }
            } else {
                // Untrimmed groups draw all their paths as one combined path in a single call.
                AsyncUpdates asyncUpdatesGroupStart = LottieDefaults.asyncUpdates;
                path.reset();
                for (int size4 = arrayList2.size() - 1; size4 >= 0; size4--) {
                    path.addPath(((PathProvider) arrayList2.get(size4)).getPath());
                }
                AsyncUpdates asyncUpdatesGroupEnd = LottieDefaults.asyncUpdates;
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
        AsyncUpdates asyncUpdatesAtEnd = LottieDefaults.asyncUpdates;
    }
}
