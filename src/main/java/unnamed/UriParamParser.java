/*
 * Copies a URI's query parameters into one static Bundle and sets the analytics source and channel
 * fields from it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * uri解析工具类。
 * */
public abstract class UriParamParser {
    public static final Bundle params = new Bundle();

    public static void parseUri(Uri uri) {
        // Cleared on every call so parameters from a previous URI never remain. If parsing throws,
        // the bundle may hold only part of the new values.
        params.clear();
        try {
            uri.getQueryParameterNames().forEach(name -> params.putString(name, uri.getQueryParameter(name)));
            // A missing parameter sets the field to the empty string rather than null.
            HiAnalyticsUtil.srcChannel = params.getString("srcChannel", "");
            HiAnalyticsUtil.channelId = params.getString("channelId", "");
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(UriParamParser.class.getSimpleName(), "解析uri失败", e);
            ShareCloudTools.logDebug(UriParamParser.class.getSimpleName(), "解析uri失败" + uri);
        }
    }


}
