/*
 * Thin front for a HaStorage that reports sync statistics. Most methods check for a null storage
 * and catch any exception, logging it and returning an empty string or null instead; add passes
 * straight through with neither guard. getResult serializes the whole per-sync map to JSON with
 * Gson. getItemResult returns one top-level entry as its toString text, and getPointMap hands back
 * the map itself.
 */
package com.hihonor.android.hncloud.hasum;

import com.google.gson.Gson;

import java.util.Map;

import unnamed.ShareCloudTools;

/**
 * 总流程同步打点数据辅助类
 */
public class HaSumUtil {

    private static final String TAG = "HaSumUtil";
    private final HaStorage mHaStorage;

    public HaSumUtil(HaStorage haStorage){
        mHaStorage = haStorage;
    }

    /**
     * Makes the same storage call as statisticsPointInfo but unguarded, so a null storage or a
     * failing storage add throws here.
     */
    public void add(String syncNo, String content) {
        mHaStorage.add(syncNo, content);
    }

    /**
     * 清除所有的打点数据
     */
    public void clearAll(){
        try {
            if(mHaStorage != null){
                mHaStorage.clearAll();
            }
        } catch (Exception e){
            ShareCloudTools.logErrorWithThrowable(TAG, " clearAll error : ", e);
        }
    }

    /**
     * 清空syncNo事务内的打点数据
     * @param   syncNo
     * @return  void
    */
    public void clear(String syncNo){
        try {
            if(mHaStorage != null){
                mHaStorage.clear(syncNo);
            }
        } catch (Exception e){
            ShareCloudTools.logErrorWithThrowable(TAG, " clear error : ", e);
        }
    }

    /**
     * Guarded form of add; with HaMapStorage the event is parsed and counted there.
     */
    public void statisticsPointInfo(String syncNo, String value) {
        try {
            if(mHaStorage != null){
                mHaStorage.add(syncNo, value);
            }
        } catch (Exception e){
            ShareCloudTools.logErrorWithThrowable(TAG, " statisticsPointInfo error : ", e);
        }
    }

    /**
     * 获取syncNo事务内的打点信息
     * @param   syncNo
     * @return  String
    */
    public String getResult(String syncNo){
        try {
            if(mHaStorage != null){
                Map<String, Object> allPoint = mHaStorage.getAllPoint(syncNo);
                // A null map, as HaMapStorage returns for an unknown syncNo, serializes to the
                // text "null", not to an empty string.
                return new Gson().toJson(allPoint);
            }
        } catch (Exception e){
            ShareCloudTools.logErrorWithThrowable(TAG, " getResult error : ", e);
        }
        return "";
    }

    /**
     * 获取syncNo事务内的itemKey业务打点信息
     * @param syncNo: 同步事务标识
     * @param itemKey: 业务标识
     * @return
     */
    public String getItemResult(String syncNo, String itemKey){
        try{
            if(mHaStorage != null){
                Map<String, Object> allPoint = mHaStorage.getAllPoint(syncNo);
                if(allPoint != null){
                    Object itemObject = allPoint.get(itemKey);
                    if(itemObject != null){
                        // This is toString, not JSON: a nested map such as dataCategoryMap comes
                        // back in HashMap's key=value form, and syncSum as plain digits.
                        return itemObject.toString();
                    }
                }
            }
        } catch (Exception e){
            ShareCloudTools.logErrorWithThrowable(TAG, " getResult error : ", e);
        }
        return "";
    }

    /**
     * 获取syncNo事务内的所有打点信息
     * @param syncNo
     * @return
     */
    public Map<String, Object> getPointMap(String syncNo){
        try{
            if(mHaStorage != null){
                Map<String, Object> allPoint = mHaStorage.getAllPoint(syncNo);
                // Returns whatever the storage holds, so with HaMapStorage the map is live and
                // shared.
                return allPoint;
            }
        } catch (Exception e){
            ShareCloudTools.logErrorWithThrowable(TAG, " getPointMap error : ", e);
        }
        return null;
    }

}
