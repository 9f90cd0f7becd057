/*
 * Binds layout_drive_search: an HwColumnRelativeLayout root, also exposed as container, holding a
 * search overlay view and an HwSearchView. inflate creates and optionally attaches the root before
 * calling bind. LayoutDriveRecycleTopBinding reuses bind for the same tree found inside its own
 * layout. bind requires search_overlay and then view_home_search, and names the first missing one
 * in a NullPointerException.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.hwsearchview.widget.HwSearchView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class LayoutDriveSearchBinding implements ViewBinding {
  @NonNull
  public final HwColumnRelativeLayout rootView;

  @NonNull
  public final HwColumnRelativeLayout container;

  @NonNull
  public final View searchOverlay;

  @NonNull
  public final HwSearchView searchView;

  public LayoutDriveSearchBinding(@NonNull HwColumnRelativeLayout rootView,
      @NonNull HwColumnRelativeLayout container, @NonNull View searchOverlay,
      @NonNull HwSearchView searchView) {
    this.rootView = rootView;
    this.container = container;
    this.searchOverlay = searchOverlay;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriveSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so bind receives this root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_drive_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriveSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before the child checks. container and rootView are the same object.
      HwColumnRelativeLayout container = (HwColumnRelativeLayout) rootView;

      id = R.id.search_overlay;
      // searchOverlay is a plain View, so any view type at this ID is accepted.
      View searchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (searchOverlay == null) {
        break missingId;
      }

      id = R.id.view_home_search;
      HwSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new LayoutDriveSearchBinding((HwColumnRelativeLayout) rootView, container,
          searchOverlay, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
