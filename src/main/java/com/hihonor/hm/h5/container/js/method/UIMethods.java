/*
 * Lets web pages drive the container's UI: title bar text and colors, title bar visibility, a
 * loading indicator and toasts. Each method reads its options from the page's JSONObject. Where
 * the host is needed, it reaches it through getIJsApiProxy(), posts view work to the main thread,
 * and answers with callbackSuccess or one of the failure callbacks. A null proxy is reported as a
 * failure in every method that uses it.
 */
package com.hihonor.hm.h5.container.js.method;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.WebActivity;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hm.h5.container.TitleUpdateRunnable;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;

import org.json.JSONObject;

import unnamed.ActionRunnable;
import unnamed.BaseJsMethod;
import unnamed.AsyncExecutors;
import unnamed.ContainerHost;

@Keep
@AutoService({BaseJsMethod.class})
public class UIMethods extends BaseJsMethod {
    @Override
    public String getNamespace() {
        return "ui";
    }

    /**
     * setTitleBar
     *
     * "text", "title content"
     * "textColor", "title text color"
     * "backgroundColor", "title background color"
     * "darkModeTextColor"|"deepModeTextColor", "title text color in dark mode"
     * "darkModeBackgroundColor"|"deepModeBackgroundColor", "title background color in dark mode"
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void setTitleBar(JSONObject data) {
        String text = data.optString("text", "");
        String textColor = data.optString("textColor", "");
        String backgroundColor = data.optString("backgroundColor", "");
        // Dark-mode colors accept either the "darkMode" or the "deepMode" key, and the "darkMode"
        // value wins when both are present.
        String deepModeTextColor = data.optString("darkModeTextColor", "");
        if (TextUtils.isEmpty(deepModeTextColor)) {
            deepModeTextColor = data.optString("deepModeTextColor", "");
        }
        String deepModeBackgroundColor = data.optString("darkModeBackgroundColor", "");
        if (TextUtils.isEmpty(deepModeBackgroundColor)) {
            deepModeBackgroundColor = data.optString("deepModeBackgroundColor", "");
        }
        // Colors left empty stay 0 and reach TitleUpdateRunnable as 0.
        int intTextColor = 0;
        int intBackgroundColor = 0;
        int intDeepModeTextColor = 0;
        int intDeepModeBackgroundColor = 0;
        // Color.parseColor throws IllegalArgumentException on an unknown value, so one bad color
        // fails the whole call before any title change is made.
        try {
            if (!TextUtils.isEmpty(textColor)) {
                intTextColor = Color.parseColor(textColor);
            }
            if (!TextUtils.isEmpty(backgroundColor)) {
                intBackgroundColor = Color.parseColor(backgroundColor);
            }
            if (!TextUtils.isEmpty(deepModeTextColor)) {
                intDeepModeTextColor = Color.parseColor(deepModeTextColor);
            }
            if (!TextUtils.isEmpty(deepModeBackgroundColor)) {
                intDeepModeBackgroundColor = Color.parseColor(deepModeBackgroundColor);
            }
        } catch (IllegalArgumentException e) {
            callbackFailOther("set fail, unknown color");
            return;
        }
        if (getIJsApiProxy() != null) {
            // When a host is set, it is cast to WebActivity, so the host must be one; the update
            // runs on its UI thread. With no host, success is still reported.
            ContainerHost iImplByActivity = ((WebViewWrapper) getIJsApiProxy()).iImplByActivity;
            if (iImplByActivity != null) {
                WebActivity activity = (WebActivity) iImplByActivity;
                activity.runOnUiThread(new TitleUpdateRunnable(activity, text, intTextColor, intBackgroundColor, intDeepModeTextColor, intDeepModeBackgroundColor));
            }
            callbackSuccess();

        } else {
            callbackFailOther("set fail, jsapi proxy is null");
        }
    }

    /**
     * setTitleBarVisible
     *
     * "visible", "whether the title is visible"
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void setTitleBarVisible(JSONObject data) {
        // "visible" defaults to false, so a call without it hides the title bar.
        boolean isShowTitleBar = data.optBoolean("visible", false);
        if (getIJsApiProxy() != null) {
            getIJsApiProxy().setTitleBarVisible(isShowTitleBar);
            callbackSuccess();
        } else {
            callbackFailOther("set fail, jsapi proxy is null");
        }
    }

    /**
     * showLoading
     *
     * "isShow", "whether the loading is visible"
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void showLoading(JSONObject data) {
        // Defaults to false, so leaving out "isShow" asks to hide the loading view; the change is
        // posted to the main thread, and success is reported before it runs.
        boolean isShow = data.optBoolean("isShow", false);
        if (getIJsApiProxy() != null) {
            WebViewWrapper wrapper = ((WebViewWrapper)getIJsApiProxy());
            ContainerHost activity = wrapper.iImplByActivity;
            AsyncExecutors.runOnMainThread(new ActionRunnable(wrapper,10, (isShow)));
            callbackSuccess();
        } else {
            callbackFailOther("set fail, jsapi proxy is null");
        }
    }

    /**
     * toast
     * "msg", "content to be displayed"
     * "type", "bubble type"
     * "enableLongTimeDisplay", "whether long-time display is enabled"
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void toast(JSONObject data) {
        String msg = data.optString("msg", "");
        int type = data.optInt("type", 0);
        boolean longTime = data.optBoolean("enableLongTimeDisplay", false);
        // An absent or empty "msg" fails before any toast is shown.
        if (TextUtils.isEmpty(msg)) {
            callbackFailure("msg is null");
            return;
        }
        // Only type 0 is handled and any other type fails; the application context ties the toast
        // to no single activity, and "enableLongTimeDisplay" picks LENGTH_LONG over LENGTH_SHORT.
        if (type == 0) {
            Toast.makeText(getContext().getApplicationContext(), msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            callbackSuccess();
        } else {
            callbackFailure("unSupport type or developing");
        }
    }
}
