/*
 * Binds activity_cloud_main: inflate lays out the layout, and bind finds the recycler view and
 * NpsShowLayout by id, holding them together with the FrameLayout root.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.widget.NpsShowLayout;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

public final class ActivityCloudMainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final HwRecyclerView recyclerView;
    public final NpsShowLayout npsShowLayout;

    private ActivityCloudMainBinding(FrameLayout rootView, HwRecyclerView recyclerView, NpsShowLayout npsShowLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.npsShowLayout = npsShowLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityCloudMainBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach means the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityCloudMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root by hand; a non-null parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_cloud_main, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCloudMainBinding bind(View rootView) {
        // Throws ClassCastException if the layout root is not a FrameLayout; a missing id leaves
        // that field null.
        return new ActivityCloudMainBinding((FrameLayout) rootView,
            (HwRecyclerView) rootView.findViewById(R.id.recycler_view),
            (NpsShowLayout) rootView.findViewById(R.id.nps_show_layout));
    }
}
