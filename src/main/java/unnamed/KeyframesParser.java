/*
 * Reads the keyframes of one animated property from Lottie JSON. parseKeyframes walks the property
 * object, hands each value under the "k" key to KeyframeParser.parse, then calls linkKeyframes,
 * which fills in end frames and missing end values from the following keyframe.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public abstract class KeyframesParser {
    public static final JsonReader.Options VALUE_KEY = JsonReader.Options.of("k");

    public static ArrayList parseKeyframes(com.airbnb.lottie.parser.moshi.JsonReader jsonReader, AnimationContext animationContext, float scale, Converter converter, boolean multiDimensional) {
        ArrayList arrayList = new ArrayList();
        try {
        // A bare string here is an expression, which is not evaluated; the caller gets an empty
        // list and a warning on the animation context.
        if (jsonReader.peek() == JsonReader.Token.STRING) {
            animationContext.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // VALUE_KEY holds only "k", so index 0 means that key and any other name is skipped
            // with its value.
            if (jsonReader.selectName(VALUE_KEY) != 0) {
                jsonReader.skipValue();
            } else {
                if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    jsonReader.beginArray();
                    // An array whose first element is a number is read as one value, with the
                    // fifth argument false; otherwise each array element is read as its own
                    // keyframe with it true.
                    if (jsonReader.peek() == JsonReader.Token.NUMBER) {
                        arrayList.add(KeyframeParser.parse(jsonReader, animationContext, scale, converter, false, multiDimensional));
                    } else {
                        while (jsonReader.hasNext()) {
                            arrayList.add(KeyframeParser.parse(jsonReader, animationContext, scale, converter, true, multiDimensional));
                        }
                    }
                    jsonReader.endArray();
                } else {
                    arrayList.add(KeyframeParser.parse(jsonReader, animationContext, scale, converter, false, multiDimensional));
                }
            }
        }
        jsonReader.endObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        linkKeyframes(arrayList);
        return arrayList;
    }

    // Each keyframe ends where the next one starts; an incomplete last keyframe is dropped.
    public static void linkKeyframes(ArrayList arrayList) {
        int i;
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        int i2 = 0;
        while (true) {
            // i is recomputed as the last index each pass, so after the loop it points at the
            // final keyframe; for size 1 the loop exits at once.
            i = size - 1;
            if (i2 >= i) {
                break;
            }
            Keyframe keyframe = (Keyframe) arrayList.get(i2);
            i2++;
            Keyframe keyframe2 = (Keyframe) arrayList.get(i2);
            // Example: start frames 0, 10 and 20 give end frames 10 and 20 to the first two
            // keyframes; the last keeps its own.
            keyframe.endFrame = keyframe2.startFrame;
            if (keyframe.endValue == null) {
                Object startValue = keyframe2.startValue;
                if (startValue != null) {
                    keyframe.endValue = startValue;
                    if (keyframe instanceof CurvedPath) {
                        ((CurvedPath) keyframe).buildPath();
                    }
                }
            }
        }
        Keyframe keyframe3 = (Keyframe) arrayList.get(i);
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && arrayList.size() > 1) {
            arrayList.remove(keyframe3);
        }
    }
}
