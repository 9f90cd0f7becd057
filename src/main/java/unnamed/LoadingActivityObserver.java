/*
 * Observer shared by three loading-screen streams, with mode chosen at construction. Mode 0
 * forwards a Boolean login result. Mode 1 handles a (loading, code) pair by showing a dialog,
 * requesting server data, starting account verification or showing a toast. Any other mode
 * forwards an Integer error code to the activity.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.activity.LoadingActivity;
import com.hihonor.hncloud.home.R;

import kotlin.Pair;

public final class LoadingActivityObserver implements Observer {
    public final int mode;
    public final LoadingActivity activity;

    public LoadingActivityObserver(LoadingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object result) {
        LoadingActivity activity = this.activity;
        // The runtime type of result must match the mode; a mismatch fails the cast with
        // ClassCastException.
        switch (mode) {
            case 0: {
                Boolean success = (Boolean) result;
                LoadingActivity.getLoginStatusResult(activity, success);
                break;
            }
            case 1: {
                Pair<Boolean, Integer> status = (Pair<Boolean, Integer>) result;
                // Cleared on every status, whether it reports loading or an error.
                activity.isQueryingAccountInfo = false;
                boolean isLoading = status.getFirst();
                int code = status.getSecond();

                if (isLoading) {
                    // The dialog is created only once; later loading statuses reuse it.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = Base64Codec.showLoadingDialog(activity);
                    }
                    activity.getViewModel().getServerData(CommonUtils4.context);
                } else {
                    switch (code) {
                        // Code 5 retries the server data request and, like 107, leaves the
                        // activity open.
                        case 5:
                            activity.getViewModel().getServerData(CommonUtils4.context);
                            break;
                        case 107:
                            // Code 107 starts account verification with the activity's app name,
                            // description, trust circle scene and calling package.
                            String appName = activity.appName;
                            String appDesc = activity.appDesc;
                            String caller = activity.callingPackage;

                            CommonUtil.startAccountVerification(activity, appName, appDesc, activity.trustCircleSceneId, caller);
                            break;
                        case 106:
                            DriveUtils.showToast(R.string.account_invalid_tips);
                            break;
                        // Code 103 shows no toast but still finishes loading.
                        case 103:
                            break;
                        case 110:
                            DriveUtils.showToast(R.string.oversea_tip);
                            break;
                        default:
                            DriveUtils.showToast(R.string.hncloud_server_invalid_tips);
                            break;
                    }

                    // Finish loading if code is not 5 or 107
                    if (code != 5 && code != 107) {
                        activity.finishLoading();
                    }
                }
                break;
            }
            // Every mode other than 0 and 1, including negative ones, treats result as an Integer
            // error code.
            default: {
                Integer errorCode = (Integer) result;
                LoadingActivity.getServerDataResult(activity, errorCode);
                break;
            }
        }
    }
}
