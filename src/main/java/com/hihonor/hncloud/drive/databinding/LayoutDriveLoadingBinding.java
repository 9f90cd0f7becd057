/*
 * Binds layout_drive_loading: a LinearLayout root, also exposed as container, holding a content
 * text and a progress bar. Both inflate overloads funnel into bind. bind requires dialog_content
 * and then ota_progressbar, and names the first missing one in a NullPointerException.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class LayoutDriveLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HwTextView content;

  @NonNull
  public final LinearLayout container;

  public LayoutDriveLoadingBinding(@NonNull LinearLayout rootView, @NonNull HwTextView content,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.content = content;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriveLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_drive_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriveLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_content;
      HwTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // container is the root itself, so rootView and container reference the same LinearLayout.
      // The cast fails if the root has another type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ota_progressbar;
      // A layout without ota_progressbar makes bind throw, with id left at that ID.
      HwProgressBar otaProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (otaProgressbar == null) {
        break missingId;
      }

      return new LayoutDriveLoadingBinding((LinearLayout) rootView, content, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
