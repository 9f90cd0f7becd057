/*
 * Serializes a request value to JSON with Gson's writer and the adapter for its type into an
 * in-memory okio Buffer, then wraps the bytes as an OkHttp body with the JSON UTF-8 media type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/** Writes a request value as a JSON body through the Gson adapter for its type. */
public final class GsonRequestConverter implements BodyConverter {
    public static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonRequestConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) {
        Buffer buffer = new Buffer();
        try {
            JsonWriter writer = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8));
            adapter.write(writer, value);
            // Closing flushes the OutputStreamWriter into the buffer; without it, buffered
            // characters could be missing from the body.
            writer.close();
        } catch (IOException e) {
            // convert declares no checked exception, so a write failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
        // readByteString drains the buffer into an immutable ByteString that the body holds.
        return RequestBody.create(JSON, buffer.readByteString());
    }
}
