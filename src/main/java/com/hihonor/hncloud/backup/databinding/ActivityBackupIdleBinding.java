/*
 * Binds activity_backup_idle: inflate loads the layout, and bind passes its root to the
 * constructor, which finds each view by id and binds the included network-error layout as a nested
 * binding. Only the three-argument inflate exists here.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.ui.databinding.LayoutCommonNetworkErrorBinding;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public final class ActivityBackupIdleBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final HwScrollView hwscrollview;
    public final HwScrollView scrollView;
    public final HwScrollView hwscrollviewLeft;
    public final FrameLayout contentLayout;
    public final LinearLayout idleDataLayout;
    public final LayoutCommonNetworkErrorBinding layoutNetError;
    public final LinearLayout listContainer;
    public final FrameLayout flRvParent;
    public final HwRecyclerView rlBackupIdle;
    public final FrameLayout contentView;
    public final LinearLayout actionView;
    public final HwButton btnBackupDelete;

    /**
     * The root must be a FrameLayout or the cast throws; an id missing from the layout leaves its
     * field null.
     */
    private ActivityBackupIdleBinding(View root) {
        rootView = (FrameLayout) root;
        hwscrollview = root.findViewById(R.id.hwscrollview);
        // An alias, not a second lookup: scrollView and hwscrollview are the same object.
        scrollView = hwscrollview;
        hwscrollviewLeft = root.findViewById(R.id.hwscrollview_left);
        // Several fields differ from their ids: contentLayout is fl_content_layout, idleDataLayout
        // is layout_idle_header, listContainer is backup_idle_layout, contentView is
        // fl_content_view and actionView is ll_delete_backup.
        contentLayout = root.findViewById(R.id.fl_content_layout);
        idleDataLayout = root.findViewById(R.id.layout_idle_header);
        // Binds the root of the included layout, so its children are reached through
        // layoutNetError.
        layoutNetError = LayoutCommonNetworkErrorBinding.bind(root.findViewById(R.id.layout_network_error));
        listContainer = root.findViewById(R.id.backup_idle_layout);
        flRvParent = root.findViewById(R.id.fl_rv_parent);
        rlBackupIdle = root.findViewById(R.id.rl_backup_idle);
        contentView = root.findViewById(R.id.fl_content_view);
        actionView = root.findViewById(R.id.ll_delete_backup);
        btnBackupDelete = root.findViewById(R.id.btn_backup_delete);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBackupIdleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_backup_idle, parent, attach));
    }

    public static ActivityBackupIdleBinding bind(View view) {
        return new ActivityBackupIdleBinding(view);
    }
}
