/*
 * Draws one Lottie shape fill: the paths of the path-producing contents gathered in apply are
 * merged into one Path and painted with an animated colour. The constructor registers the colour,
 * opacity and optional blur animations on the layer with this object as listener, so each value
 * change invalidates the drawable. addValueCallback can override those animations or add a colour
 * filter. getBounds and draw share the same path field, so each rebuilds it from pathContents on
 * every call.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public final class FillContent implements ShapeDrawer, AnimationListener, ContentGroup {
    public final BaseLayer layer;
    public final boolean hidden;
    public final Path path = new Path();
    public final FillPaint fillPaint = new FillPaint(1, 0);
    /**
     * Filled only by apply; until then draw paints an empty path and getBounds yields only the
     * one-unit padding.
     */
    public final ArrayList pathContents = new ArrayList();
    public final String name;

    public final IntegerKeyframeAnimation colorAnimation;
    public final IntegerKeyframeAnimation opacityAnimation;
    public final LottieDrawable lottieDrawable;
    public StaticValueAnimation colorFilterAnimation;
    public BaseKeyframeAnimation blurAnimation;
    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    public FillContent(
            final LottieDrawable lottieDrawable,
            final BaseLayer layer,
            final ShapeFill fill) {
        this.layer = layer;
        name = fill.name;
        hidden = fill.hidden;
        this.lottieDrawable = lottieDrawable;
        // Blur is animated only when the layer has a blur effect, though addValueCallback can add
        // one later.
        if (layer.getBlurEffect() != null) {
            blurAnimation = ((KeyframeResultAlt) layer.getBlurEffect()
                    .blurriness).createAnimation();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }

        // With no colour both animations stay null and draw returns at once, so such a fill never
        // paints; the fill type is also set only in this case.
        if (fill.color != null) {
            path.setFillType(fill.fillType);

            colorAnimation = (IntegerKeyframeAnimation) fill.color.createAnimation();
            colorAnimation.addUpdateListener(this);
            layer.addAnimation(colorAnimation);

            opacityAnimation = (IntegerKeyframeAnimation) fill.opacity.createAnimation();
            opacityAnimation.addUpdateListener(this);
            layer.addAnimation(opacityAnimation);
        } else {
            colorAnimation = null;
            opacityAnimation = null;
        }
    }

    @Override
    public void apply(List keyPathList, List contentsBefore) {
        // Keeps only those earlier contents that are PathProviders, in order, and appends them
        // without clearing the list first.
        for (int i = 0; i < contentsBefore.size(); i++) {
            NamedListCallback content = (NamedListCallback) contentsBefore.get(i);
            if (content instanceof PathProvider) {
                pathContents.add((PathProvider) content);
            }
        }
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        PathGeometry.collectMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }


    @Override
    public void getBounds(RectF bounds, Matrix parentMatrix, boolean applyParents) {
        // Cleared first because draw leaves its own path in this shared field.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            // Each child path is mapped through parentMatrix, so the bounds come out in the
            // parent's coordinates.
            path.addPath(((PathProvider) pathContents.get(i)).getPath(), parentMatrix);
        }
        path.computeBounds(bounds, false);

        // Pad the bounds by one unit on every side.
        final float edge = 1.0f;
        // For example, bounds of 10,20,110,220 become 9,19,111,221.
        bounds.set(bounds.left - edge, bounds.top - edge,
                bounds.right + edge, bounds.bottom + edge);
    }

    @Override
    public void addValueCallback(ValueCallbackHolder property, Object callback) {
        PointF startPoint = LottieProperties.startPoint;
        // Color and opacity properties are the boxed integers 1 and 4.
        if (callback == Integer.valueOf(1)) {
            colorAnimation.setValueCallback(property);
        } else if (callback == Integer.valueOf(4)) {
            opacityAnimation.setValueCallback(property);
        } else if (callback == LottieProperties.colorFilter) {
            // The earlier colour-filter animation is taken off the layer first, so at most one
            // stays registered.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            colorFilterAnimation = new StaticValueAnimation(property, null);
            colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(colorFilterAnimation);
        } else if (callback == LottieProperties.smallFontSizeValue) {
            // An existing blur animation just takes the new callback; otherwise a static one is
            // created and registered, so blur also works on layers without a blur effect.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback(property);
            } else {
                blurAnimation = new StaticValueAnimation(property, null);
                blurAnimation.addUpdateListener(this);
                layer.addAnimation(blurAnimation);
            }
        }
    }

    /**
     * Radius applied to the paint on the last draw, starting at 0; an unchanged radius leaves the
     * paint's current mask filter in place.
     */
    public float lastBlurRadius;

    @Override
    public void draw(
            Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingDecorator drawingDecorator) {
        if (hidden || colorAnimation == null) {
            return;
        }

        AsyncUpdates asyncUpdates = LottieGlobals.defaultAsyncUpdates;
        int color = colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(),
                colorAnimation.getKeyframeProgress());
        // Opacity is a percentage. For example, opacity 50 with parentAlpha 255 gives alpha 127
        // after the int cast. That alpha goes through clampAlpha into the top byte, replacing the
        // colour's own alpha, so 0xFF336699 becomes 0x7F336699.
        float opacity = ((Integer) opacityAnimation.getValue()) / 100f;
        int alpha = (int) (parentAlpha * opacity);
        fillPaint.setColor((PathGeometry.clampAlpha(alpha) << 24) | (color & 0xFFFFFF));
        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        if (blurAnimation != null) {
            float blurRadius = (Float) blurAnimation.getValue();
            // A zero radius removes any mask filter, and lastBlurRadius then becomes 0.
            if (blurRadius == 0f) {
                fillPaint.setMaskFilter(null);
            } else if (blurRadius != lastBlurRadius) {
                // The layer caches one mask filter for the last radius it was built for.
                BlurMaskFilter blurMaskFilter;
                // The filter is built with half the animated radius, so a radius of 20 gives a
                // BlurMaskFilter radius of 10.
                if (layer.blurMaskFilterRadius == blurRadius) {
                    blurMaskFilter = layer.blurMaskFilter;
                } else {
                    blurMaskFilter = layer.blurMaskFilter =
                            new BlurMaskFilter(blurRadius / 2f, BlurMaskFilter.Blur.NORMAL);
                    layer.blurMaskFilterRadius = blurRadius;
                }
                fillPaint.setMaskFilter(blurMaskFilter);
            }
            lastBlurRadius = blurRadius;
        }

        if (drawingDecorator != null) {
            // The shadow alpha uses opacity alone, without parentAlpha: opacity 0.5 gives 127.
            drawingDecorator.applyTo((int) (255 * opacity), fillPaint);
        } else {
            // The paint is reused across draws, so any shadow left by an earlier decorated draw is
            // cleared.
            fillPaint.clearShadowLayer();
        }

        // Rebuilt from scratch because getBounds also writes into this path.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(((PathProvider) pathContents.get(i)).getPath(), parentMatrix);
        }

        canvas.drawPath(path, fillPaint);
        asyncUpdates = LottieGlobals.defaultAsyncUpdates;
    }

    @Override
    public String getName() {
        return name;
    }

}
