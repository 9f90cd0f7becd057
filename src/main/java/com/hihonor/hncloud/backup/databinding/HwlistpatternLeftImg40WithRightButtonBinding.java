/*
 * Holds a list row with a left icon, a title, a summary and a right button inside a card, all
 * given through the constructor and stored unchanged; there is no inflate or bind.
 */
package com.hihonor.hncloud.backup.databinding;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;

public final class HwlistpatternLeftImg40WithRightButtonBinding implements ViewBinding {
    public final HnListCardLayout rootView;
    public final HwButton hwlistpatternButton;
    public final HwImageView hwlistpatternIcon;
    /**
     * cardLayout is a separate argument from rootView with the same type; this class does not
     * check whether they are the same view.
     */
    public final HnListCardLayout cardLayout;
    public final HwTextView hwlistpatternSummary;
    public final HwTextView hwlistpatternTitle;

    public HwlistpatternLeftImg40WithRightButtonBinding(HnListCardLayout rootView, HwButton hwlistpatternButton,
            HwImageView hwlistpatternIcon, HnListCardLayout cardLayout, HwTextView hwlistpatternSummary,
            HwTextView hwlistpatternTitle) {
        this.rootView = rootView;
        this.hwlistpatternButton = hwlistpatternButton;
        this.hwlistpatternIcon = hwlistpatternIcon;
        this.cardLayout = cardLayout;
        this.hwlistpatternSummary = hwlistpatternSummary;
        this.hwlistpatternTitle = hwlistpatternTitle;
    }

    /**
     * Returns the rootView argument, typed as the card class.
     */
    @Override
    public HnListCardLayout getRoot() {
        return rootView;
    }
}
