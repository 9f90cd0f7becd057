/*
 * Binds the item_drive_empty layout: a LinearLayout root, also exposed as container, that holds a
 * main tip text and a sub tip text. inflate creates the layout and hands it to bind. bind checks
 * the empty icon, sub tip and tip IDs in that order and throws a NullPointerException naming the
 * first one it cannot find.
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
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ItemDriveEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HwTextView subTip;

  @NonNull
  public final HwTextView tip;

  public ItemDriveEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull HwTextView subTip, @NonNull HwTextView tip) {
    this.rootView = rootView;
    this.container = container;
    this.subTip = subTip;
    this.tip = tip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriveEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the returned view. Attaching happens
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drive_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriveEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty_icon;
      // A layout without iv_empty_icon makes bind throw here, with id left at that ID.
      HwImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // container and rootView end up as the same object, the root LinearLayout. This cast fails
      // with ClassCastException if the root is any other type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_empty_sub_tip;
      HwTextView subTip = ViewBindings.findChildViewById(rootView, id);
      if (subTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      HwTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ItemDriveEmptyBinding((LinearLayout) rootView, container, subTip, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
