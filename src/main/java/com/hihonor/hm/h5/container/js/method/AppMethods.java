/*
 * Exposes two page-callable methods in the "app" namespace, each open to the same three URL
 * groups. One returns a fixed API version string, and the other returns the risk-control JSON from
 * ToastUtils2, reporting a failure if building that JSON throws.
 */
package com.hihonor.hm.h5.container.js.method;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;

import org.json.JSONObject;

import unnamed.BaseJsMethod;
import unnamed.ToastUtils2;

@Keep
@AutoService(BaseJsMethod.class)
public class AppMethods extends BaseJsMethod {
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void getApiVersion(JSONObject params) {
        callbackSuccess("version", "1.4.7");
    }

    @Override
    public String getNamespace() {
        return "app";
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void getRiskControlInfo(JSONObject params) {
        try {
            String collectDeviceInfo = ToastUtils2.buildRiskControlJson();
            callbackSuccess("riskInfo", collectDeviceInfo);
        } catch (Exception e) {
            callbackFailure(e.getMessage());
        }
    }
}
