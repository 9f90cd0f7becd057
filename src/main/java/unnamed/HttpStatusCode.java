package unnamed;

import android.util.SparseIntArray;

/** Server error codes that ResponseHandler reports under another code; the client knows no such pair, so it starts empty. */
public final class HttpStatusCode {
    public static final SparseIntArray errorCodeMap = new SparseIntArray();
}
