/*
 * Shows or hides a WebActivity's title bar, records the choice in the activity's config and then
 * has the activity reapply its system bars.
 */
package com.hihonor.hm.h5.container;

import android.view.View;

public final class TitleBarVisibilityRunnable implements Runnable {
    public final WebActivity activity;
    public final boolean visible;

    public TitleBarVisibilityRunnable(WebActivity webActivity, boolean z) {
        this.activity = webActivity;
        this.visible = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.activity.titleView;
        boolean z = this.visible;
        // VISIBLE (0) when shown and GONE (8) when hidden, so a hidden bar also gives up its
        // layout space.
        view.setVisibility(z ? 0 : 8);
        this.activity.config.showTitleView = z;
        this.activity.setupSystemBars();
    }
}
