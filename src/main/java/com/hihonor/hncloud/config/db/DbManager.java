/*
 * Keeps one process-wide handle on the sync-switch store in SQLite. The switchState table holds
 * one row per sync type, and the dataCategory table holds that type's categories, linked by
 * matching dataCategory.appName to switchState.syncType. Readers build AppBean objects from
 * switchState rows, fill their categories through selectDataCategory, and take priority and
 * certificate fingerprint back from the JSON in the extra column. Writes go through
 * replaceAllSyncConfig, which clears both tables and re-inserts each bean with insertAppBean
 * inside one transaction. Every query uses the database field, which getInstance does not set, so
 * it must be assigned before any read or write.
 */
package com.hihonor.hncloud.config.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.bean.TcSyncDataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CloudDbHelper;
import unnamed.CryptoUtils;
import unnamed.ShareCloudTools;

public final class DbManager {
    /**
     * Created lazily by getInstance. Both the static synchronized method and the inner block lock
     * DbManager.class, so creation happens at most once.
     */
    public static volatile DbManager instance;

    /**
     * Volatile handle read by every query; nothing in this class assigns it.
     */
    public volatile SQLiteDatabase database;

    /**
     * Built by getInstance for the file hncloud.db at schema version 8.
     */
    public CloudDbHelper dbHelper;

    public Context context;

    /**
     * Returns the single manager and creates it on the first call. Only the application context is
     * stored, so a passed Activity is not held by the singleton.
     */
    public static synchronized DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    DbManager manager = new DbManager();
                    manager.context = appContext;
                    CloudDbHelper helper = new CloudDbHelper(appContext, "hncloud.db", null, 8);
                    helper.context = appContext;
                    manager.dbHelper = helper;
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Returns every switchState row as an AppBean, sorted by AppBean's natural order. The wlan row
     * is left out when CryptoUtils.isWifiEnhanceAvailable() is false. Query errors are logged and
     * rethrown, and the cursor is closed in every case.
     */
    public final ArrayList getAllSyncConfig() {
        ArrayList<AppBean> configs = new ArrayList<>();
        String sql = "select syncType,appPkgs,syncStatus,auth_ring_verify,icon,syncApp,enable,show_in_guide,switch_mode,extra,mobileSwitch,iconUrl from switchState";
        Cursor cursor = null;

        try {
            cursor = this.database.rawQuery(sql, null);

            while (true) {
                if (!cursor.moveToNext()) {
                    // Sorting runs once, after the last row has been read.
                    Collections.sort(configs);
                    break;
                }

                // Column indexes 0 to 11 follow the order of the SELECT list, so changing that
                // list means renumbering these reads.
                String syncType = cursor.getString(0);
                // wlan 配置只在支持时返回
                if (!"wlan".equals(syncType) || CryptoUtils.isWifiEnhanceAvailable()) {
                    String appPkgs = cursor.getString(1);
                    int syncStatus = cursor.getInt(2);
                    int authRingVerify = cursor.getInt(3);
                    String icon = cursor.getString(4);
                    int syncApp = cursor.getInt(5);
                    int appEnable = cursor.getInt(6);
                    int appShowInGuide = cursor.getInt(7);
                    int appSwitchMode = cursor.getInt(8);
                    String extra = cursor.getString(9);
                    int mobileSwitch = cursor.getInt(10);
                    String iconUrl = cursor.getString(11);
                    // Runs one dataCategory query for each kept row, matched on that row's
                    // syncType.
                    ArrayList dataCategory = selectDataCategory(syncType);
                    AppBean bean = new AppBean();
                    bean.setAppName(syncType);
                    bean.setAppPkgs(appPkgs);
                    bean.setSyncStatus(syncStatus);
                    bean.setIcon(icon);
                    bean.setSyncApp(syncApp == 1);
                    bean.setAppEnable(appEnable);
                    bean.setAppShowInGuide(appShowInGuide);
                    bean.setAppSwitchMode(appSwitchMode);
                    bean.setAuthRingVerify(authRingVerify == 1);
                    bean.setDataCategory(dataCategory);
                    // extra holds the whole bean as JSON written by insertAppBean. Gson returns
                    // null for a null or empty extra, so priority then falls back to -1 and the
                    // fingerprint to an empty string.
                    AppBean extraBean = (AppBean) (new Gson()).fromJson(extra, (new AppBeanTypeToken()).getType());
                    bean.setPriority(extraBean != null ? extraBean.getPriority() : -1);
                    bean.setMobileSwitch(mobileSwitch);
                    bean.setIconUrl(iconUrl);
                    bean.setCrtFingerprt(extraBean != null ? extraBean.getCrtFingerprt() : "");
                    configs.add(bean);
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncDBManager", "getAllSyncConfig error", e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return configs;
    }

    /**
     * Returns the bean for one syncType. It returns null when no row matches, or when the row is
     * wlan and Wi-Fi enhancement is unavailable. Only the first matching row is read.
     */
    public final AppBean getSyncConfigByAppName(String syncType) {
        AppBean bean = null;
        Cursor cursor = null;

        try {
            cursor = this.database.rawQuery(
                    "select syncType,appPkgs,syncStatus,auth_ring_verify,icon,syncApp,enable,"
                            + "show_in_guide,switch_mode,extra,mobileSwitch,iconUrl from switchState where syncType = ? ",
                    new String[] {syncType});

            if (cursor.moveToNext()) {
                String appName = cursor.getString(0);
                if ("wlan".equals(appName) && !CryptoUtils.isWifiEnhanceAvailable()) {
                    // Returning from inside try still closes the cursor through finally.
                    return null;
                }

                String appPkgs = cursor.getString(1);
                int syncStatus = cursor.getInt(2);
                int authRingVerify = cursor.getInt(3);
                String icon = cursor.getString(4);
                int syncApp = cursor.getInt(5);
                int appEnable = cursor.getInt(6);
                int appShowInGuide = cursor.getInt(7);
                int appSwitchMode = cursor.getInt(8);
                String extra = cursor.getString(9);
                int mobileSwitch = cursor.getInt(10);
                String iconUrl = cursor.getString(11);
                List dataCategory = selectDataCategory(appName);
                bean = new AppBean();
                bean.setAppName(appName);
                bean.setAppPkgs(appPkgs);
                bean.setSyncStatus(syncStatus);
                bean.setIcon(icon);
                bean.setSyncApp(syncApp == 1);
                bean.setAppEnable(appEnable);
                bean.setAppShowInGuide(appShowInGuide);
                bean.setAppSwitchMode(appSwitchMode);
                bean.setAuthRingVerify(authRingVerify == 1);
                bean.setDataCategory(dataCategory);
                bean.setMobileSwitch(mobileSwitch);
                bean.setIconUrl(iconUrl);
                // Unlike getAllSyncConfig, the fingerprint keeps the bean's default when extra
                // cannot be read, instead of being set to an empty string.
                AppBean syncConfigBean = GsonUtil.GsonToBean(extra, AppBean.class);
                bean.setPriority(syncConfigBean != null ? syncConfigBean.getPriority() : -1);
                if (syncConfigBean != null) {
                    bean.setCrtFingerprt(syncConfigBean.getCrtFingerprt());
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncDBManager", "getSyncConfigByAppName error", e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return bean;
    }

    /**
     * Inserts one switchState row and then its category rows, with no transaction of its own;
     * replaceAllSyncConfig supplies one.
     */
    public final void insertAppBean(final AppBean bean) {
        ContentValues values = new ContentValues();
        String appName = bean.getAppName();
        // A null string is stored as an empty string, so these text columns never receive SQL NULL
        // from this method.
        if (appName == null) {
            appName = "";
        }

        values.put("syncType", appName);

        String appPkgs = bean.getAppPkgs();
        if (appPkgs == null) {
            appPkgs = "";
        }

        values.put("appPkgs", appPkgs);

        Integer appEnable = bean.getAppEnable();
        values.put("enable", appEnable);

        values.put("show_in_guide", bean.getAppShowInGuide());
        values.put("switch_mode", bean.getAppSwitchMode());

        String icon = bean.getIcon();
        if (icon == null) {
            icon = "";
        }

        values.put("icon", icon);

        // Booleans are stored as 1 or 0, which matches the == 1 checks in the readers.
        values.put("syncApp", bean.getSyncApp() ? 1 : 0);
        values.put("auth_ring_verify", bean.getAuthRingVerify() ? 1 : 0);
        // syncStatus and mobileSwitch are written as text, and the readers read them back with
        // getInt.
        values.put("syncStatus", String.valueOf(bean.getSyncStatus()));

        // The full bean, category list included, is serialized here; readers take only priority
        // and fingerprint from it.
        String extra = (new Gson()).toJson(bean);
        if (extra == null) {
            extra = "";
        }

        values.put("extra", extra);

        values.put("mobileSwitch", String.valueOf(bean.getMobileSwitch()));
        String iconUrl = bean.getIconUrl();
        if (iconUrl == null) {
            iconUrl = "";
        }

        values.put("iconUrl", iconUrl);
        this.database.insert("switchState", null, values);
        List<TcSyncDataType> dataCategory = bean.getDataCategory();
        if (dataCategory != null) {
            if (dataCategory.isEmpty()) {
                return;
            }

            ContentValues categoryValues = new ContentValues();
            // categoryValues is reused, but each kept entry puts all five keys again, so no value
            // carries over from the previous entry.
            for (TcSyncDataType type : dataCategory) {
                Integer id = type.getId();
                String typeAppName = type.getAppName();
                String name = type.getName();
                // Entries without an id, appName or name are skipped silently. A stored category
                // is found by readers only when its appName equals the bean's syncType.
                if (id == null || TextUtils.isEmpty(typeAppName) || TextUtils.isEmpty(name)) {
                    continue;
                }

                categoryValues.put("id", id);
                categoryValues.put("appName", typeAppName);
                categoryValues.put("name", name);
                categoryValues.put("storageType", type.getStorageType());
                categoryValues.put("extra", (new Gson()).toJson(type));
                this.database.insert("dataCategory", null, categoryValues);
            }
        }
    }

    /**
     * Null or empty input leaves both tables unchanged. Otherwise both tables are emptied and
     * refilled in one transaction. Any exception, including a ClassCastException from an element
     * that is not an AppBean, is logged and rethrown, and everything is rolled back.
     * SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so a failed row
     * does not stop the commit.
     */
    public final void replaceAllSyncConfig(final List configs) {
        if (configs == null) {
            return;
        }
        if (configs.isEmpty()) {
            return;
        }

        try {
            this.database.beginTransaction();
            this.database.execSQL("delete from switchState");
            this.database.execSQL("delete from dataCategory");
            for (Object config : configs) {
                this.insertAppBean((AppBean) config);
            }
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncDBManager", "insert switch state error", e);
            throw e;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Loads the category entries stored under one app name, copying only appName, name and
     * storageType into each item. Unlike the other readers, it logs and swallows errors, so a
     * failure returns whatever items were read before it, possibly none.
     */
    public final ArrayList selectDataCategory(String sync_type) {
        ArrayList<TcSyncDataType> dataTypes = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database
                    .rawQuery("select appName, name, storageType, extra from dataCategory where appName = ? ",
                            new String[] {sync_type});
            while (cursor.moveToNext()) {
                String app_name = cursor.getString(0);
                String name = cursor.getString(1);
                int storage_type = cursor.getInt(2);
                cursor.getString(3);
                TcSyncDataType tcSyncDataType = new TcSyncDataType();
                tcSyncDataType.setAppName(app_name);
                tcSyncDataType.setName(name);
                tcSyncDataType.setStorageType(storage_type);
                dataTypes.add(tcSyncDataType);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncDBManager", "selectDataCategory error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dataTypes;
    }
}
