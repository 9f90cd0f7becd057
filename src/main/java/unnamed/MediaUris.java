package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.QuotedPrintableCodec;

import java.io.UnsupportedEncodingException;

/**
 * Media store content URIs, the account library's API event log, the analytics builder's value
 * checks and the calendar parser's quoted-printable text.
 */
public abstract class MediaUris {
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isMediaUri(Uri uri) {
        return isMediaStoreUri(uri);
    }

    /** One account API step (stage) of transaction transId: its result code and message. */
    public static void reportEvent(Context context, Bundle bundle, int apiCode, int resultCode, String message,
            String packageName, String transId, String stage) {
        ShareCloudTools.logInfo("ApiEvent", stage + " api " + apiCode + " result " + resultCode + ": " + message
                + ", package " + packageName + ", transId " + transId);
    }

    public static void reportLoginResult(Context context, Bundle bundle, int apiCode, int resultCode, String message,
            String packageName, String transId, String stage) {
        reportEvent(context, bundle, apiCode, resultCode, message, packageName, transId, stage);
    }

    public static String getOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /** Whether value (named name) fits in maxLength characters. */
    public static boolean checkLength(int maxLength, String name, String value) {
        return value == null || value.length() <= maxLength;
    }

    /** Quoted-printable bytes decoded as text of charset. */
    public static String appendTempSuffix(String charset, byte[] data) throws UnsupportedEncodingException {
        try {
            return new String(QuotedPrintableCodec.decodeQuotedPrintable(data), charset);
        } catch (DecoderException e) {
            return new String(data, charset);
        }
    }
}
