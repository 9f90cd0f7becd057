/*
 * Adds trust-circle handling to the sync-switch base view model through a public
 * EnhancedCircleManager field, which the owner must assign first: while it is null,
 * initCircleStatus and isFeatureSupported only log. initCircleStatus creates one
 * EnhancedCircleResultListener, given this view model and 1, and passes it to the manager to
 * request registration status. isFeatureSupported returns the manager's answer or false. Each
 * method catches any Throwable from the manager and logs it instead of rethrowing, and onCleared
 * disconnects the manager and drops all three listener references.
 */
package com.hihonor.hncloud.sync.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.hihonor.android.trustcircle.EnhancedCircleManager;
import com.hihonor.hncloud.base.eventbus.SingleLiveData;

import unnamed.ShareCloudTools;
import unnamed.EnhancedCircleResultListener;
import unnamed.LogUtil2;

public class IncreaseEntryViewModel extends SyncSwitchBaseViewModel {
    public final SingleLiveData eventLiveData = new SingleLiveData();
    public EnhancedCircleResultListener regStatusCallback; // 注册状态回调
    /**
     * Assigned only from outside this class; onCleared resets it and featureCallback to null.
     */
    public EnhancedCircleResultListener connectionCallback;
    public EnhancedCircleResultListener featureCallback;
    /**
     * Public and set by the owner; while it is null, every method below skips the manager call and
     * only logs.
     */
    public EnhancedCircleManager enhancedCircleManager;

    public IncreaseEntryViewModel(@NonNull Application application) {
        super(application);
    }

    public final void initCircleStatus() {
        ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========initCircleStatus start===========");
        try {
            // With no manager nothing is requested and no listener is created; the method just
            // logs and returns.
            if (enhancedCircleManager == null) {
                ShareCloudTools.logInfo("IncreaseEntryViewModel", "initCircleStatus mEnhancedCircleManager = null");
            } else {
                // Created on the first call and then reused, so repeated calls hand the manager
                // the same listener object rather than a new one each time.
                if (regStatusCallback == null) {
                    regStatusCallback = new EnhancedCircleResultListener(this, 1);
                }
                enhancedCircleManager.requestEnhancedRegStatus(regStatusCallback);
            }
        } catch (Throwable e) {
            ShareCloudTools.logErrorWithThrowable("IncreaseEntryViewModel", "initCircleStatus fail", e);
        }
        ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========initCircleStatus end===========");
    }

    public final boolean isFeatureSupported() {
        ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========isFeatureSupported start===========");
        // Stays false when the manager is null or its call throws, so a caller cannot tell those
        // cases apart from a real false answer.
        boolean ret = false;
        try {
            if (enhancedCircleManager == null) {
                ShareCloudTools.logDebug("IncreaseEntryViewModel", "isFeatureSupported mEnhancedCircleManager = null");
            } else {
                ret = enhancedCircleManager.isFeatureSupported();
            }
        } catch (Throwable e) {
            ShareCloudTools.logErrorWithThrowable("IncreaseEntryViewModel", "isFeatureSupported fail", e);
        }
        LogUtil2.logWithValue("===========isFeatureSupported end===========  ret：", "IncreaseEntryViewModel", ret);
        return ret;
    }

    @Override
    public final void onCleared() {
        // Base cleanup runs first, then the circle connection is closed inside its own try block
        // so a failing disconnect cannot stop the listener references from being cleared.
        super.onCleared();
        ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========disTrustCircleConnect start===========");
        // 断开可信圈连接
        try {
            if (enhancedCircleManager == null) {
                ShareCloudTools.logDebug("IncreaseEntryViewModel", "disTrustCircleConnect mEnhancedCircleManager = null");
            } else {
                enhancedCircleManager.disconnect();
            }
        } catch (Throwable e) {
            ShareCloudTools.logErrorWithThrowable("IncreaseEntryViewModel", "disTrustCircleConnect fail", e);
        }
        ShareCloudTools.logInfo("IncreaseEntryViewModel", "===========disTrustCircleConnect end===========");

        // Once regStatusCallback is cleared, any later initCircleStatus on this object would build
        // a fresh listener instead of reusing the old one.
        if (regStatusCallback != null) {
            regStatusCallback = null;
        }
        if (connectionCallback != null) {
            connectionCallback = null;
        }
        if (featureCallback != null) {
            featureCallback = null;
        }
    }
}
