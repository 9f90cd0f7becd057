package com.hihonor.android.hncloud;

import android.text.TextUtils;

import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON and byte builders for sync payloads. All byte output is UTF-8 JSON text.
 */
public final class SyncDataUtil2 {
    /**
     * Null elements are skipped. An exception stops the loop, so earlier items keep the new
     * version and later ones do not.
     */
    public static void setDataListVersion(List<SyncData> dataList, int version) {
        if (dataList != null && dataList.size() > 0) {
            try {
                for (DataTag dataTag : dataList) {
                    if (dataTag != null) {
                        dataTag.setVersion(version);
                    }
                }
            } catch (Exception e) {
                LogUtil.e("SyncDataUtil", "updateDataList error", e);
            }
        }
    }

    /**
     * A null list gives an empty array. filePath is not included, unlike buildDownUnstructBytes.
     */
    public static JSONArray buildFileListJson(List<SyncDataItem> fileList) throws JSONException {
        JSONArray fileListJson = new JSONArray();
        if (fileList != null) {
            for (int j = 0; j < fileList.size(); j++) {
                SyncDataItem unstruct = fileList.get(j);
                JSONObject unstructJson = new JSONObject();
                unstructJson.put("id", unstruct.getLocalId());
                unstructJson.put("unstruct_uuid", unstruct.getUud());
                unstructJson.put("name", unstruct.getName());
                unstructJson.put("hash", unstruct.getHash());
                fileListJson.put(unstructJson);
            }
        }
        return fileListJson;
    }

    /**
     * fileList must be non-null. Returns true as soon as one item has a non-empty path.
     */
    public static boolean hasFilePath(List<SyncDataItem> fileList) {
        boolean isExistsPath = false;
        for (SyncDataItem unstruct : fileList) {
            if (!TextUtils.isEmpty(unstruct.getFilePath())) {
                isExistsPath = true;
                break;
            }
        }
        return isExistsPath;
    }

    /**
     * Each item becomes one object with its file lists nested. A null list gives an empty array.
     * The upload list is keyed "filelist" in lower case.
     */
    public static JSONArray buildDataListJson(List<? extends SyncData> dataList) throws JSONException {
        JSONArray dataListJson = new JSONArray();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                SyncData data = dataList.get(i);
                JSONObject dataJson = new JSONObject();
                List<SyncDataItem> fileList = data.getFileList();
                List<SyncDataItem> downFileList = data.getDownFileList();
                List<SyncDataItem> deleteFileList = data.getDeleteFileList();
                JSONArray fileListJson = buildFileListJson(fileList);
                JSONArray downFileListJson = buildFileListJson(downFileList);
                JSONArray deleteFileListJson = buildFileListJson(deleteFileList);
                dataJson.put("luid", data.getLocalId());
                dataJson.put("guid", data.getGuid());
                dataJson.put("syncSn", data.getSyncSn());
                dataJson.put("data", data.getData());
                dataJson.put("version", data.getVersion());
                dataJson.put("hash", data.getHash());
                dataJson.put("recycleTime", data.getRecycleTime());
                dataJson.put("recycleStatus", data.getRecycleStatus());
                dataJson.put("downFileList", downFileListJson);
                dataJson.put("deleteFileList", deleteFileListJson);
                dataJson.put("filelist", fileListJson);
                dataListJson.put(dataJson);
            }
        }
        return dataListJson;
    }

    public static byte[] buildSaveDataBytes(List copyList) throws JSONException, UnsupportedEncodingException {
        JSONObject dataObject = new JSONObject();
        dataObject.put("saveData", buildDataListJson(copyList));
        return dataObject.toString().getBytes("UTF-8");
    }

    /**
     * Both lists must be non-null. They are stored as toString() text, not as JSON arrays.
     */
    public static byte[] buildDataTypeListBytes(List<String> dataTypeList, List<String> dataTypeResultList) throws JSONException, UnsupportedEncodingException {
        JSONObject dataObject = new JSONObject();
        dataObject.put("dataTypeList", dataTypeList.toString());
        dataObject.put("dataTypeResultList", dataTypeResultList.toString());
        return dataObject.toString().getBytes("UTF-8");
    }

    /**
     * Any null list becomes an empty array under its key. For example, a null copyList gives
     * "copy":[].
     */
    public static byte[] buildSyncDataBytes(List<SyncData> addList, List<SyncData> modifyList, List<SyncData> copyList, List<SyncData> deleteList) throws JSONException, UnsupportedEncodingException {
        JSONObject dataObject = new JSONObject();
        dataObject.put("add", buildDataListJson(addList));
        dataObject.put("modify", buildDataListJson(modifyList));
        dataObject.put("copy", buildDataListJson(copyList));
        dataObject.put("delete", buildDataListJson(deleteList));
        return dataObject.toString().getBytes("UTF-8");
    }

    /**
     * Same fields as buildFileListJson plus filePath, all under the "downUnstruct" key.
     */
    public static byte[] buildDownUnstructBytes(List<SyncDataItem> unstructList) throws JSONException, UnsupportedEncodingException {
        JSONObject dataObject = new JSONObject();
        JSONArray unstructDatas = new JSONArray();
        if (unstructList != null) {
            for (int j = 0; j < unstructList.size(); j++) {
                SyncDataItem unstruct = unstructList.get(j);
                JSONObject unstructData = new JSONObject();
                unstructData.put("id", unstruct.getLocalId());
                unstructData.put("unstruct_uuid", unstruct.getUud());
                unstructData.put("name", unstruct.getName());
                unstructData.put("hash", unstruct.getHash());
                unstructData.put("filePath", unstruct.getFilePath());
                unstructDatas.put(unstructData);
            }
        }
        dataObject.put("downUnstruct", unstructDatas);
        return dataObject.toString().getBytes("UTF-8");
    }
}
