package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one keyframe: t start frame, s and e values, o and i bezier handles of the easing (per
 * axis when multiDimensional and the axes differ), h hold, to and ti path tangents.
 */
public final class KeyframeParser {
    static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    static final JsonReader.Options XY = JsonReader.Options.of("x", "y");
    static final Interpolator LINEAR = new LinearInterpolator();

    /** A value that is not animated becomes one static keyframe. */
    public static Keyframe parse(JsonReader r, AnimationContext c, float scale, Converter converter, boolean animated, boolean multiDimensional) throws IOException {
        if (!animated) return new Keyframe(converter.parse(r, scale));
        float t = 0f;
        Object s = null, e = null;
        PointF[] o = null, i = null;
        PointF to = null, ti = null;
        boolean hold = false;
        r.beginObject();
        while (r.hasNext()) {
            switch (r.selectName(NAMES)) {
                case 0: t = (float) r.nextDouble(); break;
                case 1: s = converter.parse(r, scale); break;
                case 2: e = converter.parse(r, scale); break;
                case 3: o = handle(r); break;
                case 4: i = handle(r); break;
                case 5: hold = r.nextInt() == 1; break;
                case 6: to = point(r, scale); break;
                case 7: ti = point(r, scale); break;
                default: r.skipValue();
            }
        }
        r.endObject();
        Keyframe keyframe;
        if (hold || o == null || i == null) {
            keyframe = new Keyframe(c, s, hold ? s : e, LINEAR, t, null);
        } else if (multiDimensional && !(o[0].equals(o[1]) && i[0].equals(i[1]))) {
            keyframe = new Keyframe(c, s, e, curve(o[0], i[0]), curve(o[1], i[1]), t);
        } else {
            keyframe = new Keyframe(c, s, e, curve(o[0], i[0]), t, null);
        }
        keyframe.pathStartPoint = to;
        keyframe.pathEndPoint = ti;
        return keyframe;
    }

    /** A bezier easing from (0,0) to (1,1); handles are held within 0..1 on x, else linear. */
    static Interpolator curve(PointF p1, PointF p2) {
        try {
            return new PathInterpolator(PathGeometry.clamp(p1.x, 0f, 1f), p1.y, PathGeometry.clamp(p2.x, 0f, 1f), p2.y);
        } catch (RuntimeException ex) {
            return LINEAR;
        }
    }

    /** {"x": .., "y": ..}, each a number or one number per axis; gives the handle of each axis. */
    static PointF[] handle(JsonReader r) throws IOException {
        PointF a = new PointF(), b = new PointF();
        r.beginObject();
        while (r.hasNext()) {
            int n = r.selectName(XY);
            if (n < 0) {
                r.skipValue();
                continue;
            }
            float v, w;
            if (r.peek() != JsonReader.Token.BEGIN_ARRAY) {
                v = w = (float) r.nextDouble();
            } else {
                r.beginArray();
                v = (float) r.nextDouble();
                w = r.hasNext() ? (float) r.nextDouble() : v;
                while (r.hasNext()) r.skipValue();
                r.endArray();
            }
            if (n == 0) { a.x = v; b.x = w; } else { a.y = v; b.y = w; }
        }
        r.endObject();
        return new PointF[]{a, b};
    }

    static PointF point(JsonReader r, float scale) throws IOException {
        r.beginArray();
        float x = (float) r.nextDouble(), y = (float) r.nextDouble();
        while (r.hasNext()) r.skipValue();
        r.endArray();
        return new PointF(x * scale, y * scale);
    }
}
