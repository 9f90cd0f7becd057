/*
 * Holds a sync app row's icon, title, summary and switch, all passed in by the caller, and returns
 * the row view as its root.
 */
package com.hihonor.hncloud.sync.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

/**
 * A sync app row with a switch (layout hwlistpattern_left_img_40_with_right_switch).
 */
public final class ItemSyncAppSwitchBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    public final HwSwitch switchButton;

    public ItemSyncAppSwitchBinding(View rootView, ImageView icon, TextView title, TextView summary,
            HwSwitch switchButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.switchButton = switchButton;
    }

    @Override
    public View getRoot() {
        // Returns the row view given to the constructor; it is typed as a plain View, so any
        // container class can serve as the row.
        return rootView;
    }
}
