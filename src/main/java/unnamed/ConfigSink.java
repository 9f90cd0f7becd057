package unnamed;

import com.hihonor.hncloud.bean.ConfigDBBean;

/** Keeps a fetched module config (backup, language, sync, app settings or IT config). */
public interface ConfigSink {
    void cacheConfig(ConfigDBBean configDBBean);
}
