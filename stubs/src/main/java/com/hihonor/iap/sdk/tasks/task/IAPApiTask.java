// Stand-in for the IAP SDK generic call: the environment check answers an IsEnvReadyResult, other
// messages the JSON text the core returned.
package com.hihonor.iap.sdk.tasks.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;

public class IAPApiTask<T> extends TaskApiCall {
    public IAPApiTask(Context context, Parcelable request) {
        super(context, request);
    }

    @Override
    protected Object parse(Bundle body) {
        String json = body.getString("message_body_data", "{}");
        return "msg_check_env_ready".equals(eventType) ? JsonUtil.parse(json, IsEnvReadyResult.class) : json;
    }
}
