/*
 * Supplies a value from a source object whose expected type is fixed by kind: kind 0 reads the
 * blackAppList entry from a config DAO, kind 1 fetches all backup option rows, and any other kind
 * calls an IOSupplier.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOSupplier;

public final class SupplyAdapter implements Supplier {
    public final Object source;
    public final int kind;

    public SupplyAdapter(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((ConfigDaoHolder) this.source).cbkOmConfigDao.get("blackAppList");
            case 1:
                return ((BackupOptionsInfoDao) this.source).getAll();
            default:
                IOSupplier supplier = (IOSupplier) this.source;
                try {
                    return supplier.get();
                } catch (IOException e) {
                    // The IOException is rethrown unchecked because Supplier.get cannot declare
                    // it.
                    throw new UncheckedIOException(e);
                }
        }
    }
}
