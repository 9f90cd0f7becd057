/*
 * Binds item_file_type: a LinearLayout root plus the view under R.id.indicator. There is a single
 * inflate and no bind, so the lookup happens inside inflate.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.drive.R;

public final class ItemFileTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View indicator;

  public ItemFileTypeBinding(@NonNull LinearLayout rootView, @NonNull View indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static ItemFileTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById also matches the root itself, and its result goes into indicator as returned. A
    // root that is not a LinearLayout fails the cast.
    return new ItemFileTypeBinding((LinearLayout) root, root.findViewById(R.id.indicator));
  }
}
