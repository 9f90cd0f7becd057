/*
 * Turns any value into an OkHttp request body holding its String.valueOf text, typed as UTF-8
 * plain text, through one shared instance.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class PlainTextBodyConverter
        implements BodyConverter {

    public static final PlainTextBodyConverter INSTANCE = new PlainTextBodyConverter();

    public static final MediaType PLAIN_TEXT = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public final Object convert(Object value) {
        return RequestBody.create(PLAIN_TEXT, String.valueOf(value));
    }
}
