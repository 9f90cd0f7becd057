/*
 * Wraps one of four WorkManager DAO helper calls in a UnaryFunction. The constructor fixes an
 * index and two arguments, and invoke passes the SQLiteConnection it receives as the third
 * argument to the call that the index picks.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

public final class SqliteConnectionFunction implements UnaryFunction {
    public final int index;
    public final Object first;
    public final Object second;

    public SqliteConnectionFunction(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        // Index 0 calls WorkProgressDao_Impl.d, 1 calls WorkSpecDao_Impl.R, 2 calls
        // WorkSpecDao_Impl.d, and any other value, negatives included, calls WorkTagDao_Impl.a.
        // The casts are unchecked, so first and second must match the chosen case or a
        // ClassCastException is thrown.
        switch (this.index) {
            case 0:
                return WorkProgressDao_Impl.d((WorkProgressDao_Impl) this.first, (WorkProgress) this.second, (SQLiteConnection) obj);
            case 1:
                return WorkSpecDao_Impl.R((Data) this.first, (String) this.second, (SQLiteConnection) obj);
            case 2:
                return WorkSpecDao_Impl.d((WorkInfo.State) this.first, (String) this.second, (SQLiteConnection) obj);
            default:
                return WorkTagDao_Impl.a((WorkTagDao_Impl) this.first, (WorkTag) this.second, (SQLiteConnection) obj);
        }
    }
}
