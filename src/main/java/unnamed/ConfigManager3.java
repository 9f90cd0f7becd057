package unnamed;

import com.hihonor.hncloud.backup.config.model.OmConfig;

/** Static access to the backup om config held by AppConfigRepository. */
public final class ConfigManager3 {
    public static final ConfigManager3 DEFAULT = new ConfigManager3();

    public static OmConfig getOmConfig() {
        return AppConfigRepository.INSTANCE.getOmConfig();
    }
}
