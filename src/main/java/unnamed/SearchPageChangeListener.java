/*
 * Keeps the drive search screen's sub-tab strip, search hint, selected fragment and blur top
 * divider in step with the pager. While the pager scrolls, it forwards the swipe offset to the
 * sub-tab strip and hides the divider whenever the adapter reports a page scroll; once the scroll
 * state reaches 0 the divider is allowed again. Selecting a page maps its position to a file
 * category, stores that category and the matching fragment on the activity, and updates the hint.
 * It then either leaves select mode or, outside select mode, clears the check boxes on the new
 * fragment's list. The activity's lateinit search top binding must be set before any callback that
 * reads it, or a Kotlin uninitialized-property exception is thrown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.hihonor.hncloud.drive.databinding.LayoutDriveSearchTopBinding;
import com.hihonor.hncloud.drive.ui.DriveSearchActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hwsubtab.widget.HwSubTabFragmentPagerAdapter;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPageChangeListener implements HwViewPager.OnPageChangeListener {
    /**
     * Activity whose root view, binding, view model, fragment list and fileCategory/searchFragment
     * fields the callbacks read and write.
     */
    public final DriveSearchActivity activity;

    /**
     * Queried for isPageScroll on every scroll frame to decide whether the top divider is
     * suppressed.
     */
    public final HwSubTabFragmentPagerAdapter pagerAdapter;

    public SearchPageChangeListener(DriveSearchActivity driveSearchActivity, HwSubTabFragmentPagerAdapter hwSubTabFragmentPagerAdapter) {
        this.activity = driveSearchActivity;
        this.pagerAdapter = hwSubTabFragmentPagerAdapter;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only state 0 re-enables the divider; other states leave whatever onPageScrolled last
        // set.
        if (state == 0) {
            List value = DriveSearchActivity.FILE_TYPE_OPTIONS;
            HnBlurBasePattern hnBlurBasePattern = null;
            ViewGroup rootView = this.activity.getRootView();
            // The divider calls are skipped when the root view is not the phone HnBlurBasePattern.
            if (rootView instanceof com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern) {
                hnBlurBasePattern = (com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern) rootView;
            }
            if (hnBlurBasePattern != null) {
                hnBlurBasePattern.setForbidDrawTopDivider(false);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LayoutDriveSearchTopBinding layoutDriveSearchTopBinding = this.activity.getSearchTopBinding();
        HnBlurBasePattern hnBlurBasePattern = null;
        if (layoutDriveSearchTopBinding != null) {
            // The page index and fractional offset are forwarded unchanged to the sub-tab layout
            // on every scroll frame.
            layoutDriveSearchTopBinding.subTabLayout.setSubTabScrollingOffsets(position, positionOffset);
            ViewGroup rootView = this.activity.getRootView();
            if (rootView instanceof com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern) {
                hnBlurBasePattern = (com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern) rootView;
            }
            if (hnBlurBasePattern != null) {
                // Divider drawing is forbidden exactly while the adapter reports a page scroll, so
                // it can toggle from frame to frame.
                hnBlurBasePattern.setForbidDrawTopDivider(this.pagerAdapter.isPageScroll());
                return;
            }
            return;
        }
        // Reached only when the lateinit binding was never assigned; the call always throws, so
        // the throw null after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("searchTopBinding");
        throw null;
    }

    @Override
    public final void onPageSelected(int position) {
        int category;
        // Positions 2 and 4 swap categories: position 2 gives 4 and position 4 gives 2. Positions
        // 0, 1, 3, 5 and 6 keep their own number, and anything past 6 gives -1.
        if (position != 0) {
            List value = DriveSearchActivity.FILE_TYPE_OPTIONS;
            switch (position) {
                case 0:
                    category = 0;
                    break;
                case 1:
                    category = 1;
                    break;
                case 2:
                    category = 4;
                    break;
                case 3:
                    category = 3;
                    break;
                case 4:
                    category = 2;
                    break;
                case 5:
                    category = 5;
                    break;
                case 6:
                    category = 6;
                    break;
                default:
                    category = -1;
                    break;
            }
        } else {
            category = 0;
        }
        // fileCategory is written before getSearchHint reads it back, so the hint matches the new
        // page.
        this.activity.fileCategory = category;
        DriveSearchActivity driveSearchActivity = this.activity;
        // fragmentList is indexed by the raw position, so it must hold at least position+1
        // entries, and the cast expects every entry to be a DriveSearchFragment.
        driveSearchActivity.searchFragment = (DriveSearchFragment) driveSearchActivity.fragmentList.get(position);
        LayoutDriveSearchTopBinding layoutDriveSearchTopBinding = this.activity.getSearchTopBinding();
        if (layoutDriveSearchTopBinding != null) {
            layoutDriveSearchTopBinding.subTabLayout.setSubTabSelected(position);
            DriveSearchActivity driveSearchActivity2 = this.activity;
            int currentCategory = this.activity.fileCategory;
            String searchHint = driveSearchActivity2.getSearchHint(currentCategory);
            LayoutDriveSearchTopBinding layoutDriveSearchTopBinding2 = this.activity.getSearchTopBinding();
            if (layoutDriveSearchTopBinding2 != null) {
                layoutDriveSearchTopBinding2.searchTopLayout.searchView.setQueryHint(searchHint);
                // The logged fragment is the one just chosen for this position.
                DriveConfigConverter.logWarn("DriveSearchActivity", "onPageSelected currentFragment: " + this.activity.searchFragment);
                // In select mode, the action layout is shown, the toolbar hidden and select mode
                // exited, and the method returns without touching the list adapter.
                if (this.activity.getViewModel().isSelectMode()) {
                    LayoutDriveSearchTopBinding layoutDriveSearchTopBinding3 = this.activity.getSearchTopBinding();
                    if (layoutDriveSearchTopBinding3 != null) {
                        layoutDriveSearchTopBinding3.searchTopLayout.actionLayout.setVisibility(View.VISIBLE);
                        this.activity.setToolbarVisibility(View.GONE);
                        this.activity.getViewModel().exitSelectMode();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("searchTopBinding");
                    throw null;
                }
                // Outside select mode, a fragment or adapter that is still null simply ends the
                // callback.
                DriveSearchFragment driveSearchFragment = this.activity.searchFragment;
                if (driveSearchFragment != null) {
                    DriveFileAdapter driveFileAdapter = driveSearchFragment.listAdapter;
                    if (driveFileAdapter != null) {
                        driveFileAdapter.showCheckBox = false;
                        // Passing CHECKBOX_PAYLOAD lets the adapter's payload-aware bind refresh
                        // rows partially; the range covers every row from 0 to getItemCount().
                        driveFileAdapter.notifyItemRangeChanged(0, driveFileAdapter.getItemCount(), ListPayloadBind.CHECKBOX_PAYLOAD);
                        return;
                    }
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("searchTopBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchTopBinding");
        throw null;
    }
}
