/*
 * Inflates activity_sync_main and looks up each child view by id once, in the private constructor.
 * The static inflate() is the only way to get an instance.
 */
package com.hihonor.hncloud.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.sync.R;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * Binding of activity_sync_main; hwscrollviewCard is there only in a large-screen variant.
 */
public final class ActivitySyncMainBinding implements ViewBinding {
    public final HwScrollView hwscrollview;
    public final View hwscrollviewCard;
    public final TextView syncMainTip;
    public final HwRecyclerView recyclerView;
    public final LinearLayout manageLayout;

    private ActivitySyncMainBinding(View root) {
        // The layout's root must itself be an HwScrollView; any other root type throws
        // ClassCastException here.
        hwscrollview = (HwScrollView) root;
        hwscrollviewCard = root.findViewById(R.id.hwscrollview_card);
        // None of these lookups is checked, so a view absent from the inflated variant leaves its
        // field null instead of throwing.
        syncMainTip = root.findViewById(R.id.sync_main_tip);
        recyclerView = root.findViewById(R.id.recycler_view);
        manageLayout = root.findViewById(R.id.manage_layout);
    }

    @Override
    public HwScrollView getRoot() {
        return hwscrollview;
    }

    public static ActivitySyncMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no parent LayoutParams, and the
        // view is not attached. The caller must attach getRoot() itself.
        return new ActivitySyncMainBinding(inflater.inflate(R.layout.activity_sync_main, null, false));
    }
}
