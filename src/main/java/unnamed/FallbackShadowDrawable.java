package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Plain blurred shadow in the shape's shadow color, used when no effect flag is set. */
public final class FallbackShadowDrawable extends RectShapeBase {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FallbackShadowDrawable(ImageParserPool shape) {
        super(shape);
        paint.setColor(shape.shadowColor);
        paint.setMaskFilter(new BlurMaskFilter(50.0f, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
