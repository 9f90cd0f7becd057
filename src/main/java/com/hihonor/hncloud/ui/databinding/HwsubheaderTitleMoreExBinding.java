/*
 * Binds a subheader row whose ConstraintLayout root must contain seven children: a more arrow, a
 * hovered more container, more text, a right FrameLayout, a leading space, a left title and a
 * data-safe icon. bind checks them in a fixed nested order and keeps four as fields; the arrow,
 * container and space are checked but not kept.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.ui.R;
import com.hihonor.uikit.hwcommon.widget.HnHoveredLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class HwsubheaderTitleMoreExBinding implements ViewBinding {
    public final HwImageView dataSafeIcon;

    public final HwTextView moreText;

    public final FrameLayout rightContainer;

    public final ConstraintLayout root;

    public final HwTextView titleLeft;

    public HwsubheaderTitleMoreExBinding(ConstraintLayout constraintLayout, HwTextView hwTextView, FrameLayout frameLayout, HwTextView hwTextView2, HwImageView hwImageView) {
        this.root = constraintLayout;
        this.moreText = hwTextView;
        this.rightContainer = frameLayout;
        this.titleLeft = hwTextView2;
        this.dataSafeIcon = hwImageView;
    }

    /**
     * Each lookup stores its ID in i before searching, so a null result falls through every
     * enclosing if to the throw with i still naming that ID; for example, if only
     * hwsubheader_more_text is absent, the message names hwsubheader_more_text.
     */
    public static HwsubheaderTitleMoreExBinding bind(View view) {
        int i = R.id.hwsubheader_more_arrow;
        if (((HwImageView) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.hwsubheader_more_container;
            if (((HnHoveredLayout) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.hwsubheader_more_text;
                HwTextView hwTextView = (HwTextView) ViewBindings.findChildViewById(view, i);
                if (hwTextView != null) {
                    i = R.id.hwsubheader_right_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = R.id.hwsubheader_space_before;
                        if (((Space) ViewBindings.findChildViewById(view, i)) != null) {
                            i = R.id.hwsubheader_title_left;
                            HwTextView hwTextView2 = (HwTextView) ViewBindings.findChildViewById(view, i);
                            if (hwTextView2 != null) {
                                i = R.id.sync_tv_data_safe_icon;
                                HwImageView hwImageView = (HwImageView) ViewBindings.findChildViewById(view, i);
                                if (hwImageView != null) {
                                    // Arguments go by position (moreText, rightContainer,
                                    // titleLeft, dataSafeIcon); two of them are HwTextView, so
                                    // swapping them would still compile but bind the wrong views.
                                    return new HwsubheaderTitleMoreExBinding((ConstraintLayout) view, hwTextView, frameLayout, hwTextView2, hwImageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
