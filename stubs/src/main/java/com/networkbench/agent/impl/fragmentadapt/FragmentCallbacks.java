// Stand-in for the APM agent's fragment lifecycle listener.
package com.networkbench.agent.impl.fragmentadapt;

import android.os.Bundle;
import android.view.View;

public interface FragmentCallbacks {
    void onFragmentViewCreated(Object fragment, View v, Bundle savedInstanceState);

    void onFragmentAttached(Object fragment);

    void onFragmentPaused(Object fragment);

    void onFragmentResumed(Object fragment);

    void onFragmentHiddenChanged(Object fragment, boolean hidden);

    void onFragmentUserVisibleHintChanged(Object fragment, boolean visible);

    void onFragmentStarted(Object fragment);

    void onFragmentDestroyed(Object fragment);
}
