/*
 * Keeps the about screen's scroll-view root and version text as fields set by the public
 * constructor; getRoot returns rootView.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ActivityAboutBinding implements ViewBinding {
    public final HwScrollView rootView;
    public final HwScrollView scrollView;
    public final HwTextView tvVersion;

    /**
     * Stores the views as given, with no lookup or null check.
     */
    public ActivityAboutBinding(HwScrollView rootView, HwScrollView scrollView, HwTextView tvVersion) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.tvVersion = tvVersion;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
