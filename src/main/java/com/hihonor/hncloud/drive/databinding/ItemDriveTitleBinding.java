package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The root is itself a text view. titleText is passed separately, and nothing here requires the
 * two to be the same view.
 */
public final class ItemDriveTitleBinding implements ViewBinding {
  @NonNull
  public final HwTextView rootView;

  @NonNull
  public final HwTextView titleText;

  public ItemDriveTitleBinding(@NonNull HwTextView rootView, @NonNull HwTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
