// Stand-in for Honor UI kit HnBlurCallBack: told whether the blur pattern blurs its bars (UI kit served by no registry).
package com.hihonor.uikit.hnblurbasepattern.widget;

public interface HnBlurCallBack {
    void topBlurEnabled();

    void topBlurDisabled();

    void bottomBlurEnabled();

    void bottomBlurDisabled();
}
