/*
 * Inflates activity_sync_switch_gallery and resolves every child view by id in the private
 * constructor, so each field is fixed once inflate() returns. The inflated root serves both as the
 * hwscrollview field and as getRoot().
 */
package com.hihonor.hncloud.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.sync.R;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;

/**
 * Binding of activity_sync_switch_gallery; hwscrollviewCard is there only in a large-screen
 * variant.
 */
public final class ActivitySyncSwitchGalleryBinding implements ViewBinding {
    public final HwScrollView hwscrollview;
    public final View hwscrollviewCard;
    public final ImageView imgSync;
    public final TextView tvAppName;
    public final TextView portalTextview;
    public final TextView gallerySyncAbout;
    public final TextView gallerySyncAboutDetail;
    public final TextView galleryMistakeRestore;
    public final LinearLayout dataRecoveryLayout;
    public final TextView dataInfoText;
    public final HwButton actionButton;

    private ActivitySyncSwitchGalleryBinding(View root) {
        // The cast requires the layout's root to be an HwScrollView; otherwise inflate() throws
        // ClassCastException before any lookup runs.
        hwscrollview = (HwScrollView) root;
        hwscrollviewCard = root.findViewById(R.id.hwscrollview_card);
        // These lookups are not checked, so an id absent from the inflated variant leaves that
        // field null. The failure then shows up later, at the field's first use.
        imgSync = root.findViewById(R.id.img_sync);
        tvAppName = root.findViewById(R.id.tv_appName);
        portalTextview = root.findViewById(R.id.portal_textview);
        gallerySyncAbout = root.findViewById(R.id.gallery_sync_about);
        gallerySyncAboutDetail = root.findViewById(R.id.gallery_sync_about_detail);
        galleryMistakeRestore = root.findViewById(R.id.gallery_mistake_restore);
        dataRecoveryLayout = root.findViewById(R.id.data_recovery_layout);
        dataInfoText = root.findViewById(R.id.data_info_text);
        actionButton = root.findViewById(R.id.action_button);
    }

    @Override
    public HwScrollView getRoot() {
        return hwscrollview;
    }

    public static ActivitySyncSwitchGalleryBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the binding's root still has to be placed,
        // for example with setContentView(binding.getRoot()).
        return new ActivitySyncSwitchGalleryBinding(inflater.inflate(R.layout.activity_sync_switch_gallery, null, false));
    }
}
