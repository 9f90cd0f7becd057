/*
 * Static helpers that turn JSON arrays from the sync service into SyncData, SyncDataItem and
 * error-code maps, and turn objects into JSON with Gson. Each parser returns an empty result for a
 * null array and skips null entries. Missing keys become null, 0 or an empty list instead of
 * failing.
 */
package com.hihonor.android.hncloud;

import com.google.gson.Gson;
import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncJsonParser {
    /**
     * Copies seven fields; data, version, file lists and recycle fields stay at SyncData's
     * defaults.
     */
    public static SyncData toSyncData(DataTag tag) {
        SyncData item = new SyncData();
        item.setGuid(tag.getGuid());
        item.setLocalId(tag.getLocalId());
        item.setDataCategory(tag.getDataCategory());
        item.setHash(tag.getHash());
        item.setSyncSn(tag.getSyncSn());
        item.setSyncTime(tag.getSyncTime());
        item.setOperation(tag.getOperation());
        return item;
    }

    /**
     * A key that is present but has a JSON null value makes getString throw JSONException, which
     * aborts the whole list.
     */
    public static ArrayList<SyncData> parseSyncDataList(JSONArray resultArray)
            throws JSONException {
        ArrayList<SyncData> syncDataList = new ArrayList<>();

        if (resultArray == null) {
            return syncDataList;
        }

        for (int index = 0; index < resultArray.length(); index++) {
            JSONObject jsonObject = resultArray.getJSONObject(index);
            if (jsonObject == null) {
                continue;
            }
            SyncData syncData = new SyncData();
            syncData.setLocalId(
                    jsonObject.has("luid") ? jsonObject.getString(
                            "luid") : null);
            syncData.setGuid(jsonObject.has("guid") ? jsonObject.getString(
                    "guid") : null);
            // The JSON "etag" value is stored as the data category.
            syncData.setDataCategory(jsonObject.has("etag")
                    ? jsonObject.getString("etag") : null);
            syncData.setData(
                    jsonObject.has("data") ? jsonObject.getString(
                            "data") : null);
            syncData.setVersion(jsonObject.has("version")
                    ? jsonObject.getInt("version") : 0);
            syncData.setHash(
                    jsonObject.has("hash") ? jsonObject.getString(
                            "hash") : null);
            // An absent list key gives null here, which parseFileItems turns into an empty list,
            // so the three lists on SyncData are never null.
            JSONArray downFileArray = jsonObject.has("downFileList")
                    ? jsonObject.getJSONArray("downFileList") : null;
            JSONArray deleteFileArray = jsonObject.has("deleteFileList")
                    ? jsonObject.getJSONArray("deleteFileList") : null;
            JSONArray fileArray = jsonObject.has("filelist")
                    ? jsonObject.getJSONArray("filelist") : null;
            syncData.setDownFileList(parseFileItems(downFileArray));
            syncData.setDeleteFileList(parseFileItems(deleteFileArray));
            syncData.setFileList(parseFileItems(fileArray));
            // Recycle fields are set only when their key exists; optInt and optLong give 0 for a
            // value that is not numeric. The recycle time is also copied into the local recycle
            // time.
            if (jsonObject.has("recycleStatus")) {
                syncData.setRecycleStatus(jsonObject.optInt("recycleStatus"));
            }
            if (jsonObject.has("recycleTime")) {
                syncData.setRecycleTime(jsonObject.optLong("recycleTime"));
                syncData.setLocalRecycleTime(syncData.getRecycleTime());
            }

            syncDataList.add(syncData);
        }
        return syncDataList;
    }

    /**
     * Maps "id" to localId and "unstruct_uuid" to uud; name and hash keep their key names.
     */
    public static ArrayList<SyncDataItem> parseFileItems(JSONArray resultArray)
            throws JSONException {
        ArrayList<SyncDataItem> syncDataItemList = new ArrayList<>();
        SyncDataItem dataItem;

        if (resultArray == null) {
            return syncDataItemList;
        }

        for (int index = 0; index < resultArray.length(); index++) {
            JSONObject jsonObject = resultArray.getJSONObject(index);
            if (jsonObject == null) {
                continue;
            }
            dataItem = new SyncDataItem();
            dataItem.setLocalId(jsonObject.has("id") ?
                    jsonObject.getString("id") : null);
            dataItem.setUud(jsonObject.has("unstruct_uuid") ?
                    jsonObject.getString("unstruct_uuid") : null);
            dataItem.setName(jsonObject.has("name") ?
                    jsonObject.getString("name") : null);
            dataItem.setHash(jsonObject.has("hash") ? jsonObject.getString(
                    "hash") : null);

            syncDataItemList.add(dataItem);
        }
        return syncDataItemList;
    }

    /**
     * Uses the same key mapping as parseFileItems.
     */
    public static ArrayList<SyncDataItem> parseDeleteFileItems(JSONArray resultArray)
            throws JSONException {
        ArrayList<SyncDataItem> syncDataItemList = new ArrayList<>();
        SyncDataItem dataItem;

        if (resultArray == null) {
            return syncDataItemList;
        }

        for (int index = 0; index < resultArray.length(); index++) {
            JSONObject jsonObject = resultArray.getJSONObject(index);
            if (jsonObject == null) {
                continue;
            }
            dataItem = new SyncDataItem();

            dataItem.setLocalId(jsonObject.has("id") ?
                    jsonObject.getString("id") : null);
            dataItem.setUud(jsonObject.has("unstruct_uuid") ?
                    jsonObject.getString("unstruct_uuid") : null);
            dataItem.setName(jsonObject.has("name") ?
                    jsonObject.getString("name") : null);
            dataItem.setHash(jsonObject.has("hash") ? jsonObject.getString(
                    "hash") : null);

            syncDataItemList.add(dataItem);
        }
        return syncDataItemList;
    }

    /**
     * Returns null if Gson throws, so callers must handle a null string; a new Gson is built on
     * each call.
     */
    public static String toJsonString(Object object) {
        Gson gson = new Gson();
        String result = null;
        try {
            result = gson.toJson(object);
        } catch (Exception e) {
            LogUtil.w("SyncLogicUtil", "GsonToString failed");
        }
        return result;
    }

    /**
     * Entries without "errorCode" all go under key 0, and a repeated code keeps only the last
     * list. For example, two entries with errorCode 5 leave just the second one's idList.
     */
    public static SerializableMap<Integer, List<String>> parseErrorIdMap(JSONArray array)
            throws JSONException {
        SerializableMap<Integer, List<String>> result = new SerializableMap<>();
        if (array == null) {
            return result;
        }

        HashMap<Integer, List<String>> map = new HashMap<>();
        for (int index = 0; index < array.length(); index++) {
            JSONObject jsonObject = array.getJSONObject(index);
            if (jsonObject == null) {
                continue;
            }
            map.put(jsonObject.has("errorCode") ? jsonObject.getInt("errorCode") : 0,
                    AppPermissionChecker.toIdList(
                            jsonObject.has("idList") ? jsonObject.getString("idList") : null));
        }
        result.map = map;
        return result;
    }
}
