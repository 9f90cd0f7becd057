package unnamed;

import com.hihonor.hncloud.bean.ConfigDBBean;
import com.hihonor.hncloud.config.bean.ConfigBean;
import com.hihonor.hncloud.config.bean.backup.CfgBackupApp;

/**
 * Small object whose role its constructor picks: 0 holds the build config (CONFIG_CLIENT_ID),
 * 2 and 16 convert the backup and IT (remote) config modules; other roles serve as plain locks.
 */
public final class LockObject implements ConfigConverter {
    public static final LockObject backupConverter = new LockObject(2);
    public static final LockObject itConverter = new LockObject(16);
    public final int role;
    public String CONFIG_CLIENT_ID = "YOUR_CLIENT_ID";

    public LockObject(int role) {
        this.role = role;
    }

    // Null when the module is missing from the server config.
    @Override
    public ConfigDBBean toDbBean(ConfigBean configBean) {
        ConfigDBBean bean = new ConfigDBBean();
        if (role == 2) {
            CfgBackupApp backupApp = configBean.getBackupApp();
            if (backupApp == null) return null;
            bean.setBackupApp(backupApp);
        } else {
            CfgRemote remote = configBean.getRemoteConfig();
            if (remote == null) return null;
            bean.setConfigItemList(remote.list);
        }
        return bean;
    }
}
