// Stand-in for Honor UI kit HwSubTabFragmentPagerAdapter: a FragmentPagerAdapter that keeps a sub tab widget and
// a view pager on the same page (UI kit served by no registry).
package com.hihonor.uikit.hwsubtab.widget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;
import java.util.List;

public class HwSubTabFragmentPagerAdapter extends FragmentPagerAdapter implements HwSubTabListener,
        ViewPager.OnPageChangeListener {
    private final List<Fragment> fragments = new ArrayList<>();
    private final HwViewPager pager;
    private final HwSubTabWidget widget;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public HwSubTabFragmentPagerAdapter(FragmentManager fm, HwViewPager pager, HwSubTabWidget widget) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pager = pager;
        this.widget = widget;
        pager.setAdapter(this);
        pager.addOnPageChangeListener(this);
    }

    public void addSubTab(HwSubTab tab, Fragment fragment, Bundle args, boolean selected) {
        fragment.setArguments(args);
        fragments.add(fragment);
        notifyDataSetChanged();
        tab.setSubTabListener(this);
        widget.addSubTab(tab, selected);
    }

    public boolean isPageScroll() { return scrollState != ViewPager.SCROLL_STATE_IDLE; }

    @Override
    public Fragment getItem(int position) { return fragments.get(position); }

    @Override
    public int getCount() { return fragments.size(); }

    @Override
    public void onSubTabSelected(HwSubTab tab, FragmentTransaction ft) { pager.setCurrentItem(tab.getPosition()); }

    @Override
    public void onSubTabUnselected(HwSubTab tab, FragmentTransaction ft) {
    }

    @Override
    public void onSubTabReselected(HwSubTab tab, FragmentTransaction ft) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) { widget.setSubTabSelected(position); }

    @Override
    public void onPageScrollStateChanged(int state) { scrollState = state; }
}
