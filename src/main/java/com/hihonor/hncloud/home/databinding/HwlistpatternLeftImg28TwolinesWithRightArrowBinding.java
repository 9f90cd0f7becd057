/*
 * Binds a list item whose root is an HnListCardLayout holding a data-safe icon, an icon, a summary
 * and a title. bind checks five child ids in a fixed order and builds the binding only when each
 * lookup succeeds. The local id always holds the id being looked up, so the NullPointerException
 * it throws names the first view that was not found. Other bindings reuse this one by calling bind
 * on a nested child view.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.home.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class HwlistpatternLeftImg28TwolinesWithRightArrowBinding implements ViewBinding {
    public final HnListCardLayout rootLayout;
    public final HwImageView dataSafeIcon;
    public final com.hihonor.uikit.hwimageview.widget.HwImageView icon;
    public final HwTextView summary;
    public final HwTextView title;

    /**
     * ViewBindings.findChildViewById searches the root's children rather than the root itself. A
     * null or non-ViewGroup rootView gives a null result, and then building the exception message
     * throws a NullPointerException of its own.
     */
    public static HwlistpatternLeftImg28TwolinesWithRightArrowBinding bind(View rootView) {
        int id = R.id.backup_summary_layout;
        // The RelativeLayout found here is only tested for presence. It is not kept in any field,
        // but its absence still makes bind fail.
        if (((RelativeLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
            id = R.id.backup_tv_data_safe_icon;
            HwImageView dataSafeIconView = (HwImageView) ViewBindings.findChildViewById(rootView, id);
            if (dataSafeIconView != null) {
                id = R.id.hwlistpattern_icon;
                com.hihonor.uikit.hwimageview.widget.HwImageView iconView =
                        (com.hihonor.uikit.hwimageview.widget.HwImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    // The cast happens only after the first three lookups pass. A root of another
                    // type throws ClassCastException at this point rather than the missing-view
                    // exception.
                    HnListCardLayout rootLayout = (HnListCardLayout) rootView;
                    id = R.id.hwlistpattern_summary;
                    HwTextView summaryView = (HwTextView) ViewBindings.findChildViewById(rootView, id);
                    if (summaryView != null) {
                        id = R.id.hwlistpattern_title;
                        HwTextView titleView = (HwTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            return new HwlistpatternLeftImg28TwolinesWithRightArrowBinding(
                                    rootLayout, dataSafeIconView, iconView, summaryView, titleView
                            );
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if the icon lookup fails, id is still
        // R.id.hwlistpattern_icon, so getResourceName puts that resource's full name in the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
    }

    /**
     * Takes already-resolved views and does no checks, so callers that skip bind must supply
     * non-null views themselves.
     */
    public HwlistpatternLeftImg28TwolinesWithRightArrowBinding(
            HnListCardLayout rootLayout,
            HwImageView dataSafeIcon,
            com.hihonor.uikit.hwimageview.widget.HwImageView icon,
            HwTextView summary,
            HwTextView title
    ) {
        this.rootLayout = rootLayout;
        this.dataSafeIcon = dataSafeIcon;
        this.icon = icon;
        this.summary = summary;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
