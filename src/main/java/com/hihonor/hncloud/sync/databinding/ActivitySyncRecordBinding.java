/*
 * Binds the sync record screen: inflate builds the layout and wraps its HwColumnFrameLayout root
 * together with the RecyclerView found inside it, and getRoot returns that root for the caller to
 * display.
 */
package com.hihonor.hncloud.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.sync.R;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivitySyncRecordBinding implements ViewBinding {
    @NonNull
    public final HwColumnFrameLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivitySyncRecordBinding(@NonNull HwColumnFrameLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySyncRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root to a view hierarchy itself.
        View root = inflater.inflate(R.layout.activity_sync_record, null, false);
        // The cast requires the layout's root element to be an HwColumnFrameLayout, otherwise it
        // throws ClassCastException; findViewById returns null if no view has id rc_app.
        return new ActivitySyncRecordBinding((HwColumnFrameLayout) root, root.findViewById(R.id.rc_app));
    }
}
