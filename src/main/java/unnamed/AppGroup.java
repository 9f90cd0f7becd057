package unnamed;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;

/** A group row of the app list home (groupType 0: market apps, 1: other channels) with its counts and sizes. */
public final class AppGroup {
    public long selectCount;
    public long selectSize;
    public long allCount;
    public long allSize;
    public RecoverBean recoverBean;
    public int groupType;
}
