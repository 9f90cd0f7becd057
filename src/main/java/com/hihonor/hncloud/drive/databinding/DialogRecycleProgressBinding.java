/*
 * Binds the dialog_recycle_progress layout: a LinearLayout root with a notice text, a path text, a
 * ProgressBar and a progress text. inflate builds the tree and passes its root to bind. bind finds
 * the four views by id in that order and constructs the holder only when all exist. The first
 * missing id ends the search and is named in the thrown exception.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/dialog_recycle_progress.xml. */
public final class DialogRecycleProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HwTextView noticeText;
    @NonNull
    public final HwTextView pathText;
    /**
     * Only found here; no range or value is set by this class.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final HwTextView progressText;

    private DialogRecycleProgressBinding(LinearLayout rootView, HwTextView noticeText, HwTextView pathText, ProgressBar progressBar, HwTextView progressText) {
        this.rootView = rootView;
        this.noticeText = noticeText;
        this.pathText = pathText;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecycleProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecycleProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false with a parent lets the parent build the root's layout params.
        // Attaching happens through addView only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_recycle_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecycleProgressBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; each failing check breaks out with it still set.
        int id = 0;
        missingId: {
            id = R.id.notice_text;
            HwTextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }
            id = R.id.path_text;
            HwTextView pathText = ViewBindings.findChildViewById(rootView, id);
            if (pathText == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_text;
            HwTextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            // Example: if progress_bar is missing, both text lookups succeed, id is
            // R.id.progress_bar at the break, and progress_text is never looked up. The cast here
            // needs a LinearLayout root.
            return new DialogRecycleProgressBinding((LinearLayout) rootView, noticeText, pathText, progressBar, progressText);
        }
        // getResourceName turns the int id into its package-qualified name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
