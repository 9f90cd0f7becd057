package com.hihonor.hncloud.sync.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivitySyncRecordBinding implements ViewBinding {
    @NonNull
    public final HwColumnFrameLayout rootLayout;

    /**
     * Held next to the root so callers need no findViewById lookup for the list.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public ActivitySyncRecordBinding(@NonNull HwColumnFrameLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * The frame layout, not the RecyclerView, is the root view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
