/*
 * Binds home_subheader, a LinearLayout row with a title and a more zone;
 * ItemHomeFamilyShareBinding also uses bind to wrap two included rows.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class HomeSubheaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final View moreZone;

    private HomeSubheaderBinding(LinearLayout rootView, TextView tvTitle, View moreZone) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.moreZone = moreZone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeSubheaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached, then adds the root itself when attachToParent is true, which needs a
     * non-null parent.
     */
    public static HomeSubheaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_subheader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root throws NullPointerException at findViewById; a missing child id leaves that
     * field null.
     */
    public static HomeSubheaderBinding bind(View root) {
        return new HomeSubheaderBinding((LinearLayout) root, root.findViewById(R.id.tv_title), root.findViewById(R.id.more_zone));
    }
}
