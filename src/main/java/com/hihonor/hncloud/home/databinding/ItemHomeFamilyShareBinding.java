/*
 * Binds item_home_family_share: the title and summary texts, plus two included subheader rows
 * wrapped by HomeSubheaderBinding.bind, whose title views HomeFamilyShareHolder fills.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ItemHomeFamilyShareBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView summary;
    /**
     * Wraps the detail_entry row; secondaryEntry wraps upgrade_entry.
     */
    public final HomeSubheaderBinding primaryEntry;
    public final HomeSubheaderBinding secondaryEntry;

    private ItemHomeFamilyShareBinding(LinearLayout rootView, TextView title, TextView summary, HomeSubheaderBinding primaryEntry, HomeSubheaderBinding secondaryEntry) {
        this.rootView = rootView;
        this.title = title;
        this.summary = summary;
        this.primaryEntry = primaryEntry;
        this.secondaryEntry = secondaryEntry;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHomeFamilyShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root itself when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_home_family_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeFamilyShareBinding bind(View root) {
        // A missing detail_entry or upgrade_entry gives HomeSubheaderBinding.bind a null root,
        // which throws NullPointerException; a missing title or summary only leaves a null field.
        return new ItemHomeFamilyShareBinding((LinearLayout) root, root.findViewById(R.id.title), root.findViewById(R.id.summary),
                HomeSubheaderBinding.bind(root.findViewById(R.id.detail_entry)), HomeSubheaderBinding.bind(root.findViewById(R.id.upgrade_entry)));
    }
}
