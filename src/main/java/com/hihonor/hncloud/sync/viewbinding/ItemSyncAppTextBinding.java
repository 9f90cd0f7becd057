/*
 * Holds a sync app row whose right side is a text rather than a switch. The caller supplies every
 * view, and getRoot returns the row view.
 */
package com.hihonor.hncloud.sync.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A sync app row with its on/off text (layout hwlistpattern_twolines_img_40_with_right_element_ex).
 */
public final class ItemSyncAppTextBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    /**
     * The right-hand text of the row; there is no toggle in this variant, so the on/off state
     * appears only as this text.
     */
    public final TextView statusText;

    public ItemSyncAppTextBinding(View rootView, ImageView icon, TextView title, TextView summary,
            TextView statusText) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
