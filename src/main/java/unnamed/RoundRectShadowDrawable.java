/*
 * Draws up to three layers of a round rect from shape's effect bits, testing each bit alone, so
 * flags 5 draws shadow and light but no fill. The paints, filters and clip path are used as they
 * are, so they must be assigned before draw.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/** Round-rect effect: shadow (flag 1, colors[0]), gradient fill (flag 2, colors) and light (flag 4, lightColors[0]). */
public final class RoundRectShadowDrawable extends RectShapeBase {
    public Paint fillPaint, strokePaint, highlightPaint;
    public BlurMaskFilter blurFilter, shadowBlurFilter;
    public Path clipPath;

    public RoundRectShadowDrawable(ImageParserPool shape) {
        super(shape);
    }

    @Override
    public void draw(Canvas canvas) {
        int flags = shape.effectFlags;
        int[] colors = (int[]) shape.colors;
        // The shadow is drawn before the clip, so its blur can spread outside the rounded rect.
        if ((flags & 1) > 0) {
            strokePaint.setColor(colors[0]);
            strokePaint.setMaskFilter(shadowBlurFilter);
            canvas.drawRoundRect(bounds, radius, radius, strokePaint);
        }
        canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        if ((flags & 2) > 0) {
            // The gradient runs from y 0 down to bounds.bottom, and a null positions array spreads
            // all colors evenly.
            fillPaint.setShader(new LinearGradient(0, 0, 0, bounds.bottom, colors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(bounds, fillPaint);
        }
        if ((flags & 4) > 0) {
            highlightPaint.setColor(((int[]) shape.lightColors)[0]);
            highlightPaint.setMaskFilter(blurFilter);
            // The light is a circle centred on the top middle at y 0, with half the width as its
            // radius, cut by the clip.
            canvas.drawCircle(bounds.centerX(), 0, bounds.width() / 2, highlightPaint);
        }
        canvas.restore();
    }
}
