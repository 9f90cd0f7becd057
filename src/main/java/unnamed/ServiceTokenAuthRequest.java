/*
 * Builds the XML body of a service-token authentication from the user name, token, device id,
 * device type and site id, then parses the XML reply into a Bundle. After parsing, errorCode and
 * resultCode hold the reply's error code, uid holds userID, and homeZone is stored as an int.
 * getResponseBundle merges these values over the base result bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Authenticates the cached account's service token to open a session; the reply carries the
 * user id (its session cookie is kept per uid), site domain and home zone.
 */
public final class ServiceTokenAuthRequest extends BaseRequest {
    public final String userName;
    public final String serviceToken;
    public final String deviceId;
    public final String deviceType;
    public final Context context;
    public String uid;
    public boolean refreshSessionOnFail;
    public boolean updateAccountOnSuccess;
    private final Bundle response = new Bundle();

    public ServiceTokenAuthRequest(String userName, String serviceToken, String deviceId, Context context, int siteId, String deviceType) {
        this.userName = userName;
        this.serviceToken = serviceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.context = context;
        // Sets the inherited siteId that the request body embeds.
        setSiteId(context, siteId);
    }

    @Override
    public String getRequestTag() {
        return "ServiceTokenAuthRequest";
    }

    @Override
    public String getResponseBody() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ServiceTokenAuthReq><userName>" + userName + "</userName><serviceToken>"
                + serviceToken + "</serviceToken><deviceId>" + deviceId + "</deviceId><deviceType>" + deviceType
                + "</deviceType><siteId>" + siteId + "</siteId></ServiceTokenAuthReq>";
    }

    // Every text element of the reply is kept under its tag name; errorCode, homeZone and userID are read from them.
    @Override
    public void parseAndSaveResponse(String responseBody) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(responseBody));
            // Holds the name of the latest start tag. Text is filed under that name, so in
            // "<a><b>x</b>y</a>" both x and y go to b, and y replaces x.
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null && !parser.isWhitespace()) {
                    // A repeated tag keeps only its last text.
                    response.putString(tag, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps whatever was read so far; the defaults below fill in the missing
            // fields.
            LogX.e("ServiceTokenAuthRequest", "parse response " + e.getClass().getSimpleName());
        }
        // A reply without errorCode counts as 0.
        errorCode = Integer.parseInt(response.getString("errorCode", "0"));
        resultCode = errorCode;
        uid = response.getString("userID");
        // Replaces the string under homeZone with its int value, or 0 when it is absent; for
        // example, text "2" becomes int 2.
        response.putInt("homeZone", Integer.parseInt(response.getString("homeZone", "0")));
    }

    @Override
    public void onFailure(Context context, int code) {
        LogX.i("ServiceTokenAuthRequest", "onFailure " + code, true);
    }

    @Override
    public Bundle getResponseBundle() {
        Bundle bundle = getResultBundle();
        // Reply values overwrite any key of the same name in the result bundle.
        bundle.putAll(response);
        return bundle;
    }
}
