// Stand-in for Honor UI kit HnOnOverScrollListener: hears a list's over-scroll (UI kit served by no registry).
package com.hihonor.uikit.hnblurcontentinterface.widget;

public interface HnOnOverScrollListener {
    void onOverScrollStart();

    void onOverScrolled(float dy);

    void onOverScrollEnd();
}
