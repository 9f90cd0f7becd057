package unnamed;

import com.hihonor.hncloud.backup.config.model.OmConfig;

/** Static access to the backup om config held by AppConfigRepository. */
public final class OmConfigAccessor {
    public static final OmConfigAccessor DEFAULT = new OmConfigAccessor();

    public static OmConfig getOmConfig() {
        return AppConfigRepository.INSTANCE.getOmConfig();
    }
}
