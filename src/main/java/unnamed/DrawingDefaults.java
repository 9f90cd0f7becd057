/*
 * Shared constants used as defaults or keys: reusable PointF objects, boxed Float values from 0 to
 * 18, a ScaleXY, a ColorFilter, an empty Integer array, the default Typeface, a 1x1 bitmap, a Path
 * and the string dynamic_text. Interface fields are implicitly public static final, so every user
 * shares the same objects. The PointF, ScaleXY and Path instances are mutable, so a change made
 * through any one caller is seen by all.
 */
package unnamed;

import com.airbnb.lottie.value.ScaleXY;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DrawingDefaults {

    PointF startPoint = new PointF();
    PointF endPoint = new PointF();
    Float largeFontSizeValue = 15.0f;
    Float mediumFontSizeValue = 16.0f;
    Float smallFontSizeValue = 17.0f;
    PointF controlPoint = new PointF();
    PointF anchorPoint = new PointF();
    Float zeroValue = 0.0f;
    PointF origin = new PointF();
    ScaleXY helperInstance = new ScaleXY();
    Float unitValue = 1.0f;
    /**
     * defaultMinValue and minBound hold the same boxed zero as zeroValue, so even a reference
     * comparison between them succeeds.
     */
    Float defaultMinValue = zeroValue;
    Float minBound = defaultMinValue;
    Float twoValue = 2.0f;
    Float threeValue = 3.0f;
    Float fourValue = 4.0f;
    Float fiveValue = 5.0f;
    Float sixValue = 6.0f;
    Float sevenValue = 7.0f;
    Float eightValue = 8.0f;
    Float nineValue = 9.0f;
    Float tenValue = 10.0f;
    Float elevenValue = 11.0f;
    Float twelveValue = 12.0f;
    Float twelvePointOneValue = 12.1f;
    Float thirteenValue = 13.0f;
    Float fourteenValue = 14.0f;
    /**
     * These alias the Value constants above: largeFontSize is 15, mediumFontSize is 16 and
     * smallFontSize is 17.
     */
    Float largeFontSize = largeFontSizeValue;
    Float mediumFontSize = mediumFontSizeValue;
    Float smallFontSize = smallFontSizeValue;
    Float eighteenValue = 18.0f;
    ColorFilter colorFilter = new ColorFilter();
    Integer[] emptyIntegerArray = new Integer[] {};
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * ALPHA_8 stores one alpha byte per pixel, so this bitmap is a single byte of pixel data.
     */
    Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    String dynamicTextKey = initDynamicTextKey();

    static String initDynamicTextKey() {
        return "dynamic_text";
    }

    Path clipPath = new Path();
}
