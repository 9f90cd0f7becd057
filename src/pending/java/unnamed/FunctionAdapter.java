/*
 * Adapts a no-argument function to a one-argument one. Kind 0 passes the delegate and the
 * SQLiteConnection argument to RoomDatabase.a; any other kind ignores the argument and returns the
 * delegate's result.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings("unchecked")
public final class FunctionAdapter implements UnaryFunction {
    public final ZeroArgFunction delegate;
    public final int kind;

    public FunctionAdapter(ZeroArgFunction delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RoomDatabase.a(this.delegate, (SQLiteConnection) obj);
            default:
                return this.delegate.invoke();
        }
    }
}
