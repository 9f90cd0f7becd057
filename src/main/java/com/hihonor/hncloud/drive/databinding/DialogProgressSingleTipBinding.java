/*
 * Binds a dialog that shows a circular progress chart, a progress text and a tip text. inflate
 * creates the layout with no parent and checks four ids in order: the chart, its surrounding
 * frame, the progress text and the tip. It stores three of those views with the root and throws a
 * NullPointerException naming the first missing id.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.phone.hnprogresschart.widget.HnCircleProgressChart;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class DialogProgressSingleTipBinding implements ViewBinding {
    public final HnCircleProgressChart progressChart;
    public final HwTextView processText;
    public final LinearLayout rootView;
    public final HwTextView tipText;

    public DialogProgressSingleTipBinding(LinearLayout rootView, HnCircleProgressChart progressChart, HwTextView processText, HwTextView tipText) {
        this.rootView = rootView;
        this.progressChart = progressChart;
        this.processText = processText;
        this.tipText = tipText;
    }

    /**
     * The only factory method; it never attaches to a parent, so the root's layout_ attributes
     * apply only once a dialog or container adopts it.
     */
    public static DialogProgressSingleTipBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_progress_single_tip, null, false);
        // i holds the id under lookup so the throw can name it.
        int i = R.id.circle_progress_chart;
        HnCircleProgressChart hnCircleProgressChart = (HnCircleProgressChart) ViewBindings.findChildViewById(root, i);
        if (hnCircleProgressChart != null) {
            i = R.id.circleProgressLayout;
            // circleProgressLayout must exist and be a FrameLayout, but only its presence is
            // checked.
            if (((FrameLayout) ViewBindings.findChildViewById(root, i)) != null) {
                i = R.id.process_text;
                HwTextView hwTextView = (HwTextView) ViewBindings.findChildViewById(root, i);
                if (hwTextView != null) {
                    i = R.id.tv_tip;
                    HwTextView tipTextView = (HwTextView) ViewBindings.findChildViewById(root, i);
                    if (tipTextView != null) {
                        // The root must be a LinearLayout, or this cast throws.
                        return new DialogProgressSingleTipBinding((LinearLayout) root, hnCircleProgressChart, hwTextView, tipTextView);
                    }
                }
            }
        }
        // Example: if tv_tip is missing, i is R.id.tv_tip and the message ends with its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
