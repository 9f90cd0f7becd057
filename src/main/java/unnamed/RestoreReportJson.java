package unnamed;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;

/** Restore items as report JSON: each item's app id mapped to 1 when checked, else 0. */
public final class RestoreReportJson {
    public static String toJson(List items) {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        if (items != null) {
            for (Object item : items) {
                RecoverBean bean = (RecoverBean) item;
                if (bean != null) {
                    map.put(bean.getAppId(), bean.isCheck() ? 1 : 0);
                }
            }
        }
        return new JSONObject(map).toString();
    }
}
