package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** Reads one animation value from the JSON reader, scaling lengths by scale. */
public interface Converter {
    Object parse(JsonReader reader, float scale);
}
