package com.hihonor.hncloud.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.operation.widget.HnCloudBanner;

/**
 * Binding over two banners; the first banner is also the root.
 */
public final class ItemHomeBannerBinding implements ViewBinding {
    public final HnCloudBanner bannerFirst;
    public final HnCloudBanner bannerSecond;

    public ItemHomeBannerBinding(HnCloudBanner bannerFirst, HnCloudBanner bannerSecond) {
        this.bannerFirst = bannerFirst;
        this.bannerSecond = bannerSecond;
    }

    @Override
    public View getRoot() {
        // getRoot returns only the first banner, never the second.
        return bannerFirst;
    }
}
