// Stand-in for Honor UI kit HwSubTabListener (UI kit served by no registry).
package com.hihonor.uikit.hwsubtab.widget;

import androidx.fragment.app.FragmentTransaction;

public interface HwSubTabListener {
    void onSubTabSelected(HwSubTab tab, FragmentTransaction ft);

    void onSubTabUnselected(HwSubTab tab, FragmentTransaction ft);

    void onSubTabReselected(HwSubTab tab, FragmentTransaction ft);
}
