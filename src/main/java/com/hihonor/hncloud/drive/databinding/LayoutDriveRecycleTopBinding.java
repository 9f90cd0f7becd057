/*
 * Binds an already inflated LinearLayout root that contains a child at R.id.search. That child is
 * bound in turn through LayoutDriveSearchBinding.bind. There is no inflate, so callers must pass
 * in the view.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

public final class LayoutDriveRecycleTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutDriveSearchBinding search;

  public LayoutDriveRecycleTopBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDriveSearchBinding search) {
    this.rootView = rootView;
    this.search = search;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriveRecycleTopBinding bind(@NonNull View rootView) {
    int id = R.id.search;
    View search = ViewBindings.findChildViewById(rootView, id);
    if (search == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The nested bind runs on the child found at R.id.search. That child must be an
    // HwColumnRelativeLayout and pass LayoutDriveSearchBinding's own checks, or this call throws.
    return new LayoutDriveRecycleTopBinding((LinearLayout) rootView, LayoutDriveSearchBinding.bind(search));
  }
}
