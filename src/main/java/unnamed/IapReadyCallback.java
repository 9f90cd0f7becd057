/*
 * Receives the outcome of the IAP environment-ready check and records it in the IapManager's
 * initialized flag. It then forwards the outcome to an ApiCallback held through a SoftReference.
 * Both paths set the flag before notifying, so the callback already sees the updated state. If the
 * garbage collector has cleared the referenced callback, the outcome is only logged.
 */
package unnamed;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.tasks.OnFailureListener;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;

import java.lang.ref.SoftReference;

/**
 * IAP环境就绪检查回调处理器，同时实现了成功和失败回调接口
 */
public final class IapReadyCallback implements OnSuccessListener, OnFailureListener {

    /** IAP管理器引用 */
    public final IapManager iapManager;

    /** 回调监听对象的软引用 */
    public final SoftReference listener;

    /**
     * 构造函数
     *
     * @param iapManager IAP管理器实例
     * @param listener 回调监听对象的软引用
     */
    public IapReadyCallback(final IapManager iapManager, final SoftReference listener) {
        this.iapManager = iapManager;
        this.listener = listener;
    }

    /**
     * IAP环境检查成功回调
     *
     * @param o IAP环境检查返回结果
     */
    @Override
    public void onSuccess(Object o) {
        IsEnvReadyResult result = (IsEnvReadyResult) o;
        // 设置IAP管理器的初始化标志为true
        iapManager.initialized = true;
        ShareCloudTools.logInfo("[Purchase]IapManager", "checkReady OnSuccess, initIap iap is ready");
        // The soft reference may already be cleared, so get can return null here.
        final ApiCallback callback = (ApiCallback) listener.get();
        if (callback != null) {
            // 通知监听器IAP初始化成功
            callback.onSuccess(null);
        } else {
            ShareCloudTools.logInfo("[Purchase]IapManager", "checkReady OnSuccess, initIap onSuccess listener is null");
        }
    }

    /**
     * IAP环境检查失败回调
     *
     * @param e API异常信息
     */
    @Override
    public void onFailure(ApiException e) {
        // 设置IAP管理器的初始化标志为false
        iapManager.initialized = false;
        // The exception's error code and message are logged before the listener receives the
        // exception itself.
        ShareCloudTools.logErrorWithThrowable("[Purchase]IapManager",
                "checkReady OnFailure, initIap iap is not available, errorCode = " + e.errorCode + "; message = "
                        + e.message,
                null);
        // The same soft reference is read again on this path, so a callback collected between the
        // two paths is skipped here too.
        final ApiCallback callback = (ApiCallback) listener.get();
        if (callback != null) {
            // 通知监听器IAP初始化失败
            callback.onFailure(e);
        } else {
            ShareCloudTools.logInfo("[Purchase]IapManager", "checkReady OnFailure, initIap onFailure listener is null");
        }
    }
}
