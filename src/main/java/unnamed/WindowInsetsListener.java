package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowInsets;

import com.hihonor.hncloud.activity.MarketingWebViewActivity;

/** Pads the marketing page's top bar by the left system inset in landscape (kind 2). */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final MarketingWebViewActivity activity;
    public final int kind;

    public WindowInsetsListener(MarketingWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        boolean land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.topBar.setPadding(land ? insets.getSystemWindowInsetLeft() : 0, 0, 0, 0);
        return insets;
    }
}
