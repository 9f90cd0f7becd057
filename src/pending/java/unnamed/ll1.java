package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader$Token;

import java.util.ArrayList;

public abstract class ll1 {
    public static final ConfigMonitor VALUE_KEY = ConfigMonitor.of("k");

    /**
     * A string where a value is expected counts as an expression: a warning is recorded and an
     * empty list is returned.
     */
    public static ArrayList parseKeyframes(com.airbnb.lottie.parser.moshi.JsonReader jsonReader, AnimationContext animationContext, float f, Converter converter, boolean z) {
        ArrayList arrayList = new ArrayList();
        if (jsonReader.E() == JsonReader$Token.STRING) {
            animationContext.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader.b();
        while (jsonReader.e()) {
            // Keys other than VALUE_KEY are skipped.
            if (jsonReader.I(VALUE_KEY) != 0) {
                jsonReader.N();
            } else {
                if (jsonReader.E() == JsonReader$Token.BEGIN_ARRAY) {
                    jsonReader.a();
                    // An array that starts with a number is read as one keyframe; otherwise each
                    // element is read as its own keyframe.
                    if (jsonReader.E() == JsonReader$Token.NUMBER) {
                        arrayList.add(kl1.b(jsonReader, animationContext, f, converter, false, z));
                    } else {
                        while (jsonReader.e()) {
                            arrayList.add(kl1.b(jsonReader, animationContext, f, converter, true, z));
                        }
                    }
                    jsonReader.c();
                } else {
                    arrayList.add(kl1.b(jsonReader, animationContext, f, converter, false, z));
                }
            }
        }
        jsonReader.d();
        linkKeyframes(arrayList);
        return arrayList;
    }

    // Each keyframe ends where the next one starts; an incomplete last keyframe is dropped.
    public static void linkKeyframes(ArrayList arrayList) {
        int i;
        int size = arrayList.size();
        int i2 = 0;
        while (true) {
            i = size - 1;
            if (i2 >= i) {
                break;
            }
            il1 keyframe = (il1) arrayList.get(i2);
            i2++;
            il1 keyframe2 = (il1) arrayList.get(i2);
            keyframe.h = keyframe2.g;
            // A missing end value is taken from the next keyframe's start value; a CurvedPath must
            // rebuild its path once the end value is set.
            if (keyframe.c == null) {
                Object startValue = keyframe2.b;
                if (startValue != null) {
                    keyframe.c = startValue;
                    if (keyframe instanceof CurvedPath) {
                        ((CurvedPath) keyframe).buildPath();
                    }
                }
            }
        }
        il1 keyframe3 = (il1) arrayList.get(i);
        // An incomplete last keyframe is kept when it is the only one.
        if ((keyframe3.b == null || keyframe3.c == null) && arrayList.size() > 1) {
            arrayList.remove(keyframe3);
        }
    }
}
