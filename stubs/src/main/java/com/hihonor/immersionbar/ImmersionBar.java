// Stand-in for the Honor immersion bar library's ImmersionBar (served by no registry): colours, hides and
// fits the activity's system bars through the platform window APIs.
package com.hihonor.immersionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ImmersionBar {
    private final Activity activity;
    private final WindowInsetsControllerCompat controller;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        return statusBarColorInt(activity.getColor(colorRes));
    }

    public ImmersionBar statusBarColorInt(int color) {
        activity.getWindow().setStatusBarColor(color);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        return statusBarColorInt(Color.TRANSPARENT);
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        activity.getWindow().setNavigationBarColor(activity.getColor(colorRes));
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        controller.setAppearanceLightStatusBars(dark);
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean dark) {
        controller.setAppearanceLightNavigationBars(dark);
        return this;
    }

    public ImmersionBar autoDarkModeEnable(boolean enable) {
        boolean night = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        return enable ? statusBarDarkFont(!night).navigationBarDarkIcon(!night) : this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        int status = WindowInsetsCompat.Type.statusBars();
        int nav = WindowInsetsCompat.Type.navigationBars();
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR: controller.hide(status); controller.show(nav); break;
            case FLAG_HIDE_NAVIGATION_BAR: controller.hide(nav); controller.show(status); break;
            case FLAG_HIDE_BAR: controller.hide(status | nav); break;
            default: controller.show(status | nav);
        }
        return this;
    }

    public ImmersionBar fullScreen(boolean full) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), !full);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
        }
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        if (enable) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    public ImmersionBar supportActionBar(boolean support) {
        return this;
    }

    public void init() {
        activity.getWindow().getDecorView().requestApplyInsets();
    }
}
