/*
 * Binds the home banner item, whose root is itself an HnCloudBanner containing a second banner.
 * inflate casts the inflated root, adds it to the parent when asked, then looks up banner_second
 * inside it. getRoot returns bannerFirst, which is that same root.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;

public final class ItemHomeBannerBinding implements ViewBinding {
    public final HnCloudBanner bannerFirst;
    public final HnCloudBanner bannerSecond;

    public ItemHomeBannerBinding(HnCloudBanner bannerFirst, HnCloudBanner bannerSecond) {
        this.bannerFirst = bannerFirst;
        this.bannerSecond = bannerSecond;
    }

    @Override
    public View getRoot() {
        // bannerFirst is the inflated root, so the view returned here is the one the caller
        // attaches.
        return bannerFirst;
    }

    public static ItemHomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        HnCloudBanner root = (HnCloudBanner) inflater.inflate(R.layout.item_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bannerSecond holds the findViewById result as is, so it is null when the layout lacks
        // banner_second.
        return new ItemHomeBannerBinding(root, root.findViewById(R.id.banner_second));
    }
}
