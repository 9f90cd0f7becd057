package unnamed;

import com.hihonor.android.support.SupportSDK;

/** Told by the help pages whether a log upload went through; the host logs it. */
public final class SupportUploadResultListener implements SupportSDK.NotifyUploadResult {
    @Override
    public void onUploadResult(boolean success) {
        ShareCloudTools.logInfo("SupportUtil", "upload log result: " + success);
    }
}
