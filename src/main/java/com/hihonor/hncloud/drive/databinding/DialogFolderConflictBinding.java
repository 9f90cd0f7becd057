/*
 * Holds references to the folder-conflict dialog's views. Like DialogFileConflictBinding it has no
 * inflate or bind, so the constructor is the only way to create it and the caller must supply
 * every view. Unlike that class it has no apply-all layout field, only the checkbox.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/** Views of layout/dialog_folder_conflict.xml (bound by the copy/move conflict dialog). */
public final class DialogFolderConflictBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HwCheckBox checkBox;
    @NonNull
    public final HwTextView conflictSubTitleTip;
    @NonNull
    public final View sourceFolder;
    /**
     * Detail row for the source folder, typed as the two-line list-pattern binding rather than the
     * copy/move detail binding used for files.
     */
    @NonNull
    public final ListPatternLeftImg40TwoLinesBinding sourceFolderDetailLayout;
    @NonNull
    public final View targetFolder;
    @NonNull
    public final ListPatternLeftImg40TwoLinesBinding targetFolderDetailLayout;

    public DialogFolderConflictBinding(LinearLayout rootView, HwCheckBox checkBox, HwTextView conflictSubTitleTip, View sourceFolder,
            ListPatternLeftImg40TwoLinesBinding sourceFolderDetailLayout, View targetFolder,
            ListPatternLeftImg40TwoLinesBinding targetFolderDetailLayout) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.conflictSubTitleTip = conflictSubTitleTip;
        this.sourceFolder = sourceFolder;
        this.sourceFolderDetailLayout = sourceFolderDetailLayout;
        this.targetFolder = targetFolder;
        this.targetFolderDetailLayout = targetFolderDetailLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
