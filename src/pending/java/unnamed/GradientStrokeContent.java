/*
 * Builds a shadow for a layer from five animations taken from fill: color, alpha, angle, distance
 * and width. Each animation is registered with layer and listened to here, and any change is
 * forwarded to baseLayer's onValueChanged. createShadow turns the current values into a
 * DrawingDecorator expressed in the layer's own coordinates.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

public final class GradientStrokeContent implements AnimationListener {

    public Matrix matrixCache;
    public final AnimationOwner baseLayer;
    public final AnimationOwner layer;
    public final TypedKeyframeEvaluator colorAnimation;
    public final AnimatableValue alphaAnimation;
    public final AnimatableValue angleAnimation;
    public final AnimatableValue distanceAnimation;
    public final AnimatableValue widthAnimation;

    public GradientStrokeContent(AnimationOwner baseLayer, AnimationOwner layer, CfsManager fill) {
        this.baseLayer = baseLayer;
        this.layer = layer;
        BaseKeyframeAnimation colorAnimation = ((FieldReader) fill.syncTasks).createAnimation();
        this.colorAnimation = (TypedKeyframeEvaluator) colorAnimation;
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
        this.alphaAnimation = ((ListSupplier) fill.backupTasks).createAnimation();
        this.alphaAnimation.addUpdateListener(this);
        layer.addAnimation(this.alphaAnimation);
        this.angleAnimation = ((ListSupplier) fill.dataExecutor).createAnimation();
        this.angleAnimation.addUpdateListener(this);
        layer.addAnimation(this.angleAnimation);
        this.distanceAnimation = ((ListSupplier) fill.netExecutor).createAnimation();
        this.distanceAnimation.addUpdateListener(this);
        layer.addAnimation(this.distanceAnimation);
        this.widthAnimation = ((ListSupplier) fill.daemonExecutor).createAnimation();
        this.widthAnimation.addUpdateListener(this);
        layer.addAnimation(this.widthAnimation);
    }

    @Override
    public final void onValueChanged() {
        this.baseLayer.onValueChanged();
    }

    public final DrawingDecorator createShadow(Matrix parentMatrix, int parentAlpha) {
        // degrees to radians
        float f = this.angleAnimation.getStartValue() * 0.017453292F;
        float floatValue = ((Float) this.distanceAnimation.getValue()).floatValue();
        double d2 = f;
        // The angle sets the offset direction: x = sin(angle)·distance and y = cos(angle +
        // π)·distance, which equals -cos(angle)·distance. Angle 0 with distance 10 gives (0, -10),
        // and 90° gives (10, about 0).
        float fSin = (float) Math.sin(d2) * floatValue;
        float fCos = (float) Math.cos(d2 + 3.141592653589793d) * floatValue;
        float fFloatValue = ((Float) this.widthAnimation.getValue()).floatValue();
        int iIntValue = ((Integer) this.colorAnimation.getValue()).intValue();
        // The alpha value is scaled by parentAlpha/255 and rounded, while the RGB comes from the
        // color animation. Alpha 255 at parentAlpha 128 gives 128.
        int argb = Color.argb(Math.round(((Float) this.alphaAnimation.getValue()).floatValue() * parentAlpha / 255.0f), Color.red(iIntValue), Color.green(iIntValue), Color.blue(iIntValue));
        DrawingDecorator drawingDecorator = new DrawingDecorator();
        drawingDecorator.radius = fFloatValue * 0.33f;
        drawingDecorator.offsetX = fSin;
        drawingDecorator.offsetY = fCos;
        drawingDecorator.color = argb;
        drawingDecorator.cachedValues = null;
        // Offsets are mapped first through parentMatrix and then through the inverse of the
        // layer's own matrix. matrixCache is created once and reused to hold that inverse.
        drawingDecorator.transformBy(parentMatrix);
        if (this.matrixCache == null) {
            this.matrixCache = new Matrix();
        }
        Matrix matrix = this.matrixCache;
        this.layer.transform.getMatrix().invert(matrix);
        drawingDecorator.transformBy(matrix);
        return drawingDecorator;
    }

    public final void setAlphaCallback(LottieValueCallback callback) {
        // The alpha callback is wrapped in AlphaValueAdapter rather than set on the animation
        // directly.
        AlphaValueAdapter alphaValueAdapter = new AlphaValueAdapter(callback);
        this.alphaAnimation.setValueCallback(alphaValueAdapter);
    }
}
