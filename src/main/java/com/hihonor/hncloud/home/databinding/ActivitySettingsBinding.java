/*
 * Holds the settings layout: a FrameLayout root and the HwRecyclerView found inside it. inflate
 * loads the layout with no parent and passes the root to bind. bind casts the root and looks up
 * rv_settings. getRoot returns the root passed to bind.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ActivitySettingsBinding implements ViewBinding {
    public final android.widget.FrameLayout rootLayout;
    public final com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView rvSettings;

    public ActivitySettingsBinding(android.widget.FrameLayout rootLayout, com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView rvSettings) {
        this.rootLayout = rootLayout;
        this.rvSettings = rvSettings;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // Inflated unattached with no parent, so attaching the root is left to the caller.
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    public static ActivitySettingsBinding bind(View root) {
        // rvSettings holds whatever findViewById returns, including null when the id is absent.
        return new ActivitySettingsBinding((android.widget.FrameLayout) root, root.findViewById(R.id.rv_settings));
    }
}
