/*
 * Binds a loading layout rooted at a LinearLayout. bind requires the dialog content text and the
 * progress bar to exist below the root, and otherwise throws NullPointerException naming the
 * missing ID. Only the root is kept.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class LayoutPageLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayoutPageLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPageLoadingBinding bind(@NonNull View rootView) {
        int viewId;

        // The dialog content is checked before the root is cast, so a missing text fails with
        // NullPointerException even when the root has the wrong type.
        final HwTextView dialogContent = ViewBindings.findChildViewById(rootView, R.id.dialog_content);
        if (dialogContent == null) {
            final String name = rootView.getResources().getResourceName(R.id.dialog_content);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        final LinearLayout layout = (LinearLayout) rootView;
        viewId = R.id.ota_progressbar;
        final HwProgressBar otaProgressbar = ViewBindings.findChildViewById(rootView, viewId);
        if (otaProgressbar == null) {
            final String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Neither child found above is stored; the checks only confirm the layout's shape.
        return new LayoutPageLoadingBinding(layout);
    }
}
