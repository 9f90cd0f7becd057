/*
 * Packs one configuration event into an insertion-ordered string map and sends it, keyed by the
 * sub-application id, through HiAnalyticsUtil.sendOmEvent. Error fields are added only when the
 * status is "0".
 */
package com.hihonor.hncloud.config.report;

import java.util.LinkedHashMap;

import com.hihonor.hncloud.base.utils.StringUtil;
import unnamed.HiAnalyticsUtil;

/**
 * Collect request remote and building database information
 *
 */
public final class ConfigOpsReport {
    /**
     * Source the configuration data came from.
     */
    public enum CacheType {
        DB,
        JSON,
        SP,
        NET;
    }

    /**
     * Microservice configuration-supplied events.
     *
     * @param subAppId Application Identification
     */
    public static void reportEvent(String subAppId, String eventName, int modules, CacheType cacheType, String status,
                                   String errorCode, String errorMsg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>(40);
        map.put("eventName", eventName);
        map.put("modules", String.valueOf(modules));
        // String.valueOf gives the constant name, such as "NET", or "null" when cacheType is null.
        map.put("cacheType", String.valueOf(cacheType));
        map.put("resultStatus", status);
        // The literal comes first, so a null status is just false; null or empty error values are
        // left out.
        if ("0".equals(status)) {
            if (StringUtil.isNotEmpty(errorMsg)) {
                map.put("errorMsg", errorMsg);
            }
            if (StringUtil.isNotEmpty(errorCode)) {
                map.put("errorCode", errorCode);
            }
        }
        HiAnalyticsUtil.sendOmEvent(subAppId, map);
    }
}
