/*
 * Receives a list of BackupPermission entries, gathers the permission strings of the entries that
 * still need them, and passes the merged list to the task dispatcher's requestPermissions. An
 * entry adds its permissions when its app is not installed or its app type is 0. The
 * "appListLanucher" entry is always counted as installed, and the "message" entry is checked
 * against a fixed package name rather than its own. Null or empty input still ends in a request,
 * with an empty list.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.backup.bean.BackupPermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class BackupPermissionFilterCallback implements Consumer {
    public final TaskDispatcher taskDispatcher;
    public final Context context;

    public BackupPermissionFilterCallback(TaskDispatcher taskDispatcher, Context context) {
        this.taskDispatcher = taskDispatcher;
        this.context = context;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ArrayList arrayList;
        List list = (List) obj;
        ShareCloudTools.logInfo("BackupRecordViewModel", "requestPermission filterPermissionCallBack 回调");
        // Neither branch returns early, so requestPermissions runs on every accept, even when
        // there is nothing to ask for.
        if (list == null || list.isEmpty()) {
            ShareCloudTools.logInfo("BackupPermissionHelper", "getFilterPermission backupPermissionList is null");
            arrayList = new ArrayList();
        } else {
            ArrayList arrayList2 = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                BackupPermission permission = (BackupPermission) it.next();
                String str = permission.getPkgName();
                // For the "message" entry, the package checked is the fixed name, not the one from
                // getPkgName.
                if ("message".equals(permission.getAppId())) {
                    str = "com.hihonor.mms";
                }
                Context context = this.context;
                boolean isAppInstalled = AppUtils.isAppInstalled(context, str);
                // This override comes after the install check, so "appListLanucher" passes the
                // filter below only when its app type is 0.
                if ("appListLanucher".equals(permission.getAppId())) {
                    isAppInstalled = true;
                }
                ShareCloudTools.logInfo("BackupPermissionHelper", "getFilterPermission isInstall:" + str + "--" + isAppInstalled);
                // Installed apps with a non-zero filter type need no extra permissions
                if (!isAppInstalled || permission.getAppType() == 0) {
                    String[] strArr = permission.getPermissions();
                    // A null permissions array becomes empty, so the entry is logged but adds
                    // nothing.
                    if (strArr == null) {
                        strArr = new String[0];
                    }
                    CollectionUtils.addAll(arrayList2, strArr);
                    ShareCloudTools.logInfo("BackupPermissionHelper", "getFilterPermission BackupPermission:" + permission);
                }
            }
            arrayList = arrayList2;
        }
        this.taskDispatcher.requestPermissions(arrayList);
    }
}
