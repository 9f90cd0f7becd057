/*
 * Binds the views of the item_home_privilege layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind. bind does every findViewById once and
 * passes the results to the private constructor. The two subheader ids are wrapped by
 * HwsubheaderTitleMoreExBinding.bind as nested bindings rather than kept as plain views. All
 * fields are final and set once, so a binding describes one inflated tree for its whole life.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.ui.databinding.HwsubheaderTitleMoreExBinding;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;

public final class ItemHomePrivilegeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HwsubheaderTitleMoreExBinding header;
    public final RecyclerView privilegeList;
    public final View cardBackground;
    public final HwsubheaderTitleMoreExBinding titleMoreUpgrade;
    public final TextView tvDes;
    public final RecyclerView rvPrivilege;
    public final HwButton btnEquity;

    private ItemHomePrivilegeBinding(LinearLayout rootView, HwsubheaderTitleMoreExBinding header, RecyclerView privilegeList, View cardBackground, HwsubheaderTitleMoreExBinding titleMoreUpgrade, TextView tvDes, RecyclerView rvPrivilege, HwButton btnEquity) {
        this.rootView = rootView;
        this.header = header;
        this.privilegeList = privilegeList;
        this.cardBackground = cardBackground;
        this.titleMoreUpgrade = titleMoreUpgrade;
        this.tvDes = tvDes;
        this.rvPrivilege = rvPrivilege;
        this.btnEquity = btnEquity;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHomePrivilegeBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the inflated root is returned on its own.
        return inflate(inflater, null, false);
    }

    public static ItemHomePrivilegeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout params for that parent's
        // type. The addView below does the actual attaching, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomePrivilegeBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws. Each id is looked up once here, and
        // an id absent from the tree gives a null field, since findViewById returns null then.
        return new ItemHomePrivilegeBinding((LinearLayout) root, HwsubheaderTitleMoreExBinding.bind(root.findViewById(R.id.header)), root.findViewById(R.id.privilege_list), root.findViewById(R.id.card_background), HwsubheaderTitleMoreExBinding.bind(root.findViewById(R.id.title_more_upgrade)), root.findViewById(R.id.tv_des), root.findViewById(R.id.rv_privilege), root.findViewById(R.id.btn_equity));
    }
}
