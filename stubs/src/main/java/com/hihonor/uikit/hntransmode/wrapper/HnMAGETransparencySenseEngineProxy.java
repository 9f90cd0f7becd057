// Stand-in for the Honor UI kit's MAGE transparency engine proxy: draws the highlight stroke with a
// plain gradient Paint; inner shadows need the device engine and are not drawn (UI kit served by no registry).
package com.hihonor.uikit.hntransmode.wrapper;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.ArrayList;

public class HnMAGETransparencySenseEngineProxy {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HnMAGETransparencySenseEngineProxy() {
        paint.setStyle(Paint.Style.STROKE);
    }

    public static class HnMAGEInnerShadowParameter {
        public float[] gradientStart;
        public float[] gradientEnd;
    }

    public void configInnerShadows(ArrayList<HnMAGEInnerShadowParameter> shadows) {
    }

    public void configHighLightStroke(int width, float angleInDeg, Rect rect, long[] colors, float[] positions) {
        paint.setStrokeWidth(width);
        if (colors == null || colors.length < 2) {
            paint.setShader(null);
            return;
        }
        double rad = Math.toRadians(angleInDeg);
        float cx = rect.exactCenterX();
        float cy = rect.exactCenterY();
        float dx = (float) Math.cos(rad) * rect.width() / 2f;
        float dy = (float) Math.sin(rad) * rect.height() / 2f;
        paint.setShader(new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, argb(colors), positions,
                Shader.TileMode.CLAMP));
    }

    public void configHighLightStroke(int width, int rotationInDeg, float centerX, float centerY, long[] colors,
            float[] positions) {
        paint.setStrokeWidth(width);
        if (colors == null || colors.length < 2) {
            paint.setShader(null);
            return;
        }
        SweepGradient sweep = new SweepGradient(centerX, centerY, argb(colors), positions);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setRotate(rotationInDeg, centerX, centerY);
        sweep.setLocalMatrix(m);
        paint.setShader(sweep);
    }

    /** The colors come as 32-bit ARGB values held in longs. */
    private static int[] argb(long[] colors) {
        int[] out = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            out[i] = (int) colors[i];
        }
        return out;
    }

    public void configHighLightStrokeBlendMode(BlendMode mode) {
        paint.setBlendMode(mode);
    }

    public void drawInnerShadows(Canvas canvas, Rect rect, Path path) {
    }

    public void drawHighLightStroke(Canvas canvas, Path path) {
        if (canvas != null && path != null && paint.getStrokeWidth() > 0) {
            canvas.drawPath(path, paint);
        }
    }
}
