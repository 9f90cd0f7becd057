/*
 * Uploads a device-info map through the user service's uploadDeviceConfig call without waiting.
 * Success or failure is only logged, and nothing goes back to the caller.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.bean.BaseResp;

import java.util.Map;

/** Once the cloud service is activated, uploads this device's configuration to the user service. */
public final class ActivationTask {
    public static final ActivationTask INSTANCE = new ActivationTask();

    public void execute(Context context, Map<String, Object> deviceInfo) {
        // The UserApi is cached in UserApiHolder, fetched from ServiceProvider on first use and
        // reused after that.
        UserApi userApi = UserApiHolder.userApi;
        if (userApi == null) {
            userApi = ServiceProvider.get(UserApi.class);
            UserApiHolder.userApi = userApi;
        }
        // enqueue returns at once; the outcome arrives later in these callbacks.
        userApi.uploadDeviceConfig(deviceInfo).enqueue(new ApiResponseCallback<BaseResp<Integer>>() {
            @Override
            public void onResponse(ApiCall<BaseResp<Integer>> call, ApiResponse<BaseResp<Integer>> response) {
                UCloudLogUtil.i("ActivationTask", "uploadDeviceConfig done");
            }

            @Override
            public void onFailure(ApiCall<BaseResp<Integer>> call, Throwable t) {
                UCloudLogUtil.e("ActivationTask", "uploadDeviceConfig failed: " + t.getMessage());
            }
        });
    }
}
