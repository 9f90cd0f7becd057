/*
 * Bridges calls made from page script to Java handler classes found through ServiceLoader. A
 * static initializer records the registered handler classes and builds a table from namespace to
 * callable method names. nativeMethod resolves a class, either from an explicit class name or from
 * namespace and method name through findMethodClass and a per-object cache. It then checks the URL
 * group rule and the Android permissions, builds a handler, parses the JSON parameters and invokes
 * the handler method by reflection. Failures go back to the page through callbackFailure with a
 * numeric code, and dispatchActivityResult routes activity results to annotated handler methods.
 */
package com.hihonor.hm.h5.container.js;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hm.h5.container.annotation.ActivityCallback;
import com.hihonor.hm.h5.container.annotation.RequestPermission;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsMethod;
import unnamed.BaseJsObject;
import unnamed.CodeUtils;
import unnamed.ConfigManager;
import unnamed.DispatchRunnable;
import unnamed.HmacState;
import unnamed.LongArithmetic;
import unnamed.PatternRuleMatcher;
import unnamed.PermissionUtils;
import unnamed.StringBuilderHelper;
import unnamed.StringUtils2;

@AutoService(BaseJsObject.class)
public class DefaultJsObject extends BaseJsObject {
    /**
     * Handler classes in the order ServiceLoader returned them; findMethodClass scans this list,
     * so an earlier registration wins when two classes declare the same method name.
     */
    public static final ArrayList<Class<?>> jsMethodClasses;
    /**
     * Maps each namespace to its method-name set, built once in the static block and sent whole in
     * reply to getHnrJsApiList; handlers that share a namespace share one set.
     */
    public static final ConcurrentHashMap<String, Set<String>> namespaceMethods = new ConcurrentHashMap();
    /**
     * Holds the class name of a call held back for a permission request; methodName, params,
     * requestId and callbackApi below are saved together with it in nativeMethod.
     */
    public String className;
    /**
     * Resolved classes keyed by "namespace.method" or by the bare method name, created lazily; a
     * failed lookup stores null, so the same name is searched again on its next call.
     */
    public HashMap<String, Class<?>> classCache;
    /**
     * Set just before the reflective call, so it still points at that handler if the call throws.
     */
    public BaseJsMethod currentMethod;
    public String methodName;
    public String params;
    public String requestId;
    public String callbackApi;
    /**
     * Handlers whose method returned without throwing, keyed by method name in insertion order; a
     * later successful call with the same name replaces the earlier instance.
     */
    public final Map<String, BaseJsMethod> activeMethods = Collections.synchronizedMap(new LinkedHashMap());

    static {
        // ServiceLoader builds each provider through its public no-argument constructor, so every
        // handler needs one besides any Context constructor.
        ServiceLoader loader = ServiceLoader.load(BaseJsMethod.class);
        ArrayList<Class<?>> classes = new ArrayList<>();
        Iterator it = loader.iterator();
        while (it.hasNext()) {
            final BaseJsMethod baseJsMethod = (BaseJsMethod) it.next();
            classes.add(baseJsMethod.getClass());

            Class<?> clazz = baseJsMethod.getClass();
            Set<String> methodNames = new HashSet<>();
            // getDeclaredMethods lists only methods declared on the handler class itself, not
            // those inherited from BaseJsMethod.
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                //过滤
                if (!method.getName().equals(clazz.getSimpleName()) && Modifier.isPublic(method.getModifiers())) {
                    //判断 参数类型
                    Class[] types = method.getParameterTypes();
                    if (types.length == 1 && JSONObject.class.isAssignableFrom(types[0])) {
                        methodNames.add(method.getName());
                    }
                }
            }

            String namespace = baseJsMethod.getNamespace();
            if (namespaceMethods.containsKey(namespace)) {
                namespaceMethods.get(namespace).addAll(methodNames);
            } else {
                namespaceMethods.put(namespace, methodNames);
            }
        }
        jsMethodClasses = classes;
    }

    /**
     * Calls each public method, inherited ones included, whose ActivityCallback requestCode list
     * holds the given code; e.g. a list of {100, 101} and code 101 invokes it with (101,
     * resultCode, data). Returns true when at least one ran; an exception ends the scan and keeps
     * the result reached so far.
     */
    public static boolean dispatchActivityResult(final BaseJsMethod baseJsMethod, int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        try {
            Method[] methods = baseJsMethod.getClass().getMethods();
            for (Method method : methods) {
                ActivityCallback activityCallback = method.getAnnotation(ActivityCallback.class);
                if (activityCallback != null && activityCallback.requestCode().length != 0 && containsRequestCode(activityCallback.requestCode(), requestCode)) {
                    method.invoke(baseJsMethod, requestCode, resultCode, data);
                    handled = true;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return handled;
    }

    private static boolean containsRequestCode(int[] codes, int requestCode) {
        for (int code : codes) {
            if (code == requestCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Android runs JavascriptInterface methods on a background thread rather than the UI thread,
     * which checkJsGroup relies on when it blocks.
     */
    @JavascriptInterface
    @Keep
    public void nativeMethod(String className, String method, String params, String requestId, final String callbackApi) {
        String namespace = "";
        // "cache.getStorage" gives namespace "cache" and method "getStorage"; "a.b.c" keeps "a"
        // and "b" and drops the rest; a name without a dot leaves the namespace empty.
        if (!TextUtils.isEmpty(method)) {
            String[] parts = method.split("\\.");
            if (parts.length > 1) {
                namespace = parts[0];
                method = parts[1];
            } else {
                method = parts[0];
            }
        }
        String methodName = method;
        // Answered directly with the whole namespace table; it needs no handler class and is not
        // reported through reportStat.
        if ("getHnrJsApiList".equals(methodName)) {
            if (!TextUtils.isEmpty(callbackApi) && getHost() != null) {
                new HmacState("SUCCESS", 0, requestId, namespaceMethods, 1).evaluate(getHost(), callbackApi, null);
            }
            return;
        }
        Class<?> cls = null;
        if ((TextUtils.isEmpty(className))) {
            if (this.classCache == null) {
                this.classCache = new HashMap<>();
            }
            if (!TextUtils.isEmpty(namespace)) {
                // The namespace-qualified key keeps same-named methods in different namespaces
                // apart.
                String cacheKey = StringUtils2.concat(namespace, ".", methodName);
                cls = this.classCache.get(cacheKey);
                if (cls == null) {
                    cls = findMethodClass(namespace, methodName);
                    this.classCache.put(cacheKey, cls);
                }
            } else {
                cls = this.classCache.get(methodName);
                if (cls == null) {
                    cls = findMethodClass(null, methodName);
                    this.classCache.put(methodName, cls);
                }
            }
            if (cls == null) {
                callbackFailure(-5, callbackApi, requestId, CodeUtils.concat3("find method ", methodName, " fail."));
                reportStat(methodName, "find class or method error.", false);
                return;
            }
        }
        Method declaredMethod;
        try {
            // An explicit class name bypasses the cache, and the class is loaded without running
            // its static initializer.
            if (cls == null && !TextUtils.isEmpty(className)) {
                cls = Class.forName(className, false, DefaultJsObject.class.getClassLoader());
            }
            if (cls == null) {
                callbackFailure(-5, callbackApi, requestId, "find class or method error.");
                reportStat(methodName, "find class or method error.", false);
                return;
            }
            if (!BaseJsMethod.class.isAssignableFrom(cls)) {
                // Thrown here so that the generic catch below turns it into code -1.
                throw new InstantiationException("AbsJsMethod.class is not assignableFrom " + className);
            }
            // Finds only a public method, inherited ones included, that takes exactly one
            // JSONObject; a missing one raises NoSuchMethodException and is answered with code -5.
            declaredMethod = cls.getMethod(methodName, new Class[]{JSONObject.class});
            ConfigManager.getInstance();
            // A group mismatch is answered with code -7 and is not reported through reportStat.
            if (!checkJsGroup(cls, declaredMethod)) {
                callbackFailure(-7, callbackApi, requestId, "jsapi permission verification failed: " + methodName);
                return;
            }
            RequestPermission requestPermission = declaredMethod.getAnnotation(RequestPermission.class);
            if (requestPermission != null) {
                String[] permissions = PermissionUtils.filterPermissions(requestPermission.value());
                // When a required permission is missing, the call's arguments are saved in fields
                // and the call stops here without invoking or reporting; only one pending call is
                // held, so a newer one overwrites an older one.
                if (permissions.length > 0 && !PermissionUtils.hasPermissions((Context) activityRef.get(), permissions)) {
                    this.className = className;
                    this.methodName = methodName;
                    this.params = params;
                    this.requestId = requestId;
                    this.callbackApi = callbackApi;
                    requestPermissions(permissions);
                    return;
                }
            }
        } catch (NoSuchMethodException | SecurityException e) {
            callbackFailure(-5, callbackApi, requestId, e.getMessage());
            reportStat(methodName, e.getMessage(), false);
            return;
        } catch (Exception e) {
            e.getMessage();
            callbackFailure(-1, callbackApi, requestId, e.getMessage());
            reportStat(methodName, e.getMessage(), false);
            return;
        }
        BaseJsMethod instance;
        try {
            // Prefers a Context constructor, passing getActivity2() or, when that is null, the
            // activity from activityRef; any failure falls back to the no-argument constructor.
            Constructor<?> constructor = cls.getConstructor(new Class[]{Context.class});
            Context context = getActivity2();
            instance = (BaseJsMethod) constructor.newInstance(context == null ? (Context) activityRef.get() : context);
        } catch (Exception e) {
            try {
                instance = (BaseJsMethod) cls.newInstance();
            } catch (SecurityException e1) {
                callbackFailure(-5, callbackApi, requestId, e1.getMessage());
                reportStat(methodName, e1.getMessage(), false);
                return;
            } catch (Exception e1) {
                e1.getMessage();
                callbackFailure(-1, callbackApi, requestId, e1.getMessage());
                reportStat(methodName, e1.getMessage(), false);
                return;
            }
        }
        try {
            instance.setJsObject(this);
            instance.setCallbackApi(callbackApi);
            instance.setRequestId(requestId);
            JSONObject jsonParams = new JSONObject();
            // Empty text, "null" and "undefined" all give an empty JSONObject; other text must
            // parse as a JSON object, or the call fails with code -1.
            if (!isBlankOrNull(params)) {
                try {
                    jsonParams = new JSONObject(params);
                } catch (JSONException e) {
                    callbackFailure(-1, callbackApi, requestId, e.getMessage());
                    reportStat(methodName, e.getMessage(), false);
                    return;
                }
            }
            this.currentMethod = instance;
            // An exception thrown inside the handler reaches the generic catch below and is
            // answered with code -1.
            declaredMethod.invoke(instance, jsonParams);
            this.activeMethods.put(methodName, instance);
        } catch (SecurityException e) {
            callbackFailure(-5, callbackApi, requestId, e.getMessage());
            reportStat(methodName, e.getMessage(), false);
            return;
        } catch (Exception e) {
            e.getMessage();
            callbackFailure(-1, callbackApi, requestId, e.getMessage());
            reportStat(methodName, e.getMessage(), false);
            return;
        }
        // Reached only after a successful invoke; success reports carry no message.
        reportStat(methodName, null, true);
    }

    /**
     * The method's TargetJsGroup overrides the class's; no annotation or no rule manager allows
     * the call, and any exception, including a host that is not a WebViewWrapper, denies it.
     */
    public final boolean checkJsGroup(Class<?> cls, Method method) {
        TargetJsGroup targetJsGroup;
        targetJsGroup = method.getAnnotation(TargetJsGroup.class);
        if (targetJsGroup == null) {
            targetJsGroup = cls.getAnnotation(TargetJsGroup.class);
        }
        if (targetJsGroup == null) {
            return true;
        }
        try {
            WebViewWrapper wrapper = (WebViewWrapper) getHost();
            PatternRuleMatcher jsRuleManager = wrapper.getJsRuleManager();
            if (jsRuleManager == null) {
                return true;
            }
            View webView = wrapper.getWebView();
            final String[] url = new String[1];
            // The URL is read through a runnable posted to the view, while this thread waits on
            // the latch; calling this on the view's own thread would wait forever, since the
            // posted runnable could not run.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            webView.post(new DispatchRunnable(url, webView, 5, countDownLatch));
            countDownLatch.await();
            return jsRuleManager.matchGroups(url[0], targetJsGroup.value());
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Returns the first class in registration order that has a public method of that name taking a
     * JSONObject. With a namespace, each candidate is built through its no-argument constructor to
     * read getNamespace, and a null namespace still counts as a match. An exception skips that
     * class, and no match gives null.
     */
    public static Class<?> findMethodClass(String ns, String methodName) {
        Iterator it = jsMethodClasses.iterator();
        while (true) {
            boolean flag = it.hasNext();
            if (!flag) break;
            Class<?> cls = (Class<?>) it.next();
            try {
                if (!TextUtils.isEmpty(ns)) {
                    Method method = cls.getMethod("getNamespace", new Class[0]);
                    Object instance = cls.newInstance();
                    Object namespace = method.invoke(instance, new Object[0]);
                    if (namespace != null && !namespace.toString().equals(ns)) {
                        continue;
                    }
                }
                cls.getMethod(methodName, new Class[]{JSONObject.class});
                return cls;
            } catch (Exception e) {
                cls.getName();
            }
        }
        return null;
    }

    public final void callbackFailure(int code, String callbackApi, String requestId, String message) {
        // Without a callback name or a host, the failure is dropped silently.
        if (TextUtils.isEmpty(callbackApi) || getHost() == null) {
            return;
        }
        new HmacState(message, code, requestId, null, 1).evaluate(getHost(), callbackApi, null);
    }

    public static boolean isBlankOrNull(String str) {
        // The literal strings "null" and "undefined", which page script may pass, count the same
        // as empty.
        return TextUtils.isEmpty(str) || "null".equals(str) || "undefined".equals(str);
    }

    /**
     * Logs the call under js_name, adds exception_msg only for a non-empty message, and picks one
     * of two event ids by outcome.
     */
    public static void reportStat(String name, String msg, boolean isSuccess) {
        final HashMap<String, String> map = StringBuilderHelper.mapOf("js_name", name);
        if (!TextUtils.isEmpty(msg)) {
            map.put("exception_msg", msg);
        }
        String eventId = "885601011010";
        if (!isSuccess) {
            eventId = "885601011011";
        }
        LongArithmetic.onEvent(eventId, map);
    }
}
