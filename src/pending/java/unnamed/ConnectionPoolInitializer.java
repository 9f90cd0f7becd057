/*
 * A no-argument function that puts off creating a Room connection pool until it is invoked. The
 * same driver and file name go to one of three ConnectionPoolImpl factory methods.
 */
package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

public final class ConnectionPoolInitializer implements NoArgFunction {
    public final int variant;
    public final SQLiteDriver driver;
    public final String fileName;

    public ConnectionPoolInitializer(SQLiteDriver sQLiteDriver, String str, int i) {
        this.variant = i;
        this.driver = sQLiteDriver;
        this.fileName = str;
    }

    @Override
    public final Object invoke() {
        // The variant picks which pool factory runs.
        switch (this.variant) {
            case 0:
                return ConnectionPoolImpl.b(this.driver, this.fileName);
            case 1:
                return ConnectionPoolImpl.c(this.driver, this.fileName);
            default:
                // Any variant other than 0 or 1, such as 2 or -1, falls through to d.
                return ConnectionPoolImpl.d(this.driver, this.fileName);
        }
    }
}
