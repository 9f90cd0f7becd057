/*
 * Binds the home drive item: a LinearLayout root with a subheader and a content block that reuses
 * the list-pattern binding. inflate never attaches the root to viewGroup. It binds the content
 * child first, then requires the subheader. The local id tracks the lookup in progress so the
 * thrown exception names the view that was absent.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.home.R;

public final class ItemHomeDriveBinding implements ViewBinding {
    public final HwlistpatternLeftImg28TwolinesWithRightArrowBinding contentLayout;
    public final LinearLayout rootLayout;
    public final View subheader;

    /**
     * viewGroup only supplies layout params here; the caller must add getRoot to it.
     */
    public static ItemHomeDriveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_home_drive, viewGroup, false);
        int id = R.id.content;
        View contentView = ViewBindings.findChildViewById(root, id);
        if (contentView != null) {
            // bind throws its own NullPointerException, naming the inner view, if the content
            // child lacks any of its five required views. So a broken content block fails before
            // the subheader is checked.
            HwlistpatternLeftImg28TwolinesWithRightArrowBinding contentBinding = HwlistpatternLeftImg28TwolinesWithRightArrowBinding.bind(contentView);
            id = R.id.hwsubheader;
            View subheaderView = ViewBindings.findChildViewById(root, id);
            if (subheaderView != null) {
                // The root is cast to LinearLayout only after both lookups succeed. Another root
                // type throws ClassCastException instead of the missing-view exception.
                return new ItemHomeDriveBinding((LinearLayout) root, contentBinding, subheaderView);
            }
        }
        // Example: content is found but hwsubheader is absent, so id stays R.id.hwsubheader and
        // the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public ItemHomeDriveBinding(LinearLayout rootLayout, HwlistpatternLeftImg28TwolinesWithRightArrowBinding contentLayout, View subheader) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.subheader = subheader;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
