/*
 * Subclasses supply the tag, body, response parsing and failure handling. By default XML and URL
 * responses both go to parseAndSaveResponse, and the request content is the body. After a
 * response, the status and code fields are packed into a Bundle for the caller. ResponseThread
 * builds a Handler on its own looper so responses reach a callback there.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One account server request: where it goes and its body, and what came back (HTTP status,
 * business codes, per-attempt details for the operation log).
 */
public abstract class BaseRequest {
    public enum ResponseType { XMLType, URLType, FileType }

    public ResponseType responseType = ResponseType.XMLType;
    public int tryTimes = 3;
    public int authType;
    public int statusCode;
    /**
     * These codes start at -1, so a bundle built before a response sets them carries -1.
     */
    public int resultCode = -1;
    public int errorCode = -1;
    public int innerErrorCode = -1;
    public String errorMessage;
    public String requestUrl;
    public String domain;
    public int siteId;
    public String reqTime;
    public String rspTime;
    public boolean uidVerifyPwdFlag;
    public final ArrayList<String> opDetailList = new ArrayList<>();

    public abstract String getRequestTag();

    public abstract String getResponseBody();

    public abstract void parseAndSaveResponse(String responseBody);

    public abstract void onFailure(Context context, int code);

    public String getUrl(Context context) {
        return requestUrl;
    }

    public String getRequestName() {
        // Only the path of the URL is kept: a URL with path /a/b and query x=1 gives /a/b. A
        // malformed URL makes URI.create throw IllegalArgumentException.
        return requestUrl == null ? "" : URI.create(requestUrl).getPath();
    }

    public String getRequestContent() throws IOException {
        // A null body becomes an empty string. getResponseBody is called twice here, so the
        // subclass computes it twice.
        return getResponseBody() == null ? "" : getResponseBody();
    }

    public String getUrlEncodedContent() throws IOException {
        return getRequestContent();
    }

    public void parseXmlResponse(String content) throws XmlPullParserException, IOException {
        parseAndSaveResponse(content);
    }

    public void parseUrlResponse(String content) throws IOException {
        parseAndSaveResponse(content);
    }

    // One operation log detail per attempt: attempt number, status code and message.
    public void setResponseStatus(int errorTimes, int code, String message) {
        // errorMessage keeps only the latest attempt, while opDetailList keeps every attempt;
        // attempt 2 with code 500 and message timeout adds 2:500:timeout.
        errorMessage = message;
        opDetailList.add(errorTimes + ":" + code + ":" + message);
    }

    public void setSiteId(Context context, int siteId) {
        this.siteId = siteId;
    }

    public Bundle getResultBundle() {
        Bundle bundle = new Bundle();
        // The HTTP status goes out under the key responseCode, not statusCode.
        bundle.putInt("responseCode", statusCode);
        bundle.putInt("resultCode", resultCode);
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorDesc", errorMessage);
        return bundle;
    }

    public Bundle getResponseBundle() {
        return getResultBundle();
    }

    /** Thread whose looper delivers a request's response to the given callback. */
    public static class ResponseThread extends HandlerThread {
        private final Handler.Callback callback;

        public ResponseThread(String name, Handler.Callback callback) {
            super(name);
            this.callback = callback;
        }

        public Handler createHandler() {
            // HandlerThread.getLooper returns null until the thread is started, so start() must be
            // called before createHandler.
            return new Handler(getLooper(), callback);
        }
    }
}
