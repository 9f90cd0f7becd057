/*
 * Acts as a multi-role handler: the kind field picks the role and the target field holds the
 * object that role works on, so each method casts target to the type it expects and works only on
 * an instance built for that role. The kind-10 instance keeps a concurrent map from batch key to
 * IndependentDownloadManager. It routes download, pause, cancel and stop requests to the manager's
 * normal and pack task queues, then reports completion. The listener holder keeps an ArrayList of
 * TransferListener guarded by the shared lock and fans out upload and download events. Static
 * helpers read and upsert kvContent rows and parse stored JSON, while the kind-13 instance reads
 * and replaces hn_language rows; other instances hold a byte-stream reader, a 256-entry table
 * multiplier, an X25519 shared-secret computation or UI callbacks that forward to the activity or
 * fragment in target.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.arch.core.executor.DefaultCustomExecutor;

import com.hihonor.hm.h5.login.LoginMethods;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.config.db.DbManager;
import com.hihonor.hncloud.config.db.entity.HnLanguage;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.operation.bean.BannerConfig;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.space.activity.SpaceBannerDelegate;
import com.hihonor.hncloud.vippay.ui.CouponFailureActivity;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeVipDialogActivity;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.obs.services.LogConfigurator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many callback interfaces at once, but which of them work depends on what target
 * holds; calling a method meant for another role fails with ClassCastException at the cast.
 */
public final class KvSqliteHandler implements DbHelperProvider, PlanCallback, Decoder, AssetFetcherProvider, DialogConfirmListener, CancelListener, ByteReader, IoExecutor, FileItemListener, TableMultiplier, RawKeyAgreement, ViewCallback, BannerShowListener, BannerClickListener, TimeoutCallback {
    /**
     * Single monitor for the listener singleton and for every read or change of its list, so add,
     * remove and notify calls never overlap.
     */
    public static final Object lock = new Object();
    /**
     * Kind-10 download singleton created by getInstanceWithContext; volatile so the double-checked
     * creation publishes a fully built object.
     */
    public static volatile KvSqliteHandler contextInstance;
    /**
     * Kind-0 executor singleton created by getInstance; volatile for the same double-checked
     * creation.
     */
    public static volatile KvSqliteHandler instance;
    /**
     * Listener-list singleton; not volatile, but read and written only inside synchronized(lock).
     */
    public static KvSqliteHandler listenerHolder;
    /**
     * Role selector; besides the constructor switch, onConfirm branches on it (4 versus any other
     * value).
     */
    public final int kind;
    /**
     * Role object, which may be a map, list, database, stream, key, table or UI component
     * depending on how the instance was built; the (int, boolean) constructor leaves it null until
     * a caller sets it.
     */
    public Object target;

    public KvSqliteHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Binds an existing role object, such as an activity, fragment, stream or asset manager,
     * without any other set-up.
     */
    public KvSqliteHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the role object from kind alone: 12 shares one holder instance, 13 opens the
     * database, 22 wraps this handler in a ConfigUpdate, and any other kind, 0 included, gets a
     * DefaultCustomExecutor for executeOnDiskIO and postToMainThread.
     */
    public KvSqliteHandler(int kind) {
        this.kind = kind;
        switch (kind){
            case 12:{

                target = SharedTargetHolder.INSTANCE;
                break;
            }
            case 13:{
                DbManager manager = DbManager.getInstance(CommonUtils4.context);
                // Opens the writable database here and also stores it on the manager, so the
                // language queries and the manager use the same connection.
                manager.database = manager.dbHelper.getWritableDatabase();
                target = manager.database;
                break;
            }
            case 22:{
                target = new ConfigUpdate(this);
                break;
            }
            default:{
                target = new DefaultCustomExecutor();
            }
        }
    }

    /**
     * Sets up the download role: an empty concurrent map from batch key to manager, plus log
     * output for the storage library when an app-specific external directory exists.
     */
    public KvSqliteHandler(Context context) {
        this.kind = 10;
        target = new ConcurrentHashMap();
        context.getApplicationContext();
        String logPath = null;
        try {
            // getExternalFilesDir returns null when shared storage is unavailable; logPath then
            // stays null and no logging is configured.
            File obsDir = context.getExternalFilesDir(null);
            if (obsDir != null) {
                // getCanonicalPath may throw IOException, which is logged and also leaves logPath
                // null.
                logPath = obsDir.getCanonicalPath() + File.separator + "obs/";
                File file = new File(logPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } catch (IOException ex) {
            ShareCloudTools.logErrorWithThrowable("DownloadFileManager", "getLogPath error", ex);
        }
        ShareCloudTools.logInfo("DownloadFileManager", "obs logDir : " + CommonUtils.maskPackageName(logPath));
        // With a resolved directory, logs run at INFO level and roll over across 5 files of 10 *
        // 1024 * 1024 = 10485760 bytes each.
        if (!TextUtils.isEmpty(logPath)) {
            LogConfigurator.setLogLevel(LogConfigurator.INFO);
            LogConfigurator.setLogFileRolloverCount(5);
            LogConfigurator.setLogFileSize(10 * 1024 * 1024);
            LogConfigurator.setLogFileDir(logPath);
            LogConfigurator.enableLog();
        }
    }

    /**
     * Lazily creates the kind-0 instance with double-checked locking; the second null test stops
     * two racing threads from each building one.
     */
    public static KvSqliteHandler getInstance() {
        if (instance == null) {
            synchronized (KvSqliteHandler.class) {
                if (instance == null) {
                    instance = new KvSqliteHandler(0);
                }
            }
        }
        return instance;
    }

    public static KvSqliteHandler getInstanceWithContext(Context context) {
        if (contextInstance == null) {
            // Locks on CfsManager.class rather than on this class, so this creation and
            // getInstance don't block each other.
            synchronized (CfsManager.class) {
                if (contextInstance == null) {
                    contextInstance = new KvSqliteHandler(context);
                }
            }
        }
        return contextInstance;
    }

    public static KvSqliteHandler getListenerHolder() {
        return getListenerInstance();
    }

    /**
     * Builds the holder with the (int, boolean) constructor and gives it an empty list before
     * publishing it, all under lock, so every caller sees the list.
     */
    public static KvSqliteHandler getListenerInstance() {
        synchronized (lock) {
            if (listenerHolder == null) {
                KvSqliteHandler handler = new KvSqliteHandler(1, false);
                handler.target = new ArrayList();
                listenerHolder = handler;
            }
            return listenerHolder;
        }
    }

    /**
     * Writes value under key in kvContent and reports the outcome as (code, row id): (-1, id) when
     * the stored value already equals value, (updated row count, id) when the key exists with
     * another value, and (-2, new id) after an insert. Example: storing "b" over an existing "a"
     * at _id 7 gives (1, 7), and storing "b" again gives (-1, 7).
     */
    public static Pair upsertKeyValue(SQLiteDatabase database, String key, String value) {
        long itemId = -1;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT _id,_value FROM kvContent WHERE _key = ?", new String[]{key});
            // Only the first matching row is looked at; Objects.equals also treats two nulls as
            // equal.
            if (cursor.moveToFirst()) {
                itemId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String storedValue = cursor.getString(cursor.getColumnIndexOrThrow("_value"));
                if (Objects.equals(storedValue, value)) {
                    return Pair.create(-1, itemId);
                }
            }
        } finally {
            // Closes the cursor before any write, including on the early unchanged return.
            AndroidUtils.closeQuietly(cursor);
        }

        ContentValues values = new ContentValues();
        // Only a positive _id from the lookup leads to the update path; otherwise a new row is
        // inserted.
        if (itemId > 0) {
            values.put("_value", value);
            int updatedRows = database.updateWithOnConflict("kvContent", values, "_id = ?", new String[]{String.valueOf(itemId)}, SQLiteDatabase.CONFLICT_REPLACE);
            return Pair.create(updatedRows, itemId);
        }

        values.put("_key", key);
        values.put("_value", value);
        // insertWithOnConflict returns -1 on failure, so the pair is then (-2, -1).
        long newItemId = database.insertWithOnConflict("kvContent", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return Pair.create(-2, newItemId);
    }

    /**
     * Returns the _value of the first row with this key, or null when none exists; the cursor is
     * closed on every path.
     */
    public static String queryKeyValue(SQLiteDatabase database, String key) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT _value FROM kvContent WHERE _key = ?", new String[]{key});
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_value"));
            }
            return null;
        } finally {
            AndroidUtils.closeQuietly(cursor);
        }
    }

    /**
     * Reads the excludeReportAppId entry as a JSON array. A missing or empty value gives an empty
     * list, and text that isn't a valid array is logged and also gives an empty list. Example:
     * ["a","b"] yields [a, b], and [1] yields ["1"], since optString turns each element into text.
     */
    public static ArrayList getExcludeReportAppIds(SQLiteDatabase database) {
        String appIdsString = queryKeyValue(database, "excludeReportAppId");
        if (TextUtils.isEmpty(appIdsString)) {
            AnalyticsLogger.logDebug("KVSqliteHandler", "getItemList value is empty,key=excludeReportAppId");
            return new ArrayList();
        }
        AnalyticsLogger.logDebug("KVSqliteHandler", "getItemList success = ,key=excludeReportAppId,value=" + appIdsString);
        ArrayList appIds = new ArrayList();
        if (appIdsString != null && !appIdsString.isEmpty()) {
            JSONArray array;
            if (appIdsString.isEmpty()) {
                AnalyticsLogger.logWarn("JsonConverter", "getJsonArrayFromText json is empty");
                array = new JSONArray();
            } else {
                try {
                    array = new JSONArray(appIdsString);
                } catch (JSONException e) {
                    AnalyticsLogger.logWarn("JsonConverter", "getJsonArrayFromText failE=" + LogSanitizer.describe(e));
                    array = new JSONArray();
                }
            }
            if (array.length() != 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    appIds.add(array.optString(i));
                }
            }
            return appIds;
        }
        AnalyticsLogger.logWarn("JsonConverter", "getListFromJsonArray json is empty");
        return appIds;
    }

    /**
     * Reads the entry under key as a JSON object and copies each member into a HashMap as a
     * string; optString turns non-string values into text. Example: {"x":1,"y":"z"} yields {x="1",
     * y="z"}.
     */
    public static HashMap getItemMap(SQLiteDatabase database, String key) {
        String configString = queryKeyValue(database, key);
        if (TextUtils.isEmpty(configString)) {
            AnalyticsLogger.logDebug("KVSqliteHandler", "getItemMapNoRepeat value is empty,key=" + key);
            return new HashMap();
        }
        AnalyticsLogger.logDebug("KVSqliteHandler", "getItemMapNoRepeat success = ,key=" + key + ",value=" + configString);
        HashMap items = new HashMap();
        if (configString != null && !configString.isEmpty()) {
            try {
                JSONObject object = new JSONObject(configString);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String itemKey = keys.next();
                    items.put(itemKey, object.optString(itemKey, ""));
                }
                return items;
            } catch (Exception e) {
                AnalyticsLogger.logError("JsonConverter", "getMapFromJsonObject Exception=" + LogSanitizer.describe(e));
                return items;
            }
        }
        AnalyticsLogger.logWarn("JsonConverter", "getListFromJsonArray json is empty");
        return items;
    }

    /**
     * Stops both task queues of one batch with the flag false and drops the batch from the map.
     * The removal sits in finally, so a failing stop still unregisters the batch; an unknown
     * batchId does nothing beyond the log.
     */
    public void fileTaskStop(int downloadState, String batchId) {
        ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStop key = " + batchId + ", code: " + downloadState);
        ConcurrentHashMap taskMap = (ConcurrentHashMap) target;
        IndependentDownloadManager task = (IndependentDownloadManager) taskMap.get(batchId);
        if (null != task) {
            try {
                if (null != task.normalTaskQueue) {
                    task.normalTaskQueue.stop(downloadState, false);
                }
                if (null != task.packTaskQueue) {
                    task.packTaskQueue.stop(downloadState, false);
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("DownloadFileManager", "fileTaskStop error : ", e);
            } finally {
                taskMap.remove(batchId);
            }
        }
    }

    /**
     * Stops every batch, passing false as the second stop argument when isClear is set and true
     * otherwise. The map is emptied in finally even if a stop throws part-way, so later batches
     * may go unstopped but none stays registered.
     */
    public void fileTaskStopAll(int downloadState, boolean isClear) {
        ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStopAll start");
        ConcurrentHashMap taskMap = (ConcurrentHashMap) target;
        if (null == taskMap || taskMap.size() == 0) {
            ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStopAll mFileTaskMap is empty end");
            return;
        }
        try {
            // Iterating a ConcurrentHashMap key set while other threads change the map doesn't
            // throw ConcurrentModificationException.
            Iterator it = taskMap.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                IndependentDownloadManager task = (IndependentDownloadManager) taskMap.get(key);
                if (null != task) {
                    if (isClear) {
                        if (null != task.normalTaskQueue) {
                            task.normalTaskQueue.stop(downloadState, false);
                        }
                        if (null != task.packTaskQueue) {
                            task.packTaskQueue.stop(downloadState, false);
                        }
                    } else {
                        if (null != task.normalTaskQueue) {
                            task.normalTaskQueue.stop(downloadState, true);
                        }
                        if (null != task.packTaskQueue) {
                            task.packTaskQueue.stop(downloadState, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logError("DownloadFileManager", "fileTaskStopAll e:" + e.getMessage());
        } finally {
            ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStopAll finally ");
            taskMap.clear();
            ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStopAll end");
        }
    }

    /**
     * Needs the kind-13 instance, whose target is the database. Each hn_language row for this
     * language becomes an HnLanguage, read by column position (name, language, value); errors are
     * logged and rethrown, and the cursor is closed either way.
     */
    public ArrayList getLanguageList(String language) {
        ArrayList<HnLanguage> languages = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase) target).rawQuery(
                    "select name,language,value from hn_language where language = ? ", new String[]{language});
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String lang = cursor.getString(1);
                String value = cursor.getString(2);
                HnLanguage languageEntity = new HnLanguage();
                languageEntity.setName(name);
                languageEntity.setLanguage(lang);
                languageEntity.setValue(value);
                languages.add(languageEntity);
            }
        } catch (Exception exception) {
            ShareCloudTools.logErrorWithThrowable("HnLanguageDao", "getLanguageList error", exception);
            throw exception;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return languages;
    }

    /**
     * Replaces null fields with empty strings before inserting; the insert result isn't checked.
     */
    public void insertLanguage(HnLanguage language) {
        ContentValues values = new ContentValues();
        String name = language.getName();
        values.put("name", (name == null) ? "" : name);
        String languageName = language.getLanguage();
        values.put("language", (languageName == null) ? "" : languageName);
        String value = language.getValue();
        values.put("value", (value == null) ? "" : value);
        ((SQLiteDatabase) target).insert("hn_language", null, values);
    }

    /**
     * Replaces one language's rows in a single transaction by deleting the rows that match the
     * first item's language and then inserting every item. Items of other languages are added
     * without their old rows being removed, and a null first item skips the delete. Any exception
     * rolls back everything, because setTransactionSuccessful is then never reached.
     */
    public void insertLanguages(List languages) {
        SQLiteDatabase database = (SQLiteDatabase) target;
        if (languages == null || languages.size() == 0) {
            return;
        }
        try {
            database.beginTransaction();
            HnLanguage firstLanguage = (HnLanguage) languages.get(0);
            if (firstLanguage != null) {
                database.execSQL("delete from hn_language where language = ? ", new String[]{firstLanguage.getLanguage()});
            }
            for (HnLanguage language : (List<HnLanguage>) languages) {
                insertLanguage(language);
            }
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            ShareCloudTools.logErrorWithThrowable("HnLanguageDao", "insert language error", exception);
            throw exception;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls
            // back.
            database.endTransaction();
        }
    }

    public void onRealNameError(ErrorStatus error) {
        ShareCloudTools.logWarning("AccountSDKManager", "getRealNameStatus onError:" + error);
    }

    /**
     * Pauses the given files in both queues of the batch and reports completion with -1 as the
     * report code; the batch stays in the map. When no manager exists, completion is still
     * reported.
     */
    public void downloadPause(int downloadState, String batchId, String versionCode, ArrayList fileDownloadInfos) {
        ShareCloudTools.logInfo("DownloadFileManager", "downloadPause  start and key: " + batchId + ", code: 14001");
        IndependentDownloadManager manager = (IndependentDownloadManager) ((ConcurrentHashMap) target).get(batchId);
        if (null != manager) {
            try {
                if (null != manager.normalTaskQueue) {
                    manager.normalTaskQueue.pause(batchId, fileDownloadInfos);
                }
                if (null != manager.packTaskQueue) {
                    manager.packTaskQueue.pause(batchId, fileDownloadInfos);
                }
                IndependentDownloadManager.notifyDownloadComplete(downloadState, -1, batchId, versionCode);
            } catch (Exception exception) {
                ShareCloudTools.logErrorWithThrowable("DownloadFileManager", "downloadPause error", exception);
            }
        } else {
            ShareCloudTools.logError("DownloadFileManager", "downloadPause task is null");
            IndependentDownloadManager.notifyDownloadComplete(downloadState, -1, batchId, versionCode);
        }
    }

    /**
     * Runs under lock so it can't overlap a notification loop over the same list.
     */
    public void removeListener(TransferListener transferListener) {
        synchronized (lock) {
            ((ArrayList) target).remove(transferListener);
        }
    }

    /**
     * Calls uploadFinish on each registered listener in order under lock, skipping null entries;
     * the size is read once before the loop.
     */
    public void notifyUploadFinish(TransferStatsRecord transferStatsRecord) {
        synchronized (lock) {
            ArrayList arrayList = (ArrayList) target;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                TransferListener transferListener = (TransferListener) arrayList.get(index);
                index++;
                if (transferListener != null) {
                    transferListener.uploadFinish(transferStatsRecord);
                }
            }
        }
    }

    /**
     * Same fan-out as notifyUploadFinish, but calls uploadProgress with the record.
     */
    public void notifyUploadProgress(TransferStatsRecord transferStatsRecord) {
        synchronized (lock) {
            ArrayList arrayList = (ArrayList) target;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                TransferListener transferListener = (TransferListener) arrayList.get(index);
                index++;
                if (transferListener != null) {
                    transferListener.uploadProgress(transferStatsRecord);
                }
            }
        }
    }

    /**
     * Same fan-out, using the string form of uploadProgress.
     */
    public void notifyUploadProgressValue(String str) {
        synchronized (lock) {
            ArrayList arrayList = (ArrayList) target;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                TransferListener transferListener = (TransferListener) arrayList.get(index);
                index++;
                if (transferListener != null) {
                    transferListener.uploadProgress(str);
                }
            }
        }
    }

    /**
     * Creates a new helper for the key-value database file at version 1 on each call.
     */
    @Override
    public TableSqliteHelper createDbHelper() {
        return new TableSqliteHelper(LogSanitizer.getContext(), "hianalytics_kv.db", null, 1, 1);
    }

    /**
     * Needs target to be the UpgradeVipDialogActivity; a null plan is ignored. Both tracking calls
     * run first, the price button is refreshed only when upgradeBean is set, and the chosen level
     * is then stored on the activity.
     */
    @Override
    public void onPlanReady(Plan plan) {
        if (plan != null) {
            UpgradeVipDialogActivity activity = (UpgradeVipDialogActivity) target;
            CommonUtils4.trackPlanTabClick(plan.getLevel());
            CommonUtils4.trackPlanClick(plan.getLevel(), plan.getPlanId());
            if (activity.upgradeBean != null) {
                activity.updatePriceButton(plan, activity.upgradeBean);
            }
            activity.currentLevel = plan.getLevel();
        }
    }

    /**
     * Reads two bytes through readShort and joins them big-endian; the left call runs first, so
     * bytes 0x12 then 0x34 give 0x1234. Either read throws EOFException at end of stream.
     */
    @Override
    public int readByte() throws IOException {
        return ((readShort() << 8) | readShort());
    }

    /**
     * Needs the DefaultCustomExecutor target set by the default branch of the kind-only
     * constructor.
     */
    @Override
    public void executeOnDiskIO(Runnable runnable) {
        ((DefaultCustomExecutor) target).executeOnDiskIO(runnable);
    }

    /**
     * Opens the tapped result in the search fragment held in target, tagged as a recent-item
     * source; position isn't used.
     */
    @Override
    public void onFileItemAction(CloudDriveFileUIEntity entity, int position) {
        DriveSearchFragment searchFragment = (DriveSearchFragment) target;
        DriveSearchFragment.Companion.openSearchResult(searchFragment, entity, "drive_search_recent_item");
    }

    /**
     * Fills buffer from offset 0 with up to length bytes, looping because one read may return
     * fewer. The count is below length only when the stream ended, and EOFException is thrown only
     * if it ends before any byte arrives. Example: length 10 with 4 bytes left returns 4, and
     * length 0 returns 0 without reading.
     */
    @Override
    public int readBytes(int length, byte[] buffer) throws IOException {
        int totalRead = 0;
        int bytesRead = 0;
        while (totalRead < length) {
            bytesRead = ((InputStream) target).read(buffer, totalRead, length - totalRead);
            if (bytesRead == -1) {
                break;
            }
            totalRead += bytesRead;
        }
        if (totalRead == 0 && bytesRead == -1) {
            throw new java.io.EOFException();
        }
        return totalRead;
    }

    // Precomputes the 256-entry multiplication table for the given field element.
    @Override
    public void precompute(long[] j) {
        // Reuses the cached table when its entry 1 already equals j, comparing all four words with
        // XOR and OR in one test; d[0] is never written and stays all zero.
        long[][] d = (long[][]) target;
        if (d == null) {
            // First call allocates 256 entries of four 64-bit words, all zero.
            target = d = new long[256][4];
        } else if (((j[0] ^ d[1][0])
                | (j[1] ^ d[1][1])
                | (j[2] ^ d[1][2])
                | (j[3] ^ d[1][3])) == 0L) {
            return;
        }
        // Entry 1 holds j itself; the loop below derives every entry from 2 to 255 from it.
        AccountUtil.copyField(j, d[1]);

        // Each even entry d[i] is d[i >> 1] shifted left by one bit across the four words. The odd
        // entry after it is d[i] plus d[1] (addField, XOR). For example, d[6] comes
        // from d[3], and d[7] from d[6] and d[1].
        for (int i = 2; i < 256; i += 2) {
            long[] vi_2 = d[i >> 1];
            long[] vi = d[i];
            long x0 = vi_2[0];
            long x1 = vi_2[1];
            long x2 = vi_2[2];
            long x3 = vi_2[3];
            // When bit 63 of word 3 is set, the arithmetic shift x3 >> 63 yields all ones and the
            // fixed constant is XORed into word 0, folding the bit that leaves the top word back
            // into the bottom.
            long x0x = (x0 << 1) ^ ((x3 >> 63) & 0x0000000000000425L);
            // Each higher word takes its lower neighbour's top bit through the unsigned shift,
            // giving a one-bit left shift across all 256 bits.
            long x1x = (x1 << 1) | (x0 >>> 63);
            long x2x = (x2 << 1) | (x1 >>> 63);
            long x3x = (x3 << 1) | (x2 >>> 63);
            vi[0] = x0x;
            vi[1] = x1x;
            vi[2] = x2x;
            vi[3] = x3x;
            AccountUtil.addField(vi, d[1], d[i + 1]);
        }
    }

    /**
     * Multiplies j in place by the value cached by precompute, one byte at a time from the top. It
     * starts from the table entry of byte 31 (the top byte of j[3]). For each lower byte it shifts
     * the accumulator left 8 bits, folds the bits pushed out of word 3 back into word 0 and XORs
     * in that byte's entry. precompute must run first, or the table lookup fails on null.
     */
    @Override
    public void processBlock(long[] j) {
        long[][] d = (long[][]) target;
        long[] z = new long[4];
        AccountUtil.copyField(d[(int) (j[3] >>> 56) & 0xFF], z);
        for (int i = 30; i >= 0; --i) {
            long z0 = z[0];
            long z1 = z[1];
            long z2 = z[2];
            long z3 = z[3];
            long c = z3 >>> 56;
            // Builds the fold term c ^ (c << 2) ^ (c << 5) ^ (c << 10) from the 8 bits that left
            // the top word; it is XORed into the shifted word 0.
            c ^= c << 2 ^ c << 5 ^ c << 10;
            z[0] = (z0 << 8) ^ c;
            z[1] = (z1 << 8) | (z0 >>> 56);
            z[2] = (z2 << 8) | (z1 >>> 56);
            z[3] = (z3 << 8) | (z2 >>> 56);
            // Byte i of j lives in word i >>> 3 at bit offset (i & 7) * 8; for i = 30 that is j[3]
            // >>> 48, and for i = 7 it is j[0] >>> 56.
            AccountUtil.addField(d[(int) (j[i >>> 3] >>> ((i & 7) << 3)) & 0xFF], z, z);
        }
        // The product overwrites the input array.
        AccountUtil.copyField(z, j);
    }

    /**
     * Stores the private key that writeBytes uses, so it must run before writeBytes.
     */
    @Override
    public void init(Asn1Object parameters) {
        target = (X25519PrivateKey) parameters;
        Contexts.contextLocal.get().getClass();
    }

    /**
     * Returns one unsigned byte (0 to 255) widened to short, and throws EOFException instead of
     * returning -1 at end of stream.
     */
    @Override
    public short readShort() throws IOException {
        int b = ((InputStream) target).read();
        if (b == -1){
            throw new java.io.EOFException();
        }
        return (short) b;
    }

    /**
     * Adds the listener only if it isn't already present, so it receives each event once.
     */
    public void addListener(TransferListener transferListener) {
        synchronized (lock) {
            if (!((ArrayList) target).contains(transferListener)) {
                ((ArrayList) target).add(transferListener);
            }
        }
    }

    /**
     * Computes the 32-byte shared secret from the private key in target and the peer's public key
     * and writes it to output at outputOffset. The scalar is read little-endian from the private
     * key and clamped, and the peer's u-coordinate is loaded into ten limbs. A Montgomery ladder
     * then runs downward from bit 254, and the projective result is converted back by inversion;
     * an all-zero result is rejected.
     */
    @Override
    public void writeBytes(Asn1Object asn1Object, byte[] output, int outputOffset) {
        X25519PrivateKey d = (X25519PrivateKey) target;
        X25519PublicKey x = (X25519PublicKey) asn1Object;
        // Throws NullPointerException here when init hasn't supplied a key.
        d.getClass();
        byte[] pk = new byte[32];
        System.arraycopy(x.encoded, 0, pk, 0, 32);
        int[] k = new int[8];
        for (int i = 0; i < 8; ++i) {
            // Packs bytes little-endian, b0 | b1 << 8 | b2 << 16 | b3 << 24; the top byte needs no
            // mask, since the shift by 24 discards its sign-extended bits.
            k[i] = (d.encoded[(i * 4) + 0] & 0xFF) | ((d.encoded[(i * 4) + 1] & 0xFF) << 8)
                    | ((d.encoded[(i * 4) + 2] & 0xFF) << 16) | (d.encoded[(i * 4) + 3] << 24);
        }
        // Clamping clears the three low bits, clears bit 255 and sets bit 254, so the scalar's top
        // set bit is always 254.
        k[0] &= 0xFFFFFFF8;
        k[7] &= 0x7FFFFFFF;
        k[7] |= 0x40000000;

        int[] x1 = new int[10];
        // Loads the 32 key bytes into ten limbs in two halves: bytes 0-15 go into limbs from 0,
        // and bytes 16-31 into limbs from 5.
        ListUtils2.loadLimbs(0, 0, pk, x1);
        ListUtils2.loadLimbs(16, 5, pk, x1);
        // Keeps only the low 24 bits of the top limb.
        x1[9] &= 0x00FFFFFF;

        int[] x2 = new int[10];
        // Ladder state starts as (x2:z2) = (u:1) and (x3:z3) = (1:0).
        ListUtils2.copyLimbs(0, 0, x1, x2);
        int[] z2 = new int[10];
        z2[0] = 1;
        int[] x3 = new int[10];
        x3[0] = 1;
        int[] z3 = new int[10];
        int[] t1 = new int[10];
        int[] t2 = new int[10];

        // Montgomery ladder over the clamped scalar bits
        int bit = 254;
        // swap starts at 1 and afterwards holds the previous bit, so each conditional swap uses
        // the XOR of consecutive bits instead of a data-dependent branch.
        int swap = 1;
        while (true) {
            ListUtils2.mulPair(x3, z3, t1, x3);
            ListUtils2.mulPair(x2, z2, z3, x2);
            ListUtils2.multiplyMod(t1, x2, t1);
            ListUtils2.multiplyMod(x3, z3, x3);
            ListUtils2.squareMod(z3, z3);
            ListUtils2.squareMod(x2, x2);
            ListUtils2.subtractMod(z3, x2, t2);
            ListUtils2.mulByConstant(t2, z2);
            ListUtils2.addMod(z2, x2, z2);
            ListUtils2.multiplyMod(z2, t2, z2);
            ListUtils2.multiplyMod(x2, z3, x2);
            ListUtils2.mulPair(t1, x3, x3, z3);
            ListUtils2.squareMod(x3, x3);
            ListUtils2.squareMod(z3, z3);
            ListUtils2.multiplyMod(z3, x1, z3);

            bit--;
            // Reads the bit from word bit >>> 5 at position bit & 31; for bit 253 that is bit 29
            // of k[7].
            int kt = (k[bit >>> 5] >>> (bit & 31)) & 1;
            int cswap = swap ^ kt;
            ListUtils2.conditionalSwap(cswap, x2, x3);
            ListUtils2.conditionalSwap(cswap, z2, z3);

            // Once bit drops below 3, the low bits, which clamping cleared, are handled by three
            // plain doublings of (x2:z2) instead of further ladder steps.
            if (bit < 3) {
                for (int i = 0; i < 3; ++i) {
                    int[] sum = new int[10];
                    int[] diff = new int[10];
                    ListUtils2.mulPair(x2, z2, sum, diff);
                    ListUtils2.squareMod(sum, sum);
                    ListUtils2.squareMod(diff, diff);
                    ListUtils2.multiplyMod(sum, diff, x2);
                    ListUtils2.subtractMod(sum, diff, sum);
                    ListUtils2.mulByConstant(sum, z2);
                    ListUtils2.addMod(z2, diff, z2);
                    ListUtils2.multiplyMod(z2, sum, z2);
                }

                // Converts back from projective form by computing x2 / z2 through inverting z2,
                // then reduces x2 to a single canonical representation before storing.
                ListUtils2.invertMod(z2, z2);
                ListUtils2.multiplyMod(x2, z2, x2);
                ListUtils2.canonicalize(x2);

                // Stores limbs 0-4 into output bytes 0-15 and limbs 5-9 into bytes 16-31.
                ListUtils2.storeLimbs(0, outputOffset, output, x2);
                ListUtils2.storeLimbs(5, outputOffset + 16, output, x2);

                // ORs all 32 output bytes, so check is zero only when every byte is zero.
                int check = 0;
                for (int i = 0; i < 32; ++i) {
                    check |= output[outputOffset + i];
                }
                if (check == 0) {
                    throw new IllegalStateException("X25519 agreement failed");
                }
                return;
            }
            swap = kt;
        }
    }

    /**
     * Builds an asset loader on the AssetManager in target, passing buildFetcher as its fetcher
     * factory.
     */
    @Override
    public ResourceDecoder build(ModelLoaderRegistry registry) {
        return new AssetLoader((AssetManager) target, this::buildFetcher);
    }

    @Override
    public void refreshBottomBar(View view) {
        CouponFailureActivity couponFailureActivity = (CouponFailureActivity) target;
        couponFailureActivity.refreshBottomParams(view);
    }

    @Override
    public int getLength() {
        // Matches the 32 bytes that writeBytes stores.
        return 32;
    }

    @Override
    public void onCancel() {
        // Clears the loaded flag on the view model of the backup record detail activity held in
        // target.
        BaseBlurActivity activity = (BackupRecordDetailActivity) target;
        BackupRecordDetailViewModel backupRecordDetailViewModel = (BackupRecordDetailViewModel) activity.getViewModel();
        backupRecordDetailViewModel.loaded = false;
    }

    /**
     * Kind 4 finishes the backup options activity and then unchecks its switch. Every other kind
     * treats target as the payment detail activity: it goes back, dismisses the dialogs and
     * reports the confirm click.
     */
    @Override
    public void onConfirm() {
        switch (kind){
            case 4:{
                BackupOptionsActivity activity = (BackupOptionsActivity)target;
                ActivityNavigator.finishActivity(activity);
                activity.setSwitchChecked(false);
                break;
            }
            default:{
                PaymentDetailActivity activity = (PaymentDetailActivity)target;
                activity.onBackPressed();
                PaymentDetailActivity.dismissDialogs(activity);
                ActivityUtils2.reportDialogClick("PaymentDetailActivity", "CancelAutomaticRenewalDialog", "confirm");
                break;
            }
        }
    }

    /**
     * Reports the banner as shown, with its position passed as text, so position 2 becomes "2".
     */
    @Override
    public void onStatusChanged(int position, String id) {
        ShareCloudTools.logDebug("HnCloudBannerDelegate", "onBannerShowing bannerId: " + id + ", index: " + position);
        ActiveDialogReport.report("ManageCloudDataActivity", id, String.valueOf(position), null);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        ((DefaultCustomExecutor) target).postToMainThread(runnable);
    }

    public Map buildMap(String id) {
        return (Map) Pack.apply(new HashMap(), new KvReadTask(this, id, 1));
    }

    @Override
    public DataFetcher buildFetcher(AssetManager data, String model) {
        return new AssetFileOrStreamLoader(data, model, 0);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        InputStream n = (InputStream)target;
        long remaining;
        long off;
        if (byteCount < 0) {
            return 0L;
        }
        for (remaining = byteCount; remaining > 0L; remaining -= off) {
            off = n.skip(remaining);
            if (off > 0L) {
                continue;
            }
            if (n.read() == -1) {
                break;
            }
            off = 1;
        }
        return byteCount - remaining;
    }

    @Override
    public void onBannerAction(BannerConfig banner, int position) {
        ShareCloudTools.logDebug("HnCloudBannerDelegate", "onBannerClicked index: " + position + ", banner: " + banner);
        // Sets the page name on the banner's own intent object before routing it from the
        // delegate's activity, then reports the click with the intent's goto type and URL.
        IntentConf intent = banner.getIntent();
        intent.setPageName("ManageSpacePage");
        ToastUtils2.routeOperationIntent(((SpaceBannerDelegate)target).activity, intent);
        ActiveDialogReport.reportWithIntent("ManageCloudDataActivity", banner.getId(), String.valueOf(position), intent.getGotoType(), intent.getUrl());
    }

    @Override
    public void timeout() {
        (((DispatchingListener)target)).getClass();
    }

    /**
     * Unwraps two levels: target is a DispatchingListener, and its own target is the LoginMethods
     * instance that receives the result.
     */
    @Override
    public void onResult(int code, boolean success) {
        LoginMethods.dispatchIsLoginResult((LoginMethods) ((DispatchingListener) target).target, success, code);
    }

    /**
     * Cancels the given files in both queues, then in finally drops the batch only if the manager
     * is idle, and always reports completion with -1. With no manager it still deletes each file's
     * attachment cache, plus the file itself for gallery batches, before reporting.
     */
    public void downloadCancel(int downloadState, String batchId, String versionCode, ArrayList fileDownloadInfos) {
        ShareCloudTools.logInfo("DownloadFileManager", "downloadCancel  start and key: " + batchId);
        IndependentDownloadManager manager = (IndependentDownloadManager) ((ConcurrentHashMap) target).get(batchId);
        if (null != manager) {
            try {
                if (null != manager.normalTaskQueue) {
                    manager.normalTaskQueue.cancel(batchId, fileDownloadInfos);
                }
                if (null != manager.packTaskQueue) {
                    manager.packTaskQueue.cancel(batchId, fileDownloadInfos);
                }
            } catch (Exception exception) {
                ShareCloudTools.logErrorWithThrowable("DownloadFileManager", "downloadCancel error", exception);
            } finally {
                if (manager.isIdle()) {
                    ((ConcurrentHashMap) target).remove(batchId);
                }
                IndependentDownloadManager.notifyDownloadComplete(downloadState, -1, batchId, versionCode);
            }
        } else {
            ShareCloudTools.logError("DownloadFileManager", "downloadCancel task is null");
            for (Object item : fileDownloadInfos) {
                CloudFileDownloadInfo fileDownloadInfo = (CloudFileDownloadInfo) item;
                CommonUtils2.deleteAttachmentCache(fileDownloadInfo, batchId);
                if (FileUtilsCore.isGalleryApp(batchId)) {
                    FileUtilsCore.deleteFile(fileDownloadInfo);
                }
            }
            IndependentDownloadManager.notifyDownloadComplete(downloadState, -1, batchId, versionCode);
        }
    }

    /**
     * Starts or extends a batch, creating the manager for attachmentType on first use and reusing
     * it while it stays registered. Exceptions from the download are logged here, not rethrown.
     * Once the manager is idle, a second completion with -1 is reported, the batch is
     * unregistered, shared state and the cached version are reset, and the batch end goes to the
     * monitor.
     */
    public void downloadFiles(String attachmentType, String versionCode, int actionCode, ArrayList fileDownloadInfos, int reportCode) throws com.hihonor.hncloud.base.exception.CException {
        ThumbnailDownBatchMonitor monitor = DownloadStats.monitor;
        ShareCloudTools.logInfo("DownloadFileManager", "downloadFiles  start and key: " + attachmentType);
        IndependentDownloadManager manager = (IndependentDownloadManager) ((ConcurrentHashMap) target).get(attachmentType);
        if (null == manager) {
            manager = new IndependentDownloadManager();
            // A new manager starts uninterrupted with zero active tasks before the map shares it.
            manager.interrupted = false;
            manager.activeCount = new AtomicInteger(0);
            ((ConcurrentHashMap) target).put(attachmentType, manager);
        }
        // Notify unless the download finished normally without requesting it
        boolean shouldNotify = true;
        try {
            shouldNotify = manager.downloadFiles(fileDownloadInfos, reportCode, attachmentType);
        } catch (Exception exception) {
            ShareCloudTools.logErrorWithThrowable("DownloadFileManager", "downloadFiles error", exception);
        } finally {
            if (shouldNotify) {
                IndependentDownloadManager.notifyDownloadComplete(actionCode, reportCode, attachmentType, versionCode);
            }
            // Checked even after an exception, so a failed batch with no active work is still
            // cleaned up.
            if (manager.isIdle()) {
                IndependentDownloadManager.notifyDownloadComplete(actionCode, -1, attachmentType, versionCode);
                ((ConcurrentHashMap) target).remove(attachmentType);
                GlobalState.reset();
                SharedCache.cache.remove(attachmentType, versionCode);
                monitor.reportBatchEnd(attachmentType);
            }
        }
    }

    /**
     * Calls downloadFinish on each non-null listener in registration order under lock.
     */
    public void notifyDownloadFinish(FileInfoHolder fileInfoHolder) {
        synchronized (lock) {
            ArrayList arrayList = (ArrayList) target;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                TransferListener transferListener = (TransferListener) arrayList.get(index);
                index++;
                if (transferListener != null) {
                    transferListener.downloadFinish(fileInfoHolder);
                }
            }
        }
    }

    /**
     * Same loop, calling downloadProgress with the holder.
     */
    public void notifyDownloadProgress(FileInfoHolder fileInfoHolder) {
        synchronized (lock) {
            ArrayList arrayList = (ArrayList) target;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                TransferListener transferListener = (TransferListener) arrayList.get(index);
                index++;
                if (transferListener != null) {
                    transferListener.downloadProgress(fileInfoHolder);
                }
            }
        }
    }

    /**
     * Same loop, using the string form of downloadProgress.
     */
    public void notifyDownloadProgressKey(String str) {
        synchronized (lock) {
            ArrayList arrayList = (ArrayList) target;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                TransferListener transferListener = (TransferListener) arrayList.get(index);
                index++;
                if (transferListener != null) {
                    transferListener.downloadProgress(str);
                }
            }
        }
    }

}
