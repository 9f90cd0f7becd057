/*
 * Adapts one UnaryFunction to both ActivityResultCallback and Function, using kind to choose which
 * library helper receives the converter and the argument. onActivityResult sends kind 0 to
 * ActivityResultCallerKt.a and every other kind to b, while apply sends kinds 2 through 10 to
 * DataSource, ItemKeyedDataSource, PageKeyedDataSource or PositionalDataSource helpers and any
 * other kind to PositionalDataSource.e.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;
import androidx.arch.core.util.Function;
import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PositionalDataSource;

import java.util.List;

public final class ConverterCallback implements ActivityResultCallback, Function {
    public final int kind;
    public final UnaryFunction converter;

    public ConverterCallback(int i, UnaryFunction unaryFunction) {
        this.kind = i;
        this.converter = unaryFunction;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityResultCallerKt.a(this.converter, obj);
                break;
            default:
                ActivityResultCallerKt.b(this.converter, obj);
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Only kind 2 passes obj uncast; every other kind casts it to List, so a non-List argument
        // throws ClassCastException. Example: an instance built with kind 0 but used as a Function
        // falls to the default and calls PositionalDataSource.e.
        switch (this.kind) {
            case 2:
                return DataSource.a(this.converter, obj);
            case 3:
                return DataSource.b(this.converter, (List) obj);
            case 4:
                return DataSource.Factory.a(this.converter, (List) obj);
            case 5:
                return DataSource.Factory.c(this.converter, (List) obj);
            case 6:
                return ItemKeyedDataSource.c(this.converter, (List) obj);
            case 7:
                return ItemKeyedDataSource.d(this.converter, (List) obj);
            case 8:
                return PageKeyedDataSource.d(this.converter, (List) obj);
            case 9:
                return PageKeyedDataSource.c(this.converter, (List) obj);
            case 10:
                return PositionalDataSource.c(this.converter, (List) obj);
            default:
                return PositionalDataSource.e(this.converter, (List) obj);
        }
    }
}
