package unnamed;

import android.content.Context;
import android.util.Pair;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;

import java.util.HashMap;
import java.util.Map;

/** The bundled icon and shown name of every sync app, keyed by app name. */
public final class AppInfoProvider {
    public static Map<String, Pair<Integer, String>> getAppInfoMap(Context context) {
        Map<String, Pair<Integer, String>> map = new HashMap<>();
        for (Map.Entry<String, Integer> entry : SyncAppInfoUtil.mSyncAppIconMap.entrySet()) {
            map.put(entry.getKey(), new Pair<>(entry.getValue(), SyncAppInfoUtil.getSyncAppName(context, entry.getKey())));
        }
        return map;
    }
}
