/*
 * Looks up an app's configuration through CloudServiceManager and turns its package string into a
 * list of provider names with CryptoUtils2.parseProviderPageNames.
 */
package com.hihonor.android.hncloud.utils;

import android.content.Context;

import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.hncloud.bean.AppBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CryptoUtils2;

public class ConfigUtil {
    /**
     * 根据参数获取其包名集合
     *
     * @param appName appName
     * @param context context
     * @return List
     */
    public static List<String> getProviderPageNames(String appName, Context context) {
        CloudServiceManager cloudServiceManager = CloudServiceManager.getInstance(context);
        AppBean appBean = cloudServiceManager.getAppConfigByAppName(appName);
        // A fresh list is returned even when no config matches appName, so callers get an empty
        // list rather than null.
        List<String> list = new ArrayList<>();
        if (appBean != null) {
            list.addAll(CryptoUtils2.parseProviderPageNames(appBean.getAppPkgs()));
        }
        return list;
    }
}
