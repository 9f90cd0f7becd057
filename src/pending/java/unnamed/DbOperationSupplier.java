/*
 * Supplier that runs one batch operation with the stored items on the repository's option table
 * DAO and returns the DAO's result. Code 0 inserts, 1 removes, and any other code updates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class DbOperationSupplier implements Supplier {
    public final int operation;
    public final BackupRepository dao;
    public final ArrayList items;

    public DbOperationSupplier(int operation, BackupRepository dao, ArrayList items) {
        this.operation = operation;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object get() {
        switch (operation) {
            case 0:
                ArrayList items = this.items;
                // The DAO is read from the repository when get() runs, not at construction.
                OptionTableDao dao = this.dao.optionsInfoDao;
                return dao.insert(items);
            case 1:
                ArrayList items2 = this.items;
                OptionTableDao dao2 = this.dao.optionsInfoDao;
                return dao2.remove(items2);
            default:
                ArrayList items3 = this.items;
                OptionTableDao dao3 = this.dao.optionsInfoDao;
                return dao3.update(items3);
        }
    }
}
