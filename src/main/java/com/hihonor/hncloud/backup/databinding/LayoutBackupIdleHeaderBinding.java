/*
 * Holds two card layouts passed to the constructor: the root returned by getRoot and a separate
 * cardLayout field. There is no bind method here, so callers must supply both views directly.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;

public final class LayoutBackupIdleHeaderBinding implements ViewBinding {
    @NonNull
    public final HnListCardLayout rootView;

    @NonNull
    public final HnListCardLayout cardLayout;

    public LayoutBackupIdleHeaderBinding(@NonNull HnListCardLayout rootView,
            @NonNull HnListCardLayout cardLayout) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
