/*
 * Gives web pages a set of host actions: permission checks, plugin lookup and launch, opening and
 * closing web screens, and event-listener registration. Each public method takes the page's
 * JSONObject and answers through the inherited callbackSuccess and callbackFailure family.
 * Permission requests are asynchronous. The method asks Android and returns, and
 * onPermissionResult finishes the call, telling the two flows apart by their request codes. For
 * listener registration, registerParams holds the pending request so it can be replayed once
 * access is granted. Events for registered listeners go back to the page through
 * dispatchRegisterListener, then sendRegisterEvent, then callJs.
 */
package com.hihonor.hm.h5.container.js.method;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;

import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.H5Config;
import com.hihonor.hm.h5.container.WebActivity;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;
import com.hihonor.hm.plugin.service.PluginService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileSupport;
import unnamed.JsEventListener;
import unnamed.PluginVersionCallback;
import unnamed.PluginDownloadListener;
import unnamed.StringBuilderHelper;
import unnamed.PermissionUtils;
import unnamed.BaseJsMethod;

@Keep
@AutoService({BaseJsMethod.class})
public class OtherMethods extends BaseJsMethod {
    // On Android 13 (TIRAMISU) and later, registerListener asks for this permission instead of
    // READ_EXTERNAL_STORAGE before it enables screenshot events.
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    // Marks a reply in onPermissionResult as belonging to checkPermissions; it must differ from
    // the screenshot code so the two flows never answer each other.
    private static final int CHECK_PERMISSION_JSAPI_REQUEST_CODE = 251662097;

    // Marks the reply to the screenshot permission asked for by registerListener; a granted reply
    // replays the stored registration.
    private static final int REGISTER_SCREEN_SHOT_PERMISSION_JSAPI_REQUEST_CODE = 251662098;

    // Parameters of the latest registerListener call, kept so onPermissionResult can rerun it
    // after a grant; a newer call overwrites an older pending one.
    private JSONObject registerParams;

    @Override
    public String getNamespace() {
        return "others";
    }

    /**
     * check permissions
     *"permissions", "check the permission group you need to query."
     *"toRequest", "if not authorized, do you want to request it"
     *
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void checkPermissions(JSONObject data) {
        JSONArray permissionsArray;
        boolean isRequest;
        // A missing or non-array "permissions" makes getJSONArray throw, and the page gets the
        // exception message as the failure; "toRequest" defaults to true, so leaving it out
        // triggers a system prompt.
        try {
            permissionsArray = data.getJSONArray("permissions");
            isRequest = data.optBoolean("toRequest", true);
        } catch (JSONException e) {
            callbackFailure(e.getMessage());
            return;
        }

        String[] permissions = toStringArray(permissionsArray);
        boolean isGranted = PermissionUtils.hasPermissions(getActivity(), permissions);
        // If every permission is already granted, the page gets result true at once.
        if (isGranted) {
            callbackSuccess("result", true);
            return;
        }
        // When a request is made, no callback is sent here; onPermissionResult answers later under
        // the CHECK code, with result true only if every permission was granted.
        if (isRequest) {
            ActivityCompat.requestPermissions(getActivity(), permissions, CHECK_PERMISSION_JSAPI_REQUEST_CODE);
            FileSupport.logPrint(getActivity(), "OtherMethods", "requestPermissions|请求权限.." + Arrays.asList(permissions));
        } else {
            callbackSuccess("result", false);
        }
    }

    /**
     *
     * getPluginInfo
     *
     * "pluginId", "plugin id"
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void getPluginInfo(JSONObject data) {
        // The null fallback makes a missing key give null, and isEmpty rejects both null and "".
        String pluginId = data.optString("pluginId", null);

        if (TextUtils.isEmpty(pluginId)) {
            callbackFailParam();
            return;
        }
        // The reply to the page is left to PluginVersionCallback; this method sends nothing
        // itself.
        PluginService.getLatestPluginVersionById(pluginId, new PluginVersionCallback());
    }

    /**
     *
     * openPlugin
     *
     * "pluginId", "plugin id"
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void openPlugin(JSONObject data) {
        String pluginId = data.optString("pluginId", null);
        if (TextUtils.isEmpty(pluginId)) {
            callbackFailParam();
            return;
        }
        String path = PluginService.getPluginAbsPath(pluginId);
        if (TextUtils.isEmpty(path)) {
            PluginService.downloadPluginById(pluginId, new PluginDownloadListener());
        } else {
            String uri = StringBuilderHelper.concat("plugin://h5plugin?id=", pluginId);
            H5Config config = new H5Config(uri);
            Activity activity = getActivity();
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("config", config);
            activity.startActivity(intent);
            callbackSuccess();
        }
    }

    /**
     *
     * pushWebView
     *
     * "uri", "uri of the web page"
     * "text", "title name"
     * "textColor", "title text color"
     * "backgroundColor", "title background color"
     * "darkModeTextColor", "title text color in dark mode"
     * "darkModeBackgroundColor", "title background color in dark mode"
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void pushWebView(JSONObject data) {
        // optString returns "" for a missing key, so an absent uri is rejected here.
        String uri = data.optString("uri");
        if (TextUtils.isEmpty(uri)) {
            callbackFailure("params uri is null");
            return;
        }
        H5Config config = new H5Config(uri);
        // The title bar stays hidden unless "showTitleView" is true.
        boolean showTitleView = data.optBoolean("showTitleView");
        if (showTitleView) {
            config.showTitleView();
        }
        String title = data.optString("text");

        if (!TextUtils.isEmpty(title)) {
            config.setTitleText(title);
        }
        String textColor = data.optString("textColor");
        // Each color is applied only if it parses; getParseColor returns 0 on failure, so a value
        // that really parses to 0, such as "#00000000", is skipped as well.
        if (!TextUtils.isEmpty(textColor) && getParseColor(textColor) != 0) {
            config.setTitleColorJs(getParseColor(textColor));
        }
        String backgroundColor = data.optString("backgroundColor");
        if (!TextUtils.isEmpty(backgroundColor) && getParseColor(backgroundColor) != 0) {
            config.setBackgroundColorJs(getParseColor(backgroundColor));
        }
        String deepModeTextColor = data.optString("darkModeTextColor");
        if (!TextUtils.isEmpty(deepModeTextColor) && getParseColor(deepModeTextColor) != 0) {
            config.setDarkModeTextColorJs(getParseColor(deepModeTextColor));
        }
        String deepModeBackgroundColor = data.optString("darkModeBackgroundColor");
        if (!TextUtils.isEmpty(deepModeBackgroundColor) && getParseColor(deepModeBackgroundColor) != 0) {
            config.setDarkModeBackgroundColorJs(getParseColor(deepModeBackgroundColor));
        }
        Activity activity = getActivity();
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("config", config);
        activity.startActivity(intent);
        // Success is reported once startActivity returns, not when the page has loaded.
        callbackSuccess();
    }

    /**
     * Closes the current web page.
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void popWebView(JSONObject data) {
        // Finishes the hosting activity and sends no callback to the page.
        getActivity().finish();
    }

    /**
     * registerListener
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void registerListener(JSONObject data) {
        // Stored before parsing so that a permission grant can replay this exact call.
        this.registerParams = data;
        String[] types;
        JSONObject callbackInfo;
        try {
            types = toStringArray(data.getJSONArray("eventTypes"));
            callbackInfo = data.getJSONObject("callbackInfo");
        } catch (JSONException e) {
            callbackFailure(e.getMessage());
            return;
        }

        String callbackMethod = callbackInfo.optString("callbackMethod");
        String callbackId = callbackInfo.optString("callbackId");

        List<String> typeList = Arrays.asList(types);
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        // Screenshot events need image read access, and which permission grants it depends on the
        // SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{READ_MEDIA_IMAGES};
        }
        // Only when "onScreenShot" is requested and access is missing: ask for it and return with
        // no callback; onPermissionResult then calls registerListener again with registerParams,
        // which now passes this check.
        if (typeList.contains("onScreenShot") && !PermissionUtils.hasPermissions(getActivity(), permissions)) {
            ActivityCompat.requestPermissions(getActivity(), permissions, REGISTER_SCREEN_SHOT_PERMISSION_JSAPI_REQUEST_CODE);
            FileSupport.logPrint(getActivity(), "OtherMethods", "requestPermissions|请求权限.." + Arrays.asList(permissions));
            return;
        }

        if (getIJsApiProxy() != null) {
            // The listener carries this object and the page's callback method and id; it is mapped
            // to its event types in the wrapper, and updateListeners is then told that these types
            // are wanted.
            JsEventListener listener = new JsEventListener(this, callbackMethod, callbackId);
            WebViewWrapper wrapper = (WebViewWrapper) getIJsApiProxy();
            wrapper.eventListeners.put(listener, typeList);
            wrapper.updateListeners(typeList, true);
            callbackSuccess();
        } else {
            callbackFailure("jsapi proxy is null");
        }
    }

    /**
     * unregisterListener
     *
     * @param data JSONObject
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void unregisterListener(JSONObject data) {
        String[] types;
        try {
            // A missing "eventTypes" key becomes an empty list rather than a failure; a present
            // but non-array value fails.
            if (data.has("eventTypes")) {
                JSONArray eventTypes = data.getJSONArray("eventTypes");
                types = toStringArray(eventTypes);
            } else {
                types = new String[0];
            }
        } catch (JSONException e) {
            callbackFailure(e.getMessage());
            return;
        }
        if (getIJsApiProxy() != null) {
            ((WebViewWrapper) getIJsApiProxy()).removeListeners(Arrays.asList(types));
            callbackSuccess();
        } else {
            callbackFailOther("jsapi proxy is null");
        }
    }

    // Each element is read with optString, so non-string values become their string form; for
    // example, [1, true] gives {"1", "true"}.
    private String[] toStringArray(JSONArray array) {
        String[] arrayS = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            arrayS[i] = array.optString(i);
        }
        return arrayS;
    }

    // Builds the payload {"eventType": ...}, adds "result" only when it is non-null, and sends it
    // to the page's registered callbackMethod and callbackId through callJs; the page's reply is
    // passed on only when a callback is given.
    private void sendRegisterEvent(String callbackMethod, String callbackId, String eventType, Object result, Consumer<Object> callback) {
        HashMap<String, Object> data = StringBuilderHelper.hashMapOf("eventType", eventType);
        if (result != null) {
            data.put("result", result);
        }
        callJs(callbackMethod, callbackId, 0, data, null, value -> {
            if (callback != null) {
                callback.accept(value);
            }
        });
    }

    // Static entry to the private sendRegisterEvent, so any holder of an OtherMethods instance can
    // deliver a listener event.
    public static void dispatchRegisterListener(OtherMethods methods, String callbackMethod, String callbackId, String eventType, Object result, final Consumer<Object> callback) {
        methods.sendRegisterEvent(callbackMethod, callbackId, eventType, result, callback);
    }

    // Returns 0 for any parse error instead of throwing; callers treat 0 as no color.
    private int getParseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onPermissionResult(requestCode, permissions, grantResults);
        if (requestCode == CHECK_PERMISSION_JSAPI_REQUEST_CODE) {
            // Starts false for a null or empty result array, so an empty reply counts as denied;
            // any entry that is not granted also makes it false.
            boolean isAllGranted = grantResults != null && grantResults.length > 0;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                callbackSuccess("result", true);
            } else {
                callbackSuccess("result", false);
            }
        }
        // If granted, the stored registration is rerun; if denied, the registration fails.
        if (requestCode == REGISTER_SCREEN_SHOT_PERMISSION_JSAPI_REQUEST_CODE) {
            boolean isAllGranted = grantResults != null && grantResults.length > 0;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                registerListener(registerParams);
            } else {
                callbackFailOther("screen shot request permissions fail");
            }
        }
    }

}
