package unnamed;

import android.graphics.Bitmap;

import com.hihonor.hncloud.bean.ConfigDBBean;
import com.hihonor.hncloud.config.bean.ConfigBean;
import com.hihonor.hncloud.config.bean.setting.CfgCloudSetting;
import com.hihonor.hncloud.config.db.entity.HnCloudSetting;

import java.util.ArrayList;
import java.util.Map;

/**
 * One class whose kind selects its role: 4 converts the app (cloud setting) config, 12 is the
 * pools' resetter that leaves objects as they are, 7 a bitmap pool that recycles removed bitmaps.
 */
public class LruCache2 implements PoolResetter, ConfigConverter {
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

    public void onBitmapRemoved(Bitmap bitmap) {
        bitmap.recycle();
    }
}
