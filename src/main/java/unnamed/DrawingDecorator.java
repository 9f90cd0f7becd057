package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Drop shadow of an animation layer: blur radius, offset and color, put on a paint as its shadow layer. */
public final class DrawingDecorator {
    public float radius;
    public float offsetX;
    public float offsetY;
    public int color;
    public float[] cachedValues;

    public DrawingDecorator() {
    }

    public DrawingDecorator(DrawingDecorator other) {
        this.radius = other.radius;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
        this.color = other.color;
    }

    /** Shadow alpha is the color's alpha scaled by alpha / 255; a zero result clears the shadow. */
    public void applyTo(int alpha, Paint paint) {
        int shadowAlpha = Math.round(Color.alpha(color) * Math.max(0, Math.min(255, alpha)) / 255f);
        if (shadowAlpha <= 0) {
            paint.clearShadowLayer();
        } else {
            paint.setShadowLayer(Math.max(radius, Float.MIN_VALUE), offsetX, offsetY,
                    Color.argb(shadowAlpha, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    public void setAlpha(int alpha) {
        int scaled = Math.round(Color.alpha(color) * Math.max(0, Math.min(255, alpha)) / 255f);
        color = Color.argb(scaled, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Maps the offset as a vector and the radius through matrix. */
    public void transformBy(Matrix matrix) {
        if (cachedValues == null) {
            cachedValues = new float[2];
        }
        cachedValues[0] = offsetX;
        cachedValues[1] = offsetY;
        matrix.mapVectors(cachedValues);
        offsetX = cachedValues[0];
        offsetY = cachedValues[1];
        radius = matrix.mapRadius(radius);
    }
}
