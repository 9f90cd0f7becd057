/*
 * Inflates or binds blur_layout_activity_base and resolves its required child views, failing fast
 * when one is absent. bind() finds each view by id through find(), wraps the two title bars in
 * their own bindings and passes everything to the constructor. inflate() only inflates the layout
 * detached and delegates to bind().
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.ui.R;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurTopContainer;

public final class BlurLayoutActivityBaseBinding implements ViewBinding {
    public final FrameLayout root;
    public final View bottomView;
    public final HnBlurBasePattern hnBlurPattern;
    public final HnBlurTopContainer hnBlurTopContainer;
    public final LinearLayout llTop;
    public final BlurTobBarBinding topTitle;
    public final BlurTobBarLandscapeBinding topTitleLand;

    public BlurLayoutActivityBaseBinding(FrameLayout root, View bottomView, HnBlurBasePattern hnBlurPattern,
            HnBlurTopContainer hnBlurTopContainer, LinearLayout llTop, BlurTobBarBinding topTitle,
            BlurTobBarLandscapeBinding topTitleLand) {
        this.root = root;
        this.bottomView = bottomView;
        this.hnBlurPattern = hnBlurPattern;
        this.hnBlurTopContainer = hnBlurTopContainer;
        this.llTop = llTop;
        this.topTitle = topTitle;
        this.topTitleLand = topTitleLand;
    }

    public static BlurLayoutActivityBaseBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.blur_layout_activity_base, null, false));
    }

    public static BlurLayoutActivityBaseBinding bind(View view) {
        // The argument must be the layout's FrameLayout root. Both the portrait and the landscape
        // title bars are looked up and bound here, so both must exist in the layout.
        return new BlurLayoutActivityBaseBinding((FrameLayout) view, find(view, R.id.bottomView),
                find(view, R.id.hn_blur_pattern), find(view, R.id.hn_blur_top_container), find(view, R.id.ll_top),
                BlurTobBarBinding.bind(find(view, R.id.top_title)),
                BlurTobBarLandscapeBinding.bind(find(view, R.id.top_title_land)));
    }

    /**
     * Package-visible so the not-base binding can reuse it through a static import. T is inferred
     * from the caller, so a view of the wrong class fails with ClassCastException at the call
     * site.
     */
    static <T extends View> T find(View root, int id) {
        T v = ViewBindings.findChildViewById(root, id);
        if (v == null) {
            // The message carries the resource name, in the form package:id/ll_top for
            // R.id.ll_top, so the crash names the absent view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return v;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
