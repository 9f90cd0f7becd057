/*
 * Puts taskId into dataMap under the key taskId2, then returns returnValue, so a store can sit
 * inside a return expression.
 */
package com.hihonor.android.hncloud;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Map管理类
 */
public final class MapUtil {
    public static Integer putAndReturn(int taskId,
        ConcurrentHashMap dataMap, Integer taskId2,
        int returnValue) {
        dataMap.put(taskId2, taskId);
        return returnValue;
    }
}
