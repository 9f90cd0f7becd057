/*
 * Groups the views of one screen: a banner, a scroll view, an app list and nested bindings for the
 * bad-network, empty, loading, family usage and space manager layouts. Nothing here inflates or
 * finds views. The caller builds each nested binding and passes everything to the public
 * constructor, and getRoot returns the LinearLayoutCompat root.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;
import com.hihonor.hncloud.ui.databinding.LayoutBadnetworkBinding;
import com.hihonor.hncloud.ui.databinding.LayoutCommonEmptyBinding;
import com.hihonor.hncloud.ui.databinding.LayoutLoadingBinding;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

import androidx.viewbinding.ViewBinding;

public final class ActivityManageclouddataBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final HnCloudBanner hnBannerManage;
    public final HwScrollView hwscrollview;
    /**
     * The bad-network, empty and loading layouts are kept as bindings, so their inner views are
     * reached through those objects, not through this one.
     */
    public final LayoutBadnetworkBinding layoutBadnetwork;
    public final LayoutCommonEmptyBinding layoutCommonEmpty;
    public final LayoutLoadingBinding layoutLoading;
    /**
     * llFamilyUsage and llSpaceManager hold bindings, not views. Their containers come from each
     * binding's getRoot.
     */
    public final SpaceFamilyUsageLayoutBinding llFamilyUsage;
    public final LayoutSpaceManagerUsedCardBinding llSpaceManager;
    public final MaxRecyclerView lvApp;

    public ActivityManageclouddataBinding(LinearLayoutCompat root, HnCloudBanner hnBannerManage, HwScrollView hwscrollview, LayoutBadnetworkBinding layoutBadnetwork, LayoutCommonEmptyBinding layoutCommonEmpty, LayoutLoadingBinding layoutLoading, SpaceFamilyUsageLayoutBinding llFamilyUsage, LayoutSpaceManagerUsedCardBinding llSpaceManager, MaxRecyclerView lvApp) {
        this.root = root;
        this.hnBannerManage = hnBannerManage;
        this.hwscrollview = hwscrollview;
        this.layoutBadnetwork = layoutBadnetwork;
        this.layoutCommonEmpty = layoutCommonEmpty;
        this.layoutLoading = layoutLoading;
        this.llFamilyUsage = llFamilyUsage;
        this.llSpaceManager = llSpaceManager;
        this.lvApp = lvApp;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
