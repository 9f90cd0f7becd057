package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * A LinearLayout root with one text view. This class has no bind or inflate, so callers must pass
 * both views to the constructor.
 */
public final class ItemSafeBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HwTextView text;

  public ItemSafeBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull HwTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
