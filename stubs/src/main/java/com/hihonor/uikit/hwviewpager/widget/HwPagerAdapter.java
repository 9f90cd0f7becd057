// Stand-in for Honor UI kit HwPagerAdapter: the plain androidx PagerAdapter (UI kit served by no registry).
package com.hihonor.uikit.hwviewpager.widget;

import androidx.viewpager.widget.PagerAdapter;

public abstract class HwPagerAdapter extends PagerAdapter {
}
