/*
 * Holds the root LinearLayout of the copy and move progress dialog and returns it from getRoot. No
 * lookup happens here: the caller inflates the layout and passes the root into the constructor.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hnprogresschart.widget.HnCircleProgressChart;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class DialogCopyMoveFileProgressBinding implements ViewBinding {
    /**
     * Set only by the constructor.
     */
    public final LinearLayout rootView;

    public DialogCopyMoveFileProgressBinding(LinearLayout rootView, HnCircleProgressChart circularProgressChart, HwTextView copyMoveFileCurrentFileIndex, HwTextView copyMoveFileFileName, HwTextView copyMoveFileProgress) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
