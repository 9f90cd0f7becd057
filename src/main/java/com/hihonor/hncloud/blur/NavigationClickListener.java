/*
 * Handles taps on a BaseActivity's toolbar navigation button. A tap that CommonUtil.isRepeatClick
 * reports for the activity TAG is only logged. Any other tap runs the activity's optional back
 * listener and then onTopBarBack, which finishes the activity unless a subclass overrides it.
 * Instrumentation enter and exit calls wrap both paths.
 */
package com.hihonor.hncloud.blur;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.CommonUtil;
import unnamed.ShareCloudTools;

/**
 * Handles taps on the toolbar navigation button.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public NavigationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        BaseActivity baseActivity = this.activity;
        if (CommonUtil.isRepeatClick(baseActivity.TAG)) {
            ShareCloudTools.logInfo(baseActivity.TAG, "navigation isFastClick");
        } else {
            if (baseActivity.mOnBackClickListener != null) {
                baseActivity.mOnBackClickListener.onClick(v);
            }
            baseActivity.onTopBarBack();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
