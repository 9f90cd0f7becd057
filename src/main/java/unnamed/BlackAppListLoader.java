/*
 * Runs as a background task that loads the app control strategy and block list into the shared
 * AppListRepository, then reads the saved black-list JSON from the config store. When nothing is
 * saved, it reads the bundled black_app_config.json asset and stores it. It then parses the JSON
 * into a string list, marks the repository initialized under its monitor and wakes any waiting
 * threads. Finally it refreshes the app list.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.android.backup.filelogic.config.BackupAppControlStrategy;
import com.hihonor.android.backup.service.utils.BackupUtils;
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 黑名单加单任务
 *
 */
public class BlackAppListLoader extends AsyncBackupTask {
    final AppListRepository repository;

    public BlackAppListLoader(AppListRepository repository) {
        this.repository = repository;
    }

    /**
     * Empty, so this task takes no action when asked to abort.
     */
    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        // 初始化白名单配置到内存
        BackupAppControlStrategy.loadAppControlStrategy(repository.context);
        repository.whitelist = BackupUtils.getBlockListSet();
        // 读取已保存的黑名单配置，为空时从assets加载默认配置并保存
        ConfigDaoHolder settings = repository.settings;
        ShareCloudTools.logInfo("BackupConfigRepository", "queryOmConfig key:blackAppList");
        DelegatingCallback dbRunner = settings.worker;
        String json = (String) dbRunner.safeRead(new SupplyAdapter(settings, 0));
        if (TextUtils.isEmpty(json)) {
            try (
                    InputStream inputStream = repository.context.getAssets().open("black_app_config.json");
            ) {
                // The asset's size is taken from available() and read in a single call; the log
                // prints both numbers so they can be compared.
                int length = inputStream.available();
                byte[] temp = new byte[length];
                int readCount = inputStream.read(temp);
                ShareCloudTools.logInfo("AppListRepository", "refreshBlackApp size:" + length + " read:" + readCount);
                json = new String(temp, StandardCharsets.UTF_8);

                CbkOmConfig data = new CbkOmConfig();
                data.setName("blackAppList");
                data.setValue(json);
                // Persists the asset JSON under the name blackAppList, so later runs read it from
                // the store instead of the asset.
                dbRunner.safeRead(new CallableTask(4, settings, data));
            } catch (IOException e) {
                // On failure json keeps whatever value the store returned, and that value is still
                // passed to the parser below.
                ShareCloudTools.logWarning("AppListRepository", "refreshBlackApp error:" + e.getMessage());
            }
        }
        repository.blacklist = GsonUtil.GsonToListByType(json, String.class);
        ShareCloudTools.logWarning("AppListRepository",
                "init mAppCloneBlockSet:" + repository.whitelist.size() + " mAppCloneBlackList:" + (repository.blacklist.size()));
        // initialized is set and notifyAll is called while holding the repository's monitor, which
        // is required to wake threads that wait() on it for initialization.
        synchronized (repository) {
            repository.initialized = true;
            repository.notifyAll();
        }
        // Runs after the lock is released, so woken threads are not blocked by the refresh.
        repository.refreshAppList();
    }
}
