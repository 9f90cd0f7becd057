package unnamed;

import java.util.function.ToLongFunction;

public final class FunctionToLongAdapter implements ToLongFunction {
    public final SpaceUserDialogCallback function;

    public FunctionToLongAdapter(SpaceUserDialogCallback function) {
        this.function = function;
    }

    @Override
    public final long applyAsLong(Object instance) {
        // The function must return a Number, or the cast throws; fractions are truncated by
        // longValue.
        return ((Number) function.invoke(instance)).longValue();
    }
}
