/*
 * Loads the backup app configuration cached as a JSON file in the app's files directory and turns
 * it into a BackupJsonConfigModel. Each outcome reports a load-cache event: a missing file or an
 * exception sends status "0" with a reason, while a model that passes checkAvailability sends "1".
 * A model that fails the check is only logged. Whatever path is taken, the returned model gets its
 * hasUpdate flag from the "config_update_backup" preference in "config_sp", which defaults to
 * false.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.backup.config.model.BackupJsonConfigModel;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.report.ConfigOpsReport;

import java.io.File;
import java.nio.charset.Charset;

public final class CloudConfigFetcher {

    public static final CloudConfigFetcher INSTANCE = new CloudConfigFetcher();
    /**
     * Captured once, when the shared INSTANCE is built, so every read uses the same context.
     */
    public final Context context = CommonUtils4.context;

    public final BackupJsonConfigModel readConfigFromFilesDir() {
        BackupJsonConfigModel model = new BackupJsonConfigModel();
        File config = new File(context.getFilesDir(), "backup_app_config.json");
        if (!config.exists()) {
            ShareCloudTools.logInfo("CloudConfigFetcher", "readConfigFromFilesDir file not exist");
            ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 2, ConfigOpsReport.CacheType.JSON, "0", "202404101440", "File not exist");
            // A missing file is not an error for callers: they get an empty default model that
            // still carries the update flag.
            model.setHasUpdate(SpUtils.getBoolean(ConfigVersionManager.getInstance().context, "config_sp", "config_update_backup", false));
            return model;
        }
        String json = "";
        try {
            // Any failure while reading or parsing, including one thrown by the Gson helper, is
            // caught below and turned into the default model.
            json = kotlin.io.FilesKt.readText(config, Charset.defaultCharset());
            model = GsonUtil.gsonToBeanWithStrategy(json, BackupJsonConfigModel.class);
            // The file's modification time is stamped before validation, so it is only seen by
            // callers when the model passes checkAvailability.
            model.setLastModified(config.lastModified());
            if (model.checkAvailability()) {
                ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 2, ConfigOpsReport.CacheType.JSON, "1", "", "");
                model.setHasUpdate(SpUtils.getBoolean(ConfigVersionManager.getInstance().context, "config_sp", "config_update_backup", false));
                return model;
            } else {
                // Invalid content sends no report event, only this log line, and falls through to
                // the default model below.
                ShareCloudTools.logInfo("CloudConfigFetcher", "readConfigFromFilesDir illegal json:" + json);
            }
        } catch (Exception e) {
            ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 2, ConfigOpsReport.CacheType.JSON, "0", "202404101440", e.toString());
            ShareCloudTools.logWarning("CloudConfigFetcher", "readConfigFromFilesDir error:" + e.getMessage());
        }
        // Replaces any partly filled parsed model, so callers never get content that failed
        // validation.
        model = new BackupJsonConfigModel();
        model.setHasUpdate(SpUtils.getBoolean(ConfigVersionManager.getInstance().context, "config_sp", "config_update_backup", false));
        return model;
    }
}
