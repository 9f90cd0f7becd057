/*
 * Forwards a click to a static WebViewActivity handler, passing the activity, the view given at
 * construction and the clicked view. action 0 picks handleClick, and any other value picks
 * handleAlternateClick.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.support.ui.WebViewActivity;

public final class WebViewClickListener3 implements View.OnClickListener {
    public final int action;
    public final WebViewActivity activity;
    public final View anchor;

    public WebViewClickListener3(WebViewActivity webViewActivity, View view, int i) {
        this.action = i;
        this.activity = webViewActivity;
        this.anchor = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WebViewActivity.handleClick(this.activity, this.anchor, view);
                return;
            default:
                WebViewActivity.handleAlternateClick(this.activity, this.anchor, view);
                return;
        }
    }
}
