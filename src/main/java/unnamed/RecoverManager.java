/*
 * A lazily created singleton holding restore-selection state: a tree of `RecoverBean` rows, a list
 * of `RecoverAppInfo` entries, and a mode. Static helpers search the tree by app id, total the
 * sizes of leaf items whose detail status is 51, and copy files into a backup folder.
 * `getCheckedAppInfos` turns the checked rows into the matching app infos, but only in mode 2. The
 * launcher lookups find the row whose app id is "appListLanucher" and, inside it, the child
 * "applist".
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RecoverManager {
    /**
     * Volatile, so the double-checked locking in `getInstance` never publishes a partly built
     * instance.
     */
    public static volatile RecoverManager instance;
    public final AppConfigRepository scene = AppConfigRepository.INSTANCE;
    public ArrayList<RecoverBean> recoverBeans = new ArrayList<>();
    public List<RecoverAppInfo> appInfos = new ArrayList();
    public List checkedBeans = new ArrayList();
    public List selectedAppInfos = new ArrayList();
    /**
     * Starts at -1. `getCheckedAppInfos` returns a non-empty result only when this is 2.
     */
    public int mode = -1;

    /**
     * Paths that do not exist are skipped. Example: "/a/b.db" with prefix "x" and destination "/d"
     * is copied to "/d/x_b.db". The `getClass()` call throws if the manager is null.
     */
    public static void copyFilesToBackup(RecoverManager recoverManager, List<String> list, String prefix, String destDir) {
        recoverManager.getClass();
        for (String path : list) {
            File file = new File(path);
            if (file.exists()) {
                FileUtils.copyFile(path, destDir + "/" + prefix + "_" + file.getName());
            }
        }
    }

    /**
     * A depth-first search that checks each row before its children. It returns the first match in
     * list order, or null for an empty list or no match.
     */
    public static RecoverBean findRecoverBeanByAppId(String appId, List<RecoverBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (RecoverBean recoverBean : list) {
            if (TextUtils.equals(recoverBean.getAppId(), appId)) {
                return recoverBean;
            }
            if (!CollectionUtils.isEmpty(recoverBean.getChildRestoreBeans())) {
                RecoverBean found = findRecoverBeanByAppId(appId, recoverBean.getChildRestoreBeans());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static RecoverManager getInstance() {
        if (instance == null) {
            synchronized (RecoverManager.class) {
                if (instance == null) {
                    instance = new RecoverManager();
                }
            }
        }
        return instance;
    }

    /**
     * A row with children counts only the total of its children and ignores its own size. A leaf
     * counts only when its detail status is 51. Example: a group whose children are 10 (status 51)
     * and 20 (another status) adds 10. The list must not be null.
     */
    public static long calculateTotalSize(List<RecoverBean> list) {
        long size;
        long total = 0;
        for (RecoverBean recoverBean : list) {
            List<RecoverBean> childRestoreBeans = recoverBean.getChildRestoreBeans();
            if (CollectionUtils.isEmpty(childRestoreBeans)) {
                if (recoverBean.getDetailStatus() == 51) {
                    size = recoverBean.getSize();
                    total += size;
                }
            } else {
                size = calculateTotalSize(childRestoreBeans);
                total += size;
            }
        }
        return total;
    }

    /**
     * Returns -1 when no top-level row has the launcher id. The id is matched exactly as spelled.
     */
    public final int indexOfLauncher() {
        for (RecoverBean recoverBean : this.recoverBeans) {
            if (TextUtils.equals(recoverBean.getAppId(), "appListLanucher")) {
                return this.recoverBeans.indexOf(recoverBean);
            }
        }
        return -1;
    }

    public final RecoverBean findLauncherBean() {
        for (RecoverBean recoverBean : this.recoverBeans) {
            if (TextUtils.equals(recoverBean.getAppId(), "appListLanucher")) {
                return recoverBean;
            }
        }
        return null;
    }

    /**
     * Returns an empty list when either stored list is empty or the mode is not 2.
     */
    public final ArrayList<RecoverAppInfo> getCheckedAppInfos() {
        if (!CollectionUtils.isEmpty(this.recoverBeans) && !CollectionUtils.isEmpty(this.appInfos)) {
            if (this.mode != 2) {
                return new ArrayList<>();
            }
            HashMap map = new HashMap();
            Iterator<RecoverBean> it = this.recoverBeans.iterator();
            while (it.hasNext()) {
                // Ids are gathered from checked top-level rows only. A leaf adds its own id. For a
                // group, a child of app type 9 adds its checked children, and any other child adds
                // itself if checked.
                RecoverBean next = it.next();
                if (next.isCheck()) {
                    List<RecoverBean> childRestoreBeans = next.getChildRestoreBeans();
                    if (CollectionUtils.isEmpty(childRestoreBeans)) {
                        map.put(next.getAppId(), true);
                    } else {
                        for (RecoverBean recoverBean : childRestoreBeans) {
                            if (recoverBean.getAppType() == 9) {
                                List<RecoverBean> childRestoreBeans2 = recoverBean.getChildRestoreBeans();
                                if (CollectionUtils.isNotEmpty(childRestoreBeans2)) {
                                    for (RecoverBean recoverBean2 : childRestoreBeans2) {
                                        if (recoverBean2.isCheck()) {
                                            map.put(recoverBean2.getAppId(), true);
                                        }
                                    }
                                }
                            } else if (recoverBean.isCheck()) {
                                map.put(recoverBean.getAppId(), true);
                            }
                        }
                    }
                }
            }
            ArrayList<RecoverAppInfo> arrayList = new ArrayList<>();
            // An app info is kept only when its own id was gathered. Its children are then
            // narrowed to the gathered ids, and `setChildRestoreAppList` changes the stored object
            // itself.
            for (RecoverAppInfo recoverAppInfo : this.appInfos) {
                if (map.containsKey(recoverAppInfo.getAppId())) {
                    List<RecoverAppInfo> childRestoreAppList = recoverAppInfo.getChildRestoreAppList();
                    if (CollectionUtils.isEmpty(childRestoreAppList)) {
                        arrayList.add(recoverAppInfo);
                    } else {
                        ArrayList<RecoverAppInfo> arrayList2 = new ArrayList<>();
                        for (RecoverAppInfo recoverAppInfo2 : childRestoreAppList) {
                            if (map.containsKey(recoverAppInfo2.getAppId())) {
                                arrayList2.add(recoverAppInfo2);
                            }
                        }
                        recoverAppInfo.setChildRestoreAppList(arrayList2);
                        arrayList.add(recoverAppInfo);
                    }
                }
            }
            return arrayList;
        }
        return new ArrayList<>();
    }

    /** Row of the launcher's app group, the one ThirdAppOptionsActivity changes; -1 without it. */
    public final int getLastChangedIndex() {
        // Searches the launcher row's children for the app id "applist" and returns that child's
        // index.
        RecoverBean launcher = findLauncherBean();
        for (int i = 0; launcher != null && i < launcher.getChildRestoreBeans().size(); i++) {
            if (TextUtils.equals(launcher.getChildRestoreBeans().get(i).getAppId(), "applist")) {
                return i;
            }
        }
        return -1;
    }

    /** Children of the app group last opened from the recovery page. */
    public List<RecoverBean> childRestoreBeans;
}
