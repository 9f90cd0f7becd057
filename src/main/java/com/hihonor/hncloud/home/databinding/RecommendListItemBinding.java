/*
 * ViewBinding for the recommend_list_item layout; it holds no view fields, and getRoot returns
 * null as the root.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * recommend_list_item
 *
 */
public final class RecommendListItemBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
