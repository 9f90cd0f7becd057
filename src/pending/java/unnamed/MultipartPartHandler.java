/*
 * Adds a value to a request's multipart body as a multipart part, ignoring null. Any other type
 * fails the cast.
 */
package unnamed;

import okhttp3.MultipartBody;

public final class MultipartPartHandler extends ActiveDialogReport {
    public static final MultipartPartHandler INSTANCE = new MultipartPartHandler();

    @Override
    public void addPart(RequestBuilder receiver, Object value) {
        MultipartBody.Part part = (MultipartBody.Part) value;
        if (part != null) {
            receiver.multipartBuilder.addPart(part);
        }
    }
}
