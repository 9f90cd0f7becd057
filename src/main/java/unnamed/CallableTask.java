/*
 * Packs a kind number, an owner and an argument so that one object can run as a Supplier or as a
 * Callable. call simply returns get. get switches on kind, casts owner to the repository or data
 * store that kind expects, and runs the matching lookup, DAO insert or transaction.
 */
package unnamed;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;

/**
 * One database job of a backup repository, chosen by kind: the backup options of some app types
 * (0) or of one app (1), a recovery app list insert (16), or the given task run in a transaction
 * of the owner's database (2, 3, 15, 18 to 21, 25) or in the caller's (11).
 */
public final class CallableTask implements Supplier<Object>, Callable<Object> {
    /**
     * Picks the switch branch; any kind not listed in get makes it return null.
     */
    public final int kind;
    public final Object owner;
    public final Object arg;

    public CallableTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * The Callable form of get; it throws no checked exception itself.
     */
    @Override
    public Object call() {
        return get();
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                // Keeps the order of backupOptionList. An option is added once for each matching
                // entry in arg, so a type repeated in arg adds it twice.
                List<BackupOptionsInfo> options = new ArrayList<>();
                for (Object item : ((AppOptionRepository) owner).backupOptionList) {
                    for (int type : (int[]) arg) {
                        if (((BackupOptionsInfo) item).getAppType() == type) {
                            options.add((BackupOptionsInfo) item);
                        }
                    }
                }
                return options;
            }
            case 1:
                return ((AppOptionRepository) owner).appOptionMap.get(arg);
            // Kinds 2 and 3 share this branch, as do 15 and 17, and 18 to 23 with 25. The owner's
            // database runs arg inside a transaction and returns its result.
            case 2:
            case 3:
                return ((ConfigDaoHolder) owner).database.runInTransaction((Callable<Object>) arg);
            case 4:
                return ((ConfigDaoHolder) owner).cbkOmConfigDao.upsert((com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig) arg);
            case 13:
                return ((RecoverDbRepository) owner).dataStatusDao.insert((List) arg);
            case 14:
                return ((RecoverDbRepository) owner).recordDao.insert((RecoverRecordInfo) arg);
            case 15:
            case 17:
                return ((RecoverDbRepository) owner).database.runInTransaction((Callable<Object>) arg);
            case 16:
                return ((RecoverDbRepository) owner).appInfoDao.insert((List) arg);
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 25:
                return ((SnapshotDataStore) owner).database.runInTransaction((Callable<Object>) arg);
            // Runs arg directly, without a transaction. Any exception is wrapped in
            // IllegalStateException because get cannot throw checked exceptions.
            case 11:
                try {
                    return ((Callable<?>) arg).call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            default:
                return null;
        }
    }
}
