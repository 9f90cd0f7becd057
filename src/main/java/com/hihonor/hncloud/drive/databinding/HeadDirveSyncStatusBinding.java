/*
 * Binds the sync status header. inflate creates the layout, optionally adds it to a parent and
 * passes the root to bind. bind requires sync_status_layout and then sync_status, and throws a
 * NullPointerException naming the first one missing.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.widget.refresh.DriveRefreshHeadView;

/** Views of layout/head_dirve_sync_status.xml. */
public final class HeadDirveSyncStatusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout syncStatusLayout;
    @NonNull
    public final DriveRefreshHeadView syncStatus;

    private HeadDirveSyncStatusBinding(LinearLayout rootView, LinearLayout syncStatusLayout, DriveRefreshHeadView syncStatus) {
        this.rootView = rootView;
        this.syncStatusLayout = syncStatusLayout;
        this.syncStatus = syncStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The only inflate variant takes a parent; the view is added manually so bind receives the
     * layout root, and attachToParent set to true needs a non-null parent.
     */
    @NonNull
    public static HeadDirveSyncStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.head_dirve_sync_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadDirveSyncStatusBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the throw names the view that failed.
        int id = R.id.sync_status_layout;
        LinearLayout syncStatusLayout = ViewBindings.findChildViewById(rootView, id);
        if (syncStatusLayout != null) {
            id = R.id.sync_status;
            DriveRefreshHeadView syncStatus = ViewBindings.findChildViewById(rootView, id);
            if (syncStatus != null) {
                return new HeadDirveSyncStatusBinding((LinearLayout) rootView, syncStatusLayout, syncStatus);
            }
        }
        // Example: if sync_status_layout exists but sync_status does not, the message ends with
        // the resource name of sync_status.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
