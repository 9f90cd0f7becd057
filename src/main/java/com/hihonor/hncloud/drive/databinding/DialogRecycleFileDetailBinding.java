/*
 * Binds the recycled-file detail dialog: two label texts and four value texts. bind looks the six
 * ids up in a loop, stops at the first missing one with a NullPointerException naming it, and
 * passes the found views to the constructor as an array.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/dialog_recycle_file_detail.xml: label and value rows of a recycled file. */
public final class DialogRecycleFileDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView labelFileFirst;
    @NonNull
    public final TextView labelFileSecond;
    @NonNull
    public final TextView valueFileFirst;
    @NonNull
    public final TextView valueFileSecond;
    @NonNull
    public final TextView valueFileThird;
    @NonNull
    public final TextView valueFileFourth;

    /**
     * views must follow the order of ids in bind: two labels first, then the four values.
     */
    private DialogRecycleFileDetailBinding(LinearLayout rootView, TextView[] views) {
        this.rootView = rootView;
        labelFileFirst = views[0];
        labelFileSecond = views[1];
        valueFileFirst = views[2];
        valueFileSecond = views[3];
        valueFileThird = views[4];
        valueFileFourth = views[5];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecycleFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and never attached.
        return bind(inflater.inflate(R.layout.dialog_recycle_file_detail, null, false));
    }

    @NonNull
    public static DialogRecycleFileDetailBinding bind(@NonNull View rootView) {
        // Changing this order requires the same change to the constructor's indexes.
        int[] ids = {R.id.label_file_first, R.id.label_file_second, R.id.value_file_first,
                R.id.value_file_second, R.id.value_file_third, R.id.value_file_fourth};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Example: if value_file_third is missing, the loop stops at index 4 and names
                // that id.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a LinearLayout, or this cast throws.
        return new DialogRecycleFileDetailBinding((LinearLayout) rootView, views);
    }
}
