/*
 * Pool factory whose create call returns a new, empty ArrayList each time.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.ArrayList;

public final class ArrayListFactory implements FactoryPools.Factory {
    @Override
    public final Object create() {
        return new ArrayList<>();
    }
}
