/*
 * An ImageSpan that places its drawable against the text line. draw shifts the canvas by x and a
 * computed vertical offset before drawing, and getSize returns the drawable's right bound as the
 * width while resizing the line's font metrics around the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Alignment value 2 keeps this offset, which puts the drawable's bottom at the line bottom
        // minus the font descent.
        int transY = (bottom - drawable.getBounds().bottom) - fm.descent;
        if (this.mVerticalAlignment != 2) {
            // Any other alignment centres on the midpoint of the ascent and descent lines. For
            // example, y = 100, ascent -40, descent 10 and a drawable 20 high give 85 - 10 = 75.
            transY = ((((fm.descent + y) + y) + fm.ascent) / 2) - (drawable.getBounds().bottom / 2);
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fmHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // With font top -40, bottom 10 and a drawable 60 high: top = 30 - 12 = 18 and bottom =
            // 30 + 12 = 42, so ascent becomes -42 and descent becomes 18.
            int top = (drHeight / 2) - (fmHeight / 4);
            int bottom = (drHeight / 2) + (fmHeight / 4);
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
