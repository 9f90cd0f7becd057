/*
 * Watches page loads in the account web view. When a load reaches the configured redirect_uri, it
 * stops that load and turns the query into a handler message.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.honorid.lite.signin.SignInOptions;

/**
 * Account page client: a load of the redirect_uri ends the page. Its query goes to the handler:
 * error gives -1 (error, errorDescription), code gives 0 (code), neither gives 2.
 */
public class AuthWebViewClient extends WebViewClient {
    public SignInOptions config;
    public Handler handler;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String redirect = config.getParam("redirect_uri");
        // Returning false lets the web view load any other address itself.
        if (redirect == null || url == null || !url.startsWith(redirect)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        String error = uri.getQueryParameter("error");
        String code = uri.getQueryParameter("code");
        if (error != null) {
            msg.what = -1;
            int err;
            try {
                err = Integer.parseInt(error);
            } catch (NumberFormatException e) {
                // A non-numeric error, such as error=denied, is sent as -100.
                err = -100;
            }
            bundle.putInt("error", err);
            bundle.putString("errorDescription", uri.getQueryParameter("error_description"));
        } else {
            // When both error and code are present, the error branch above wins.
            msg.what = code != null ? 0 : 2;
            bundle.putString("code", code);
        }
        handler.sendMessage(msg);
        // Returning true stops the web view from loading the redirect address.
        return true;
    }
}
