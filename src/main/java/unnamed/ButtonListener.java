/*
 * One class serves many roles, and kind picks which one applies. The constructors fill the fields
 * differently: the (host, kind) form stores host as both host and lengthTable, and only the
 * (appId, context) form opens a database. Each method casts the fields to the type its role needs.
 * Calling a method on an instance built for another role therefore throws ClassCastException or
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase;
import com.hihonor.hm.remoteconfig.entity.ConfigItem;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.config.db.DbManager;
import com.hihonor.hncloud.config.db.entity.HnCloudSetting;
import com.hihonor.honorid.UseCase;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Multi-role listener; kind picks the role: 2 account-invalid dialog confirm, 4 delete-app-data
 * response (host holds a reference to the DeleteResultCallback), 5 permission dialog confirm of the
 * backup record page, 12 reader of hn_cloud_setting, 17 progress of a RestoreTask, 20 redeem dialog
 * buttons, 22 use-case runner on a ThreadManager. The (appId, context) form is the remote config
 * store, the (stream, pool) form a converted stream, and getInstance() the analytics listener registry.
 */
public class ButtonListener implements ApiResponseCallback, DialogConfirmListener, RestoreAppTaskCallback, OnButtonListener, ConvertedValue {
    /**
     * A lazily created shared instance; getInstance is synchronized, so concurrent first calls
     * still create only one.
     */
    private static ButtonListener instance;
    public final int kind;
    public Object host;
    /**
     * The (host, kind) constructor sets this to the same object as host, and runTask reads it as
     * the ThreadManager. The stream form stores the ImageParserPool here.
     */
    public Object lengthTable;
    /**
     * Only the (appId, context) constructor sets this; clearAll and insertAll need it.
     */
    public Object database;
    /**
     * No constructor sets this, so it must be assigned before onButtonClick runs.
     */
    public WeakReference activityRef;
    /**
     * Thread-safe map from tag to analytics instance; registering the same tag again replaces the
     * earlier listener.
     */
    private final Map<String, LoggingAnalyticsInstance> listeners = new ConcurrentHashMap<>();

    public ButtonListener(int kind) {
        this.kind = kind;
    }

    public ButtonListener(int kind, boolean z) {
        this.kind = kind;
    }

    public ButtonListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
        this.lengthTable = host;
    }

    public ButtonListener(String appId, Context context) {
        this.kind = 0;
        // Each appId gets its own database file, remote_config_<appId>.db. The two migrations let
        // files at schema version 1 or 2 be upgraded on open.
        this.database = Room.databaseBuilder(context, RemoteConfigDatabase.class, "remote_config_" + appId + ".db")
                .addMigrations(RemoteConfigDatabase.MIGRATION_1_2, RemoteConfigDatabase.MIGRATION_2_3).build();
    }

    public ButtonListener(InputStream inputStream, ImageParserPool pool) {
        this.kind = 0;
        this.host = inputStream;
        this.lengthTable = pool;
    }

    public static synchronized ButtonListener getInstance() {
        if (instance == null) {
            instance = new ButtonListener(0);
        }
        return instance;
    }

    public LoggingAnalyticsInstance getListener(String tag) {
        return listeners.get(tag);
    }

    public void register(String tag, LoggingAnalyticsInstance listener) {
        listeners.put(tag, listener);
    }

    public void clearAll() {
        ((RemoteConfigDatabase) database).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM RemoteConfigs");
    }

    public void insertAll(List<ConfigItem> items) {
        SupportSQLiteDatabase db = ((RemoteConfigDatabase) database).getOpenHelper().getWritableDatabase();
        // Runs as one transaction: if any insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls everything back. An item whose key already exists overwrites that
        // row.
        db.beginTransaction();
        try {
            for (ConfigItem item : items) {
                db.execSQL("INSERT OR REPLACE INTO RemoteConfigs (configKey, configValue, groupName) VALUES (?, ?, ?)",
                        new Object[]{item.getKey(), item.getValue(), item.getGroupName()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<HnCloudSetting> loadSettings() {
        List<HnCloudSetting> list = new ArrayList<>();
        // Reads through the shared DbManager helper; the cursor is closed by try-with-resources,
        // and each row becomes a setting of name and value.
        SQLiteDatabase db = DbManager.getInstance(CommonUtils4.context).dbHelper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT name, value FROM hn_cloud_setting", null)) {
            while (cursor.moveToNext()) {
                list.add(new HnCloudSetting(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    /**
     * host must be the RestoreTask this kind-17 listener was built with.
     */
    public void notifyProgress(boolean force) {
        ((RestoreTask) host).refreshProgress();
    }

    /** Runs the use case on the executor; its result is handed to callback on the main thread. */
    public void runTask(UseCase task, UseCase.RequestValues values, BundleListener callback) {
        // This only works on an instance built with the (host, kind) constructor and a
        // ThreadManager as host.
        ThreadManager threadManager = (ThreadManager) lengthTable;
        task.requestValues = values;
        // The use case reports through this lambda, and SyncPermissionDelegate passes the bundle
        // on to the caller's listener. With a null listener the result is dropped.
        task.callback = bundle -> {
            if (callback != null) {
                new SyncPermissionDelegate(this, callback, false, 0).onBundleReady(bundle);
            }
        };
        // The task runs on the executor's thread, so runTask returns before the use case finishes.
        threadManager.executor.execute(() -> task.execute(values));
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        // host holds the callback through a Reference; once it is cleared, the response is
        // dropped.
        DeleteResultCallback callback = (DeleteResultCallback) ((Reference) host).get();
        if (callback != null) {
            callback.callBackResult((BaseResult) response.body);
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        DeleteResultCallback callback = (DeleteResultCallback) ((Reference) host).get();
        if (callback != null) {
            // Failure reaches the callback as a null result, so the callback must treat null as an
            // error.
            callback.callBackResult(null);
        }
    }

    @Override
    public void onConfirm() {
        // Kind 2 only closes the account dialog. Every other kind takes the permission path and
        // expects host to be a BackupRecordDetailActivity.
        if (kind == 2) {
            CommonUtils.closeAccountDialog();
            return;
        }
        BackupRecordDetailActivity activity = (BackupRecordDetailActivity) host;
        AndroidUtils.jumpToAppSettings(activity);
        // Resets the view model's loaded flag after opening the app settings screen.
        activity.getViewModel().loaded = false;
    }

    /** Kind 20: the redeem tip's confirm redeems the coupon the upgrade screen was opened with. */
    @Override
    public void onButtonClick(String button) {
        com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity activity = (com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity) activityRef.get();
        // Nothing happens if the weak reference is cleared, no coupon is set or the button name is
        // anything other than the confirm.
        if (activity != null && activity.couponBean != null && "RedeemTipConfirm".equals(button)) {
            com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity.useRedeemCode(activity, activity.couponBean.getRedeemCode());
        }
    }
}
