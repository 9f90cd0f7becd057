/*
 * Wraps its stored value, cast to a List, in a new AnimatableValue.
 */
package unnamed;

import java.util.List;

public final class ListSupplier extends BaseSupplier {
    public ListSupplier(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final AnimatableValue createAnimation() {
        return new AnimatableValue((List) this.value);
    }
}
