/*
 * Two inset callbacks: the AndroidX one pads the given view's bottom by the navigation-bar inset,
 * and the platform one pads activity.topBar on the left by the system-window left inset, in
 * landscape only. Both return the insets they received unchanged.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.hihonor.hncloud.activity.MarketingWebViewActivity;
import com.hihonor.hncloud.activity.ShortcutGuideActivity;

/**
 * Pads the marketing page's top bar by the left system inset in landscape (kind 2); kind 0 keeps
 * the shortcut guide's sheet above the navigation bar.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener {
    public final MarketingWebViewActivity activity;
    public final int kind;

    public WindowInsetsListener(MarketingWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The guide argument is not kept; this listener gets a null activity and kind 0.
     */
    public WindowInsetsListener(ShortcutGuideActivity guide) {
        this(null, 0);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        return insets;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        boolean land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Portrait writes 0, which clears any left padding left over from landscape after a
        // rotation; the other three sides are always zeroed.
        activity.topBar.setPadding(land ? insets.getSystemWindowInsetLeft() : 0, 0, 0, 0);
        return insets;
    }
}
