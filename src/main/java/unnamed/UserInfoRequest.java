/*
 * Builds an account server call: the URL comes from the cached account's site and apiPath, the
 * posted text is requestBody, and the XML reply is flattened into a Bundle that maps each element
 * name to its text. parseAndSaveResponse has to run before getResponseBundle for the reply entries
 * to appear, and it turns the errorCode entry into both the error code and the result code.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Xml;

import com.hihonor.honorid.core.data.HonorAccount;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** An account server call: posts requestBody to the cached account's site + apiPath; reply elements go to the result bundle. */
public final class UserInfoRequest extends BaseRequest {
    public String apiPath;
    public Context appContext;
    public String accountId;
    public String requestBody;
    public boolean needAuth;
    private final Bundle response = new Bundle();

    @Override
    public String getUrl(Context context) {
        // The URL is built on the first call and reused after that, so changing apiPath later does
        // not change it.
        if (requestUrl == null) {
            HonorAccount account = RemoteConfigFetcher.getInstance(context).getAccountFromCache();
            domain = account == null ? null : account.r();
            requestUrl = "https://" + domain + "/AccountServer" + apiPath;
        }
        return requestUrl;
    }

    @Override
    public String getRequestName() {
        return apiPath;
    }

    @Override
    public String getRequestTag() {
        return "UserInfoRequest";
    }

    @Override
    public String getResponseBody() {
        // Returns the text to be posted, requestBody, not the reply.
        return requestBody;
    }

    @Override
    public void parseAndSaveResponse(String responseBody) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(responseBody));
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Text is stored under the most recent start tag, so in <a><b>1</b></a> b gets
                    // "1" and a gets nothing; a later element with the same name replaces the
                    // earlier value.
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null && !parser.isWhitespace()) {
                    response.putString(tag, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            LogX.e("UserInfoRequest", "parse response " + e.getClass().getSimpleName());
        }
        // A missing errorCode counts as 0; a value that is not a number throws
        // NumberFormatException. Entries read before a parse error still count.
        errorCode = Integer.parseInt(response.getString("errorCode", "0"));
        resultCode = errorCode;
    }

    @Override
    public void onFailure(Context context, int code) {
        LogX.i("UserInfoRequest", "onFailure " + code, true);
    }

    @Override
    public Bundle getResponseBundle() {
        Bundle bundle = getResultBundle();
        // The reply entries go on top of the base result bundle, so where the keys are the same,
        // the reply's value wins.
        bundle.putAll(response);
        return bundle;
    }
}
