/*
 * Draws a filled circle that is clipped to a circle of the shape's radius around the center of the
 * bounds, using the fill paint and a reused clip path.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CircleShadowDrawable extends RectShapeBase {
    public Paint fillPaint;
    public BlurMaskFilter blurFilter;
    public Path clipPath;

    public CircleShadowDrawable(ImageParserPool shapeParams) {
        super(shapeParams);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect clipBounds = canvas.getClipBounds();
        int i = clipBounds.left;
        // The canvas moves to the clip rectangle's origin only when that origin is not zero.
        // Because this translate happens before save, restore does not undo it, so the matching
        // negative translate at the end is needed.
        if (i != 0 || clipBounds.top != 0) {
            canvas.translate(i, clipBounds.top);
        }
        canvas.save();
        float f2 = this.radius;
        Path path = this.clipPath;
        // The path is cleared on every draw so that no circle from an earlier frame stays in the
        // clip.
        path.reset();
        RectF rectF = this.bounds;
        path.addCircle(rectF.centerX(), rectF.centerY(), f2, Path.Direction.CCW);
        canvas.clipPath(path);
        canvas.drawCircle(rectF.centerX(), rectF.height(), f2, this.fillPaint);
        canvas.restore();
        int i2 = clipBounds.left;
        if (i2 != 0 || clipBounds.top != 0) {
            canvas.translate(-i2, -clipBounds.top);
        }
    }
}
