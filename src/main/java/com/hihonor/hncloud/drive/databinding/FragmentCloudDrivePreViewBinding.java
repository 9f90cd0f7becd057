/*
 * Binds the preview fragment's image view. inflate creates the layout with no parent and wraps the
 * root together with image_view. It does not check whether the image view was found.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.drive.R;

import com.hihonor.hncloud.drive.ui.widget.image.FileViewerImageView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class FragmentCloudDrivePreViewBinding implements ViewBinding {
    public final FileViewerImageView imageView;
    public final HwColumnRelativeLayout rootView;

    public FragmentCloudDrivePreViewBinding(HwColumnRelativeLayout rootView, FileViewerImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentCloudDrivePreViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_cloud_drive_pre_view, null, false);
        // findViewById also matches the root itself and returns null rather than throwing, so
        // imageView is null if the layout has no image_view.
        return new FragmentCloudDrivePreViewBinding((HwColumnRelativeLayout) root, root.findViewById(R.id.image_view));
    }
}
