/*
 * Wraps an inflated error card and gives typed access to the card and its tip text. bind casts the
 * given view to the card type and looks up the tip text below it by ID. If the tip text is
 * missing, bind throws NullPointerException naming that ID. getRoot hands back the card.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding for the backup error card; the root card also serves as errorCardLayout.
 */
public final class LayoutBackupErrorBinding implements ViewBinding {
    @NonNull
    public final HnListCardLayout rootView;

    @NonNull public final HnListCardLayout errorCardLayout;

    @NonNull public final HwTextView errorTipText;

    public LayoutBackupErrorBinding(@NonNull HnListCardLayout rootView,
            @NonNull HnListCardLayout errorCardLayout,
            @NonNull HwTextView errorTipText) {
        this.rootView = rootView;
        this.errorCardLayout = errorCardLayout;
        this.errorTipText = errorTipText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutBackupErrorBinding bind(@NonNull View rootView) {
        int viewId;

        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // first.
        final HnListCardLayout hnListCardLayout = (HnListCardLayout) rootView;
        viewId = R.id.tv_backup_tip;
        final HwTextView tipText = ViewBindings.findChildViewById(rootView, viewId);
        if (tipText == null) {
            // getResourceName turns the numeric ID into its resource name for the message.
            final String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The same root view is passed twice, so rootView and errorCardLayout always refer to one
        // object.
        return new LayoutBackupErrorBinding(hnListCardLayout, hnListCardLayout, tipText);
    }
}
