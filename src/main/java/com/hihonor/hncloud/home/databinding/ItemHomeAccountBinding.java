/*
 * Binds item_home_account: bind looks up the avatar, the nickname, date, expired and privileges
 * texts, and the level container below a LinearLayout root, and keeps them as fields.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ItemHomeAccountBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Looked up by R.id.root_layout, unlike rootView, which is the inflated root itself; if the
     * root carries that id, both fields name the same view.
     */
    public final LinearLayout rootLayout;
    public final ImageView ivAvatar;
    public final HwTextView nickNameTv;
    public final HwTextView dateTv;
    public final HwTextView expiredTv;
    public final LinearLayout levelContainer;
    public final HwTextView privilegesTv;

    private ItemHomeAccountBinding(LinearLayout rootView, LinearLayout rootLayout, ImageView ivAvatar, HwTextView nickNameTv, HwTextView dateTv, HwTextView expiredTv, LinearLayout levelContainer, HwTextView privilegesTv) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.nickNameTv = nickNameTv;
        this.dateTv = dateTv;
        this.expiredTv = expiredTv;
        this.levelContainer = levelContainer;
        this.privilegesTv = privilegesTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHomeAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; with attachToParent true, the root is added to parent, which must
        // then be non-null.
        View root = inflater.inflate(R.layout.item_home_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeAccountBinding bind(View root) {
        // Arguments follow the constructor order; the four HwTextViews share a type, so swapping
        // two still compiles but binds the wrong views. A missing id leaves a null field.
        return new ItemHomeAccountBinding((LinearLayout) root, root.findViewById(R.id.root_layout), root.findViewById(R.id.iv_avatar), root.findViewById(R.id.nick_name_tv), root.findViewById(R.id.date_tv), root.findViewById(R.id.expired_tv), root.findViewById(R.id.level_container), root.findViewById(R.id.privileges_tv));
    }
}
