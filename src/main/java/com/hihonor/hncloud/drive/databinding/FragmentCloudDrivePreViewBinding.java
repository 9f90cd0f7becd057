package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.drive.ui.widget.image.FileViewerImageView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * Preview fragment binding: the root and the image viewer inside it.
 */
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
}
