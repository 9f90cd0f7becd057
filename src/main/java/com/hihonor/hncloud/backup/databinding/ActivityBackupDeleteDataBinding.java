/*
 * Binds activity_backup_delete_data: inflate loads the layout, and bind looks up the list and the
 * delete button by id and keeps them in final fields.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public final class ActivityBackupDeleteDataBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HwRecyclerView rvData;
    public final HwButton btnDelete;

    /**
     * Throws ClassCastException if the root is not a LinearLayout; an id missing from the layout
     * leaves its field null.
     */
    private ActivityBackupDeleteDataBinding(View root) {
        rootView = (LinearLayout) root;
        rvData = root.findViewById(R.id.rv_data);
        btnDelete = root.findViewById(R.id.btn_delete);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBackupDeleteDataBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityBackupDeleteDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_backup_delete_data, parent, attach));
    }

    public static ActivityBackupDeleteDataBinding bind(View view) {
        return new ActivityBackupDeleteDataBinding(view);
    }
}
