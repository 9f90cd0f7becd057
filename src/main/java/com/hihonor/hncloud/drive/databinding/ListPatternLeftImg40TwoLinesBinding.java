/*
 * Wraps an inflated row layout that shows a file icon, a modification time and a size, giving
 * typed access to those three child views. The static bind looks each child up by resource ID
 * under a given root and builds the binding. getRoot hands back the LinearLayout root so callers
 * can attach the row to a parent.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public final class ListPatternLeftImg40TwoLinesBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final HwImageView fileIcon;

    public final HwTextView fileModifyTime;

    public final HwTextView fileSize;

    public ListPatternLeftImg40TwoLinesBinding(LinearLayout rootView, HwImageView fileIcon, HwTextView fileModifyTime, HwTextView fileSize) {
        this.rootView = rootView;
        this.fileIcon = fileIcon;
        this.fileModifyTime = fileModifyTime;
        this.fileSize = fileSize;
    }

    public static ListPatternLeftImg40TwoLinesBinding bind(View view) {
        // The id variable is overwritten before each lookup, so when a lookup fails it still holds
        // the ID of the view that was not found.
        int id = R.id.file_icon;
        HwImageView fileIcon = (HwImageView) ViewBindings.findChildViewById(view, id);
        if (fileIcon != null) {
            id = R.id.file_modify_time;
            HwTextView fileModifyTime = (HwTextView) ViewBindings.findChildViewById(view, id);
            if (fileModifyTime != null) {
                id = R.id.file_size;
                HwTextView fileSize = (HwTextView) ViewBindings.findChildViewById(view, id);
                if (fileSize != null) {
                    // The root passed in must itself be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new ListPatternLeftImg40TwoLinesBinding((LinearLayout) view, fileIcon, fileModifyTime, fileSize);
                }
            }
        }
        // Reached when any of the three lookups returns null; the message names the resource of
        // the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
