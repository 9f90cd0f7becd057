/*
 * Inflates the backup record item layout and checks its required children before building the
 * binding. Only the root and the scroll view are kept, and getRoot returns the root. Inflation
 * passes no parent, so the caller attaches the root itself.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivityBackupRecordItemBinding implements ViewBinding {

    public final HwColumnFrameLayout rootLayout;

    public final HwScrollView scrollView;

    public ActivityBackupRecordItemBinding(HwColumnFrameLayout rootView, HwScrollView scrollView) {
        this.rootLayout = rootView;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityBackupRecordItemBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_backup_record_item, null, false);
        // id always holds the view currently being looked up, so the exception after the block
        // names exactly the first missing view.
        int id = R.id.hwscrollview;
        missingId: {
            HwScrollView scrollView = (HwScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.rv_app;
            MaxRecyclerView rvApp = (MaxRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvApp == null) {
                break missingId;
            }

            // Reaching here means both lookups succeeded. The cast requires the layout's top
            // element to be an HwColumnFrameLayout.
            return new ActivityBackupRecordItemBinding((HwColumnFrameLayout) rootView, scrollView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
