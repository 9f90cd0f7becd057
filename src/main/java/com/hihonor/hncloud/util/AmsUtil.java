/*
 * Resolves a country code to a site name from a bundled route-config asset, and sends agreement
 * queries and signing requests through a shared UserApi instance. getSite reads the whole JSON
 * asset into one string, maps each entry of its countryOrAreaGroups array to a CountryInfoBean,
 * and picks the group whose country list contains the code. queryLatestAgreement and signProtocol
 * both reuse the UserApi cached in UserApiHolder, creating it from ServiceProvider on first use.
 * signProtocol reads the device id and stored site name through AccountSpUtil, turns the site name
 * into a short site code, and builds the signed-argument list from the requested agreement type.
 */
package com.hihonor.hncloud.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.data.CountryInfoBean;
import com.hihonor.hncloud.net.SignedRequestParam;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountLoginManager;
import unnamed.AccountLoginState;
import unnamed.LogUtil2;
import unnamed.MultiTypeCallback;
import unnamed.MultiUseHelper;
import unnamed.ResultCallback;
import unnamed.ServiceProvider;
import unnamed.ShareCloudTools;
import unnamed.StateListener;
import unnamed.UserApi;
import unnamed.UserApiHolder;

public class AmsUtil {
    /**
     * Log tag passed to the logging calls in this class.
     */
    private static String bsTag = "AmsUtil";

    public static String getSite(Context mContext, String countryCode) {
        AssetManager am = mContext.getAssets();
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are appended without their line breaks, which the JSON parser tolerates
            // because breaks between tokens are only whitespace.
            reader = new BufferedReader(new InputStreamReader(am.open("hihonor/grs_app_global_route_config.json"), StandardCharsets.UTF_8));
            String readLine;
            while ((readLine = reader.readLine()) != null) {
                sb.append(readLine);
            }
        } catch (Exception e) {
            // Read errors are logged and not rethrown, so parsing below continues with whatever
            // text was collected.
            ShareCloudTools.logError(bsTag, "getJsonString, file open error");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ShareCloudTools.logError(bsTag, "getJsonString, file close error");
                }
            }
        }

        String currentCountry = sb.toString();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonElement globalLv0 = parser.parse(currentCountry);
        JsonObject siteObject = globalLv0.getAsJsonObject();
        // Each element of this array is deserialised by Gson into one CountryInfoBean.
        JsonArray siteArray = siteObject.getAsJsonArray("countryOrAreaGroups");
        List<CountryInfoBean> siteInfos = new ArrayList<>();

        for (JsonElement site : siteArray) {
            CountryInfoBean siteInfo = gson.fromJson(site, CountryInfoBean.class);
            siteInfos.add(siteInfo);
        }

        // Returned when no group lists the given country code.
        String siteCountry = "China";

        // The loop has no break, so the last matching group wins: if groups 0 and 2 both list the
        // code, group 2's name is returned.
        for(int i = 0; i < siteInfos.size(); i++) {
            CountryInfoBean countryInfoBean = siteInfos.get(i);
            List<String> countryList = countryInfoBean.getCountries();
            // List.contains compares with equals, so the code must match an entry exactly,
            // including case.
            if (countryList.contains(countryCode)) {
                siteCountry = countryInfoBean.getName();
            }
        }
        LogUtil2.logConcat("getSite, countryCode: ", countryCode, " site: ", siteCountry, bsTag);
        return siteCountry;
    }

    public static void queryLatestAgreement(ResultCallback callback) {
        // The combined country and language string is sent as the agreements query parameter.
        String language = CountryUtil.getCountryAndLanguageCode();
        ShareCloudTools.logInfo(bsTag, "queryLatestAgreement language:" + language);
        // lazily create and cache the user API service
        UserApi userApi = UserApiHolder.userApi;
        if (userApi == null) {
            userApi = ServiceProvider.get(UserApi.class);
            UserApiHolder.userApi = userApi;
        }
        // enqueue returns at once, and the result reaches the caller's callback later through the
        // MultiTypeCallback wrapper.
        userApi.getAgreements(language).enqueue(new MultiTypeCallback(callback, 2));
    }

    /**
     * Appends one agreed entry for the given agreement type, with the site code as country and
     * branch id 0.
     */
    public static void addSignedArg(ArrayList<SignedRequestParam.SignedArgsBean> signedArgsBeanList, int type, String site) {
        SignedRequestParam.SignedArgsBean signedArgsBean = new SignedRequestParam.SignedArgsBean();
        signedArgsBean.setAgrType(type);
        signedArgsBean.setCountry(site);
        signedArgsBean.setBranchId(0);
        signedArgsBean.setAgree(true);
        signedArgsBeanList.add(signedArgsBean);
    }

    /**
     * Returns without a request and calls listener.onStop when the stored site is empty; otherwise
     * the signing response is passed to MultiUseHelper with this listener and context.
     */
    public static void signProtocol(Context mContext, StateListener listener, int agrType) {
        ShareCloudTools.logInfo(bsTag, "signProtocol enqueue signed time:" + System.currentTimeMillis());
        AccountLoginManager accountManager = AccountLoginState.manager;
        String deviceId = AccountSpUtil.getString(mContext, "deviceId");
        String site = AccountSpUtil.getString(mContext, "site");
        if (mContext == null || site.isEmpty()) {
            ShareCloudTools.logError(bsTag, "signProtocol, signed fail");
            listener.onStop();
            return;
        }
        ArrayList<SignedRequestParam.SignedArgsBean> signedArgsBeanList = new ArrayList<>();
        SignedRequestParam signedRequestParam = new SignedRequestParam();
        String siteCode = "";
        if (site.isEmpty()) {
            ShareCloudTools.logError(bsTag, "getSiteCode site is null");
        } else {
            // Three site names map to short codes; any other name leaves siteCode as the empty
            // string.
            switch (site) {
                case "China":
                    siteCode = "cn";
                    break;

                case "Europe":
                    siteCode = "euro";
                    break;

                case "Asian-African-Latin American":
                    siteCode = "aala";
                    break;

                default:
                    break;
            }
        }
        // Type 10 signs both 1176 and 1175, type 12 only 1176, type 11 only 1175; any other type
        // sends an empty argument list.
        if (agrType == 10) {
            addSignedArg(signedArgsBeanList, 1176, siteCode);
            addSignedArg(signedArgsBeanList, 1175, siteCode);
        } else if (agrType == 12) {
            addSignedArg(signedArgsBeanList, 1176, siteCode);
        } else if (agrType == 11) {
            addSignedArg(signedArgsBeanList, 1175, siteCode);
        }
        signedRequestParam.setSignedArgs(signedArgsBeanList);
        // Id type and device type are both sent as -1.
        signedRequestParam.setIdType(-1);
        signedRequestParam.setDeviceType(-1);
        UserApi userApi = UserApiHolder.userApi;
        if (userApi == null) {
            userApi = ServiceProvider.get(UserApi.class);
            UserApiHolder.userApi = userApi;
        }
        userApi.signAgreements(deviceId, signedRequestParam).enqueue(new MultiUseHelper(1, listener, mContext));
    }
}
