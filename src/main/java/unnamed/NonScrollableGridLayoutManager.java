/*
 * Lays out a grid whose canScrollVertically is always false, so RecyclerView never scrolls it
 * vertically; the int argument is the span count.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollableGridLayoutManager extends GridLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NonScrollableGridLayoutManager(Context context, int i) {
        super(context, i);
    }
}
