/*
 * Holds the views of the item_home_space storage card: the LinearLayout root plus fourteen
 * children. These include title and store name texts, two progress bars, two SpaceUsedStateView
 * rows and their dividers. inflate builds the layout and optionally attaches it, and bind resolves
 * every id against the root in one pass. The private constructor only stores what bind found. All
 * fields are public and final, so code that fills the card reads them directly and cannot repoint
 * them after binding.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.widget.SpaceUsedStateView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;

public final class ItemHomeSpaceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView storeName;
    public final TextView used;
    /**
     * spaceProgressBar and vipUsedProgress are separate bars from separate ids, and nothing in
     * this class links their values.
     */
    public final HwProgressBar spaceProgressBar;
    public final TextView upgradeEntry;
    public final View detailEntry;
    public final ImageView ivTips;
    public final TextView tvSpaceSize;
    public final HwProgressBar vipUsedProgress;
    /**
     * The up and down state rows share one widget type and differ only by id. dividerUp and
     * dividerDown are found the same way.
     */
    public final SpaceUsedStateView spaceStateUp;
    public final SpaceUsedStateView spaceStateDown;
    public final View radialBackground;
    public final View dividerUp;
    public final View dividerDown;

    private ItemHomeSpaceBinding(LinearLayout rootView, TextView title, TextView storeName, TextView used, HwProgressBar spaceProgressBar, TextView upgradeEntry, View detailEntry, ImageView ivTips, TextView tvSpaceSize, HwProgressBar vipUsedProgress, SpaceUsedStateView spaceStateUp, SpaceUsedStateView spaceStateDown, View radialBackground, View dividerUp, View dividerDown) {
        this.rootView = rootView;
        this.title = title;
        this.storeName = storeName;
        this.used = used;
        this.spaceProgressBar = spaceProgressBar;
        this.upgradeEntry = upgradeEntry;
        this.detailEntry = detailEntry;
        this.ivTips = ivTips;
        this.tvSpaceSize = tvSpaceSize;
        this.vipUsedProgress = vipUsedProgress;
        this.spaceStateUp = spaceStateUp;
        this.spaceStateDown = spaceStateDown;
        this.radialBackground = radialBackground;
        this.dividerUp = dividerUp;
        this.dividerDown = dividerDown;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHomeSpaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given it only shapes the root's layout params, and attaching happens
        // afterwards. This way bind sees the same tree whether or not the root was added.
        View root = inflater.inflate(R.layout.item_home_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeSpaceBinding bind(View root) {
        // Arguments must follow the constructor's parameter order exactly. Swapping two same-typed
        // ids, such as title and used, would still compile but bind the wrong views. The cast
        // requires a LinearLayout root.
        return new ItemHomeSpaceBinding((LinearLayout) root, root.findViewById(R.id.title), root.findViewById(R.id.store_name), root.findViewById(R.id.used), root.findViewById(R.id.space_progress_bar), root.findViewById(R.id.upgrade_entry), root.findViewById(R.id.detail_entry), root.findViewById(R.id.iv_tips), root.findViewById(R.id.tv_space_size), root.findViewById(R.id.vip_used_progress), root.findViewById(R.id.space_state_up), root.findViewById(R.id.space_state_down), root.findViewById(R.id.radial_background), root.findViewById(R.id.divider_up), root.findViewById(R.id.divider_down));
    }
}
