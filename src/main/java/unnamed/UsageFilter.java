package unnamed;

import com.hihonor.hncloud.base.bean.SyncAppsUsageDetail;
import com.hihonor.hncloud.base.bean.TaSyncAppUsageInfoDataTypeVo;

import kotlin.jvm.functions.Function1;

/** Picks the gallery's cloud usage: kind 0 keeps the gallery app's detail, kind 1 its media data type. */
public final class UsageFilter implements Function1<Object, Boolean> {
    public final int kind;

    public UsageFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object obj) {
        if (kind == 0) {
            return "gallery".equals(((SyncAppsUsageDetail) obj).getAppName());
        }
        return "media".equals(((TaSyncAppUsageInfoDataTypeVo) obj).getCategoryName());
    }
}
