package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a footer that exposes no child views. getRoot returns the view given to the constructor.
 */
public final class ItemDriveFooterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemDriveFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
