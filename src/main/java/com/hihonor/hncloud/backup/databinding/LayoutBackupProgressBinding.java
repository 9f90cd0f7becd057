/*
 * Binds an inflated backup progress layout whose root is a LinearLayoutCompat. bind checks, one
 * after another, that ten child views exist under the root, and throws NullPointerException with
 * the resource name of the first missing ID. The views it finds are not stored: the binding keeps
 * only the root, which getRoot returns. The root is cast only after every check has passed.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.widget.CloudTextSwitcher;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class LayoutBackupProgressBinding implements ViewBinding {
    /**
     * This is the only view the binding keeps, and it must be the LinearLayoutCompat at the top of
     * the layout.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    public LayoutBackupProgressBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return this.rootView; }

    @NonNull
    public static LayoutBackupProgressBinding bind(@NonNull View rootView) {
        // viewId is reused for each lookup so the failure branch can name whichever ID was not
        // found.
        int viewId;
        viewId = R.id.fl_progressbar;
        // The checks run in a fixed order and the first missing view aborts the bind. A layout
        // lacking both the progress frame and the error animation therefore reports only the
        // progress frame.
        final FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, viewId);
        if (flProgressbar == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        viewId = R.id.iv_error;
        // findChildViewById is generic, so a view with this ID but another type fails with
        // ClassCastException at this assignment, not at the null check.
        final LottieAnimationView ivError = ViewBindings.findChildViewById(rootView, viewId);
        if (ivError == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        viewId = R.id.iv_success;
        final LottieAnimationView ivSuccess = ViewBindings.findChildViewById(rootView, viewId);
        if (ivSuccess == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        viewId = R.id.processText;
        final HwTextView processText = ViewBindings.findChildViewById(rootView, viewId);
        if (processText == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        viewId = R.id.progressbar_round;
        final HwImageView progressbarRound = ViewBindings.findChildViewById(rootView, viewId);
        if (progressbarRound == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // This lookup passes the ID directly instead of through viewId, so its failure branch
        // repeats R.id.text_group_layout and must stay in step with the lookup.
        final LinearLayoutCompat textGroupLayout =
                ViewBindings.findChildViewById(rootView, R.id.text_group_layout);
        if (textGroupLayout == null) {
            final String resourceName =
                    rootView.getResources().getResourceName(R.id.text_group_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        viewId = R.id.ts_backup_running_desc;
        // The layout must use CloudTextSwitcher, or a subclass of it, at this ID.
        final CloudTextSwitcher tsBackupRunningDesc = ViewBindings.findChildViewById(rootView, viewId);
        if (tsBackupRunningDesc == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        viewId = R.id.tv_backup_data;
        final HwTextView tvBackupData = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBackupData == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        viewId = R.id.tv_backup_desc;
        final HwTextView tvBackupDesc = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBackupDesc == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        viewId = R.id.tv_backup_status_tip;
        final HwTextView tvBackupStatusTip = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBackupStatusTip == null) {
            final String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // A root that is not a LinearLayoutCompat passes all child checks and only then throws
        // ClassCastException here.
        return new LayoutBackupProgressBinding((LinearLayoutCompat) rootView);
    }
}
