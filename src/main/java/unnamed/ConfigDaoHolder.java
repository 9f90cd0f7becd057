/*
 * A process-wide singleton opens the backup configuration database once and exposes its three
 * DAOs, plus a shared DelegatingCallback built with argument 6.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.BackupConfigDataBase;
import com.hihonor.hncloud.backup.backup.db.dao.CbkAppFileRuleDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkOmConfigDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkSystemAppConfigDao;

public final class ConfigDaoHolder {
    public static final ConfigDaoHolder INSTANCE = new ConfigDaoHolder();
    /**
     * Field initialisers run in declaration order, so database is set before the DAO getters below
     * use it. CommonUtils4.context is read when this class is first loaded.
     */
    public final BackupConfigDataBase database = BackupConfigDataBase.getInstance(CommonUtils4.context);
    public final CbkOmConfigDao cbkOmConfigDao = database.getCbkOmConfigDao();
    public final CbkAppFileRuleDao cbkAppFileRuleDao = database.getCbkAppFileRuleDao();
    public final CbkSystemAppConfigDao cbkSystemAppConfigDao = database.getCbkSystemAppConfigDao();
    public final DelegatingCallback worker = new DelegatingCallback(6);
}
