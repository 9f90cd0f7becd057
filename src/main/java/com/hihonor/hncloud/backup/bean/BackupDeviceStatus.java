/*
 * Holds the list of backup devices together with a load status, and reorders that list for
 * display. The status starts as loading and changes only through setDataStatus or
 * setBackupDeviceBeans, which maps a null list to fail, an empty one to empty and any other to
 * not-empty. getBackupDeviceBeans moves the entry whose id matches the stored device id to the
 * front, sorts the rest and writes the result back through changeDataBeans, so reading the list
 * also updates the status.
 */
package com.hihonor.hncloud.backup.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLogger;
import unnamed.LogHelper;
import unnamed.AccountLoginManager;
import unnamed.AccountLoginState;
import unnamed.SpUtils;

public class BackupDeviceStatus {
    /**
     * TAG
     */
    static final String TAG = "BackupDeviceStatus";
    /**
     * dataStatus
     */
    DataStatus dataStatus;
    /**
     * BackupDeviceBeans
     */
    List<BackupDevice> mBackupDeviceBeans = new ArrayList<>();

    /**
     * Create an instance
     */
    public BackupDeviceStatus() {
        dataStatus = DataStatus.GET_DATA_LOADING;
    }

    /**
     * dataBeans change
     *
     * @param deviceBeans the list of device
     */
    public void changeDataBeans(List<BackupDevice> deviceBeans) {
        List<BackupDevice> backDeviceBeans = deviceBeans;
        // The getDataStatus return GET_DATA_FAIL. so pass null
        if (getDataStatus() == DataStatus.GET_DATA_FAIL) {
            backDeviceBeans = null;
        }
        setBackupDeviceBeans(backDeviceBeans);
    }

    /**
     * getBackupDeviceBeans
     *
     * @param ctx Context
     * @return List<BackupDevice> devicesList, current device first
     */
    public List<BackupDevice> getBackupDeviceBeans(Context ctx) {
        // With no device model, the stored list is returned as it is: unordered, and with no entry
        // flagged as current.
        if (TextUtils.isEmpty(Build.MODEL)) {
            AppLogger.warn(TAG, "getBackupDeviceBeans PackageUtil.getSystemModel() empty ", null);
            return mBackupDeviceBeans;
        }
        List<BackupDevice> currentDeviceList = new ArrayList<>();
        List<BackupDevice> otherDeviceList = new ArrayList<>();

        for (int i = 0; i < mBackupDeviceBeans.size(); i++) {
            AccountLoginManager loginInfo = AccountLoginState.manager;
            // Ids are compared ignoring case; every match, not just the first, is flagged current
            // and kept in its original order at the front.
            if (SpUtils.getString(ctx, "deviceId")
                    .equalsIgnoreCase(mBackupDeviceBeans.get(i).getDeviceId())) {
                LogHelper.logIndex(i, "getBackupDeviceBeans CurrentDevice i = ", TAG);
                mBackupDeviceBeans.get(i).setCurrentDevice(true);
                currentDeviceList.add(mBackupDeviceBeans.get(i));
            } else {
                otherDeviceList.add(mBackupDeviceBeans.get(i));
            }
        }
        // Only the other devices are sorted, by BackupDevice's natural ordering; e.g. stored [B,
        // A, C] with A current gives [A, B, C] when B sorts before C.
        Collections.sort(otherDeviceList);
        AppLogger.info(TAG, "otherDeviceList.size \uff1a" + otherDeviceList.size());
        currentDeviceList.addAll(otherDeviceList);
        // Replaces the stored list and resets the status; an empty stored list gives an empty
        // result and the empty status, unless the status was already fail.
        changeDataBeans(currentDeviceList);
        return currentDeviceList;
    }

    /**
     * getDataStatus
     *
     * @return DataStatus
     */
    public DataStatus getDataStatus() {
        return dataStatus;
    }

    /**
     * setBackupDeviceBeans and update the data status
     *
     * @param backDeviceBeans List
     */
    public void setBackupDeviceBeans(List<BackupDevice> backDeviceBeans) {
        // The stored list is replaced by a new empty one, then the argument is kept by reference, not copied.
        mBackupDeviceBeans = new ArrayList<>();

        if (backDeviceBeans == null) {
            AppLogger.info(TAG, "setBackupDeviceBeans  GET_DATA_FAIL");
            setDataStatus(DataStatus.GET_DATA_FAIL);
        } else {
            if (backDeviceBeans.size() == 0) {
                AppLogger.info(TAG, "setBackupDeviceBeans  EMPTY_DATA_CURRENT_PAGE");
                mBackupDeviceBeans = backDeviceBeans;
                setDataStatus(DataStatus.EMPTY_DATA_CURRENT_PAGE);
            } else {
                mBackupDeviceBeans = backDeviceBeans;
                AppLogger.info(TAG, "setBackupDeviceBeans  NOT_EMPTY_DATA");
                setDataStatus(DataStatus.NOT_EMPTY_DATA);
            }
        }
    }

    /**
     * setDataStatus
     *
     * @param status DataStatus
     */
    public void setDataStatus(DataStatus status) {
        dataStatus = status;
    }
}
