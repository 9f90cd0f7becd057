/*
 * Sets a WebActivity's title text and close-icon visibility, copies four integers into the
 * activity's color fields and then has the activity apply those colors.
 */
package com.hihonor.hm.h5.container;

public final class TitleUpdateRunnable implements Runnable {
    public final WebActivity activity;
    public final String title;
    public final int progressBarHeight;
    public final int titleHeight;
    public final int statusBarHeight;
    public final int navBarHeight;

    public TitleUpdateRunnable(WebActivity webActivity, String str, int i, int i2, int i3, int i4) {
        this.activity = webActivity;
        this.title = str;
        this.progressBarHeight = i;
        this.titleHeight = i2;
        this.statusBarHeight = i3;
        this.navBarHeight = i4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebActivity webActivity = this.activity;
        TitleView titleView = webActivity.titleView;
        boolean z = webActivity.config.showCloseIcon;
        titleView.setTitleAndCloseVisible(this.title, z);
        // The four constructor ints go, in order, into titleColor, backgroundColor,
        // darkModeTextColor and darkModeBackgroundColor. applyTitleColors must run only after all
        // four are assigned.
        webActivity.titleColor = this.progressBarHeight;
        webActivity.backgroundColor = this.titleHeight;
        webActivity.darkModeTextColor = this.statusBarHeight;
        webActivity.darkModeBackgroundColor = this.navBarHeight;
        webActivity.applyTitleColors();
    }
}
