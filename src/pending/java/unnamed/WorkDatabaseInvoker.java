/*
 * Function0 that forwards to one of eight static WorkDatabase_Impl methods, chosen by index,
 * passing the stored database and returning whatever that method returns.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class WorkDatabaseInvoker implements Function0 {
    public final int index;
    public final WorkDatabase_Impl database;

    public WorkDatabaseInvoker(WorkDatabase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        WorkDatabase_Impl database = this.database;
        switch (index) {
            case 0:
                return WorkDatabase_Impl.g(database);
            case 1:
                return WorkDatabase_Impl.i(database);
            case 2:
                return WorkDatabase_Impl.e(database);
            case 3:
                return WorkDatabase_Impl.j(database);
            case 4:
                return WorkDatabase_Impl.f(database);
            case 5:
                return WorkDatabase_Impl.k(database);
            case 6:
                return WorkDatabase_Impl.h(database);
            // Every index outside 0 to 6, including 7 and negatives, calls l.
            default:
                return WorkDatabase_Impl.l(database);
        }
    }
}
