package unnamed;

import android.webkit.WebView;

import com.hihonor.honorid.lite.activity.SignInActivity;

/** Sign-in page client: also checks each finished page for an error result (SignInPageCheckRunnable). */
public final class SignInWebClient extends AuthWebViewClient {
    public SignInActivity activity;

    @Override
    public void onPageFinished(WebView view, String url) {
        new Thread(new SignInPageCheckRunnable(this, url)).start();
        super.onPageFinished(view, url);
    }
}
