/*
 * Implements ViewBinding with no fields; getRoot returns null.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemListCloudDriveFileBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
