/*
 * WebView client for the account sign-in page. It logs navigation, turns load errors into a
 * message for the result handler, and on page finish starts a background thread that runs
 * ListenerRunnable with the URL. config and handler are public fields with no constructor, so both
 * must be set before the WebView loads. The navigation and page-finish callbacks dereference
 * config, and the error callback dereferences handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.honorid.lite.activity.OpenAccountActivity;
import com.hihonor.honorid.lite.signin.SignInOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName：OpenAccountWebViewClient
 */
public final class OpenAccountWebViewClient extends WebViewClient {
    private static final String TAG = "OpenAccountWebViewClient";
    public SignInOptions config;
    public OpenAccountActivity.ResultHandler handler;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String msg = "shouldOverrideUrlLoading url = " + url + " configuration url = "
            + config.getAuthorizeUrl();
        ActivityUtils2.printInfoLog(TAG, msg, true);
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
        ActivityUtils2.reportWarning(TAG, "errorCode=" + errorCode + " description=" + description,
            true);
        ActivityUtils2.reportWarning(TAG, "failingUrl=" + failingUrl, true);

        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        // Every error message carries what = -1, and the attached bundle is filled below before it
        // is sent.
        msg.what = -1;
        msg.setData(bundle);

        // Codes whose decimal text starts with 4 or 5 are stored as a string, e.g. 404 becomes
        // "404". Any other code, such as -2, whose text starts with "-", is instead read from the
        // description as JSON, and there errorCode is stored as an int.
        if (String.valueOf(errorCode).startsWith("4") || String.valueOf(errorCode).startsWith("5")) {
            bundle.putString("errorCode", String.valueOf(errorCode));
        } else {
            try {
                // The description must be JSON with a numeric-string sub_error and an
                // error_description, e.g. {"sub_error":"31","error_description":"x"} yields
                // errorCode 31 and errorDescription "x".
                JSONObject object = new JSONObject(description);
                bundle.putInt("errorCode", Integer.parseInt(object.getString("sub_error")));
                bundle.putString("errorDescription", object.getString("error_description"));
            } catch (JSONException | NumberFormatException e) {
                ActivityUtils2.reportErrorLog(TAG, e.getMessage());
                bundle.putInt("errorCode", -100);
            }
        }

        handler.sendMessage(msg);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        String msg = "onPageFinished url = " + url + " configuration url = "
            + config.getAuthorizeUrl();
        ActivityUtils2.printInfoLog(TAG, msg, true);
        // A new thread is started for each finished page, so the ListenerRunnable work stays off
        // the UI thread.
        Thread thread = new Thread(new ListenerRunnable(this, url));
        thread.start();
        super.onPageFinished(webView, url);
    }


}
