// Stand-in for Honor UI kit HwFragmentPagerAdapter: the plain androidx FragmentPagerAdapter (UI kit served by no registry).
package com.hihonor.uikit.hwviewpager.widget;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class HwFragmentPagerAdapter extends FragmentPagerAdapter {
    @SuppressWarnings("deprecation")
    public HwFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
