// Stand-in for the vendor badge drawable: a filled circle, with the count drawn when above zero.
package com.hihonor.android.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class HwEventBadge extends Drawable {
    private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public HwEventBadge(Context context) {
        bg.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setBadgeCount(int count) {
        this.count = count;
        invalidateSelf();
    }

    public void setBackgoundColor(int color) {
        bg.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, bg);
        if (count > 0) {
            text.setTextSize(r);
            canvas.drawText(count > 99 ? "99+" : String.valueOf(count), b.exactCenterX(), b.exactCenterY() + r / 3, text);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        bg.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bg.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
