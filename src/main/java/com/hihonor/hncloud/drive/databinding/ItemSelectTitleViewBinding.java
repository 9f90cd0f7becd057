package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Pairs a LinearLayout root with its title text view. Both are fixed at construction, and getRoot
 * always returns that root.
 */
public final class ItemSelectTitleViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HwTextView title;

  public ItemSelectTitleViewBinding(@NonNull LinearLayout rootView, @NonNull HwTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
