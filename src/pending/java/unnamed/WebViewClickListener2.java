/*
 * Click listener that routes each click to one of two static WebViewActivity entry points. The
 * route depends on the argType fixed at construction, and the activity, URL and clicked view are
 * passed along.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.support.ui.WebViewActivity;

public final class WebViewClickListener2 implements View.OnClickListener {
    public final int argType;
    public final WebViewActivity target;
    public final String url;

    public WebViewClickListener2(final WebViewActivity target, final String url, final int argType) {
        this.argType = argType;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void onClick(final View v) {
        // Only argType 0 takes the first route; every other value, negative ones included, takes
        // the second.
        switch (this.argType) {
            case 0:
                WebViewActivity.f(this.target, this.url, v);
                return;
            default:
                WebViewActivity.d(this.target, this.url, v);
        }
    }
}
