/*
 * Binds blur_layout_activity_not_base, whose LinearLayout root holds a content frame and the two
 * title bars. It shares find() with the base binding, so any required view that is absent throws
 * NullPointerException naming its id.
 */
package com.hihonor.hncloud.ui.databinding;

import static com.hihonor.hncloud.ui.databinding.BlurLayoutActivityBaseBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.ui.R;

public final class BlurLayoutActivityNotBaseBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout flContent;
    public final LinearLayout llTop;
    public final BlurTobBarBinding topTitle;
    public final BlurTobBarLandscapeBinding topTitleLand;

    public BlurLayoutActivityNotBaseBinding(LinearLayout root, FrameLayout flContent, LinearLayout llTop,
            BlurTobBarBinding topTitle, BlurTobBarLandscapeBinding topTitleLand) {
        this.root = root;
        this.flContent = flContent;
        this.llTop = llTop;
        this.topTitle = topTitle;
        this.topTitleLand = topTitleLand;
    }

    public static BlurLayoutActivityNotBaseBinding inflate(LayoutInflater layoutInflater) {
        // Inflates detached, then leaves every lookup to bind().
        return bind(layoutInflater.inflate(R.layout.blur_layout_activity_not_base, null, false));
    }

    public static BlurLayoutActivityNotBaseBinding bind(View view) {
        // The root cast needs a LinearLayout. Both title bars are required, and their nested
        // bindings are built from the found views before the constructor runs.
        return new BlurLayoutActivityNotBaseBinding((LinearLayout) view, find(view, R.id.fl_content),
                find(view, R.id.ll_top), BlurTobBarBinding.bind(find(view, R.id.top_title)),
                BlurTobBarLandscapeBinding.bind(find(view, R.id.top_title_land)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
