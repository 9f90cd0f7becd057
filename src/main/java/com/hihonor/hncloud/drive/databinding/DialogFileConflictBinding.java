/*
 * Plain holder for the views of the file-conflict dialog layout, with no inflate or bind of its
 * own, so whoever constructs it supplies every reference. Each side of the conflict has two
 * fields: a plain View plus an ItemCopyMoveDetailBinding for the source, and the same pair for the
 * target.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/** Views of layout/dialog_file_conflict.xml; its user looks them up and builds this. */
public final class DialogFileConflictBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout applyAllLayout;
    @NonNull
    public final HwCheckBox checkBox;
    @NonNull
    public final HwTextView conflictSubTitleTip;
    @NonNull
    public final View sourceFile;
    @NonNull
    public final ItemCopyMoveDetailBinding sourceFileDetailLayout;
    @NonNull
    public final View targetFile;
    @NonNull
    public final ItemCopyMoveDetailBinding targetFileDetailLayout;

    public DialogFileConflictBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout applyAllLayout,
            @NonNull HwCheckBox checkBox, @NonNull HwTextView conflictSubTitleTip, @NonNull View sourceFile,
            @NonNull ItemCopyMoveDetailBinding sourceFileDetailLayout, @NonNull View targetFile,
            @NonNull ItemCopyMoveDetailBinding targetFileDetailLayout) {
        this.rootView = rootView;
        this.applyAllLayout = applyAllLayout;
        this.checkBox = checkBox;
        this.conflictSubTitleTip = conflictSubTitleTip;
        this.sourceFile = sourceFile;
        this.sourceFileDetailLayout = sourceFileDetailLayout;
        this.targetFile = targetFile;
        this.targetFileDetailLayout = targetFileDetailLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout passed as rootView, so the content shown is whatever root the
        // constructor's caller supplied.
        return rootView;
    }
}
