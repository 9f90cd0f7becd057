package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Reads Lottie JSON values. */
public final class JsonValueParser {
    /** A number, or the first number of an array (the rest of the array is skipped). */
    public static float parseFloat(JsonReader reader) {
        try {
            JsonReader.Token token = reader.peek();
            if (token == JsonReader.Token.NUMBER) {
                return (float) reader.nextDouble();
            }
            if (token != JsonReader.Token.BEGIN_ARRAY) {
                throw new IllegalArgumentException("Unknown value for token of type " + token);
            }
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
