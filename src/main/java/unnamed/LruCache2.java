package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.bean.ConfigDBBean;
import com.hihonor.hncloud.config.bean.ConfigBean;
import com.hihonor.hncloud.config.bean.setting.CfgCloudSetting;
import com.hihonor.hncloud.config.db.DbManager;
import com.hihonor.hncloud.config.db.entity.HnCloudSetting;
import com.hihonor.hncloud.config.report.ConfigOpsReport;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One class whose kind selects its role: 4 converts the app (cloud setting) config, 6 and 17 keep
 * the app and the sync config, 12 is the pools' resetter that leaves objects as they are, 7 a
 * bitmap pool that recycles removed bitmaps, 2 (PARSER) reads integer keyframe values.
 */
public class LruCache2 implements PoolResetter, ConfigConverter, ConfigSink, Converter, Serializer {
    public static final LruCache2 INSTANCE = new LruCache2(0);
    public static final LruCache2 PARSER = new LruCache2(2);
    public static final LruCache2 appConverter = new LruCache2(4);
    public final int kind;

    public LruCache2(int kind) {
        this.kind = kind;
    }

    @Override
    public void reset(Object obj) {
    }

    /** One row per setting of the cloud setting map; null when the map is missing or empty. */
    @Override
    public ConfigDBBean toDbBean(ConfigBean configBean) {
        ShareCloudTools.logInfo("AppCfgConvert", "convert -> start");
        CfgCloudSetting setting = configBean.getHnCloudSetting();
        Map<String, String> map = setting != null ? setting.getSettingMap() : null;
        if (map == null || map.isEmpty()) {
            return null;
        }
        ArrayList<HnCloudSetting> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            list.add(new HnCloudSetting(entry.getKey(), entry.getValue()));
        }
        ConfigDBBean bean = new ConfigDBBean();
        bean.setHnCloudSettingList(list);
        return bean;
    }

    /** Kind 6 replaces the hn_cloud_setting rows, kind 17 the sync configs; then the memory caches follow. */
    @Override
    public void cacheConfig(ConfigDBBean configDBBean) {
        DbManager dbManager = DbManager.getInstance(CommonUtils4.context);
        if (kind == 6) {
            ShareCloudTools.logInfo("AppCfgCacheTask", "cache...");
            List<HnCloudSetting> settings = configDBBean.getHnCloudSettingList();
            SQLiteDatabase db = dbManager.dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                db.execSQL("delete from hn_cloud_setting");
                for (HnCloudSetting setting : settings) {
                    db.execSQL("INSERT OR REPLACE INTO hn_cloud_setting (name, value) VALUES (?, ?)",
                            new Object[]{setting.getName(), setting.getValue()});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            ConfigMonitor.getInstance().cacheToMem(settings);
            return;
        }
        ShareCloudTools.logInfo("SyncCfgCacheTask", "cache...");
        List<AppBean> apps = configDBBean.getAppBeanList();
        dbManager.replaceAllSyncConfig(apps);
        SyncConfigRepoDelegate.getInstance().cacheToMem(apps, ConfigOpsReport.CacheType.DB);
    }

    public void onBitmapRemoved(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Object parse(JsonReader reader, float scale) {
        try {
            return IntegerParser.INSTANCE.parse(reader, scale);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
