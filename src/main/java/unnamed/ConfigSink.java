package unnamed;

import com.hihonor.hncloud.bean.ConfigDBBean;

/** Keeps a fetched backup config. */
public interface ConfigSink {
    void cacheBackupConfig(ConfigDBBean configDBBean);
}
