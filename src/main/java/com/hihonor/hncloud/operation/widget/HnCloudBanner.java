/*
 * Shows a swipeable banner carousel: a pager with a dot indicator, both inflated from one layout
 * in the constructor. showBanners is the entry point. It sizes the pager from the column system's
 * width, wires touch and page-change listeners, and either creates the adapter or swaps in the new
 * list. It then enables or disables paging by banner count. Autoplay runs through the indicator,
 * which showBanners binds to the pager. Accessibility focus pauses autoplay and clearing that
 * focus resumes it.
 */
package com.hihonor.hncloud.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.hncloud.operation.R;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.phone.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.phone.hwviewpager.widget.HwViewPager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import unnamed.BannerListener;
import unnamed.BannerPageChangeListener;
import unnamed.BannerPagerAdapter;
import unnamed.BannerTouchListener;
import unnamed.ScreenLayoutUtils;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.SyncPermissionDelegate;

public class HnCloudBanner extends LinearLayout {

    // 小折叠屏场景下，高度为宽度的5/21
    public static final BigDecimal HEIGHT_RATIO_MULTIPLIER = new BigDecimal(5);
    public static final BigDecimal HEIGHT_RATIO_DIVISOR = new BigDecimal(21);
    // 默认场景下，高度为宽度的1/9
    public static final BigDecimal DEFAULT_HEIGHT_DIVISOR = new BigDecimal(9);

    public final HwViewPager viewPager;
    public final HwDotsPageIndicator indicator;
    /**
     * Created on the first showBanners call and reused after that, so it keeps the pager's adapter
     * instance stable.
     */
    public BannerPagerAdapter adapter;
    public final Context context;
    /**
     * Set by callers and only read back through getBannerListener; this class never invokes it.
     */
    public BannerListener bannerListener;

    public HnCloudBanner(Context context) {
        this(context, null);
    }

    public HnCloudBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnCloudBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.active_banner_layout, this);
        viewPager = findViewById(R.id.vip_viewpager_banner);
        indicator = findViewById(R.id.vip_banner_indicator);
        this.context = context;
    }

    /**
     * Does nothing but log when the list is null or empty, leaving the current visibility and
     * pages unchanged.
     */
    public final void showBanners(List activeBanners) {
        if (activeBanners == null || activeBanners.isEmpty()) {
            ShareCloudTools.logError("HnCloudBanner", "showBanners, no banner");
            return;
        }

        setVisibility(VISIBLE);
        if (viewPager != null) {
            HwColumnSystem columnSystem = new HwColumnSystem(context);
            columnSystem.setColumnType(15);
            // The usable width is the column system's suggested width minus 24dp. For example,
            // 1080px minus 72px (24dp at density 3) gives 1008px.
            int width = columnSystem.getSuggestWidth() - PaymentUtils.dpToPx(context, 24f);
            // True only on a foldable that is neither expanded nor reported as a large screen.
            boolean isHasSmallTwoFold = ScreenLayoutUtils.isFoldableDevice()
                    && !ScreenLayoutUtils.isFoldExpanded(context) && !ScreenLayoutUtils.isLargeScreen(context);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
            // divide with only a RoundingMode keeps the dividend's scale of 0, so the height is
            // rounded half-up to whole pixels. For 1008px this gives 240 on the small fold
            // (1008*5/21) or 112 otherwise (1008/9).
            BigDecimal bigDecimal = new BigDecimal(width);

            if (isHasSmallTwoFold) {
                params.height = bigDecimal.multiply(HEIGHT_RATIO_MULTIPLIER)
                        .divide(HEIGHT_RATIO_DIVISOR, RoundingMode.HALF_UP).intValue();
            } else {
                params.height = bigDecimal
                        .divide(DEFAULT_HEIGHT_DIVISOR, RoundingMode.HALF_UP).intValue();
            }
            viewPager.setLayoutParams(params);
        }

        BannerTouchListener touchListener = new BannerTouchListener(this, 2);
        viewPager.setOnTouchListener(touchListener);
        // Clearing first stops listeners, each holding an older banner list, from piling up when
        // showBanners is called again.
        viewPager.clearOnPageChangeListeners();
        BannerPageChangeListener bannerPageChangeListener =
                new BannerPageChangeListener(this, activeBanners);
        viewPager.addOnPageChangeListener(bannerPageChangeListener);

        // Page margin and setAdapter are applied only the first time. Later calls only replace the
        // list and rely on notifyDataSetChanged below to redraw.
        if (adapter == null) {
            adapter = new BannerPagerAdapter();
            adapter.context = context;
            adapter.banners = activeBanners;
            int margin =
                    context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2);
            viewPager.setPageMargin(margin);
            viewPager.setAdapter(adapter);
        } else {
            adapter.banners = activeBanners;
        }
        // Replaced on every call so the callback refers to the current banner list, not the one
        // from the first call.
        adapter.callback = new SyncPermissionDelegate(this, activeBanners, false, 8);
        indicator.setViewPager(viewPager);
        // A single banner hides the dots and locks swiping; any larger count shows the dots and
        // allows swiping again.
        if (activeBanners.size() == 1) {
            indicator.setVisibility(GONE);
            viewPager.setScrollable(false);
        } else {
            indicator.setVisibility(VISIBLE);
            viewPager.setScrollable(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 开始自动轮播
     */
    public final void startAutoPlay() {
        ShareCloudTools.logInfo("HnCloudBanner", "startAutoplay");
        if (indicator != null) {
            indicator.startAutoPlay();
        }
    }

    /**
     * 停止自动轮播
     */
    public final void stopAutoPlay() {
        ShareCloudTools.logInfo("HnCloudBanner", "stopAutoPlay");
        if (indicator != null) {
            indicator.stopAutoPlay();
        }
    }

    /**
     * 获取Banner点击的监听器
     *
     * @return BannerListener
     */
    public BannerListener getBannerListener() {
        return bannerListener;
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        // Scroll events have their index range and item count cleared and are approved at once,
        // skipping the superclass handling.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            event.setFromIndex(-1);
            event.setToIndex(-1);
            event.setItemCount(0);
            return true;
        }
        // Pausing while a child has accessibility focus keeps pages from changing under the screen
        // reader; the focus-cleared branch restarts it.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            stopAutoPlay();
        }
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
            startAutoPlay();
        }
        return super.onRequestSendAccessibilityEvent(child, event);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
