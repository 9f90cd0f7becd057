/*
 * Binds the dialog_create_rename_file layout: a LinearLayout root holding a FrameLayout, a text
 * input and a confirm button. inflate creates the views and bind looks up the three children by id
 * in order. The holder is built only when each is found; otherwise a NullPointerException names
 * the missing id.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/dialog_create_rename_file.xml. */
public final class DialogCreateRenameFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout inputView;
    /**
     * Found by content_input from the root, not from inputView, so the lookup succeeds wherever
     * the field sits below the root.
     */
    @NonNull
    public final EditText contentInput;
    @NonNull
    public final HwButton confirmButton;

    private DialogCreateRenameFileBinding(LinearLayout rootView, FrameLayout inputView, EditText contentInput, HwButton confirmButton) {
        this.rootView = rootView;
        this.inputView = inputView;
        this.contentInput = contentInput;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateRenameFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent, so nothing is attached and the root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateRenameFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; attaching is done by the addView below only when
        // attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_create_rename_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateRenameFileBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before the first possible break, so the error path always
        // has a real id.
        int id = 0;
        missingId: {
            id = R.id.input_view;
            FrameLayout inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }
            id = R.id.content_input;
            EditText contentInput = ViewBindings.findChildViewById(rootView, id);
            if (contentInput == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            HwButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // All three lookups passed; the root must be a LinearLayout for this cast to succeed.
            return new DialogCreateRenameFileBinding((LinearLayout) rootView, inputView, contentInput, confirmButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
