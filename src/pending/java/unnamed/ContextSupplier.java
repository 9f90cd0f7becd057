/*
 * Supplies a Context from a view holder's root view, chosen by id. Id 0 returns that view's
 * context itself. Any other id passes the context through a null check and returns what
 * ActivityUtils.getFragmentActivity gives for it.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.sync.adapter.holder.SyncAppBaseViewHolder;

public final class ContextSupplier implements Function0 {
    public final int id;
    public final SyncAppBaseViewHolder holder;

    public ContextSupplier(SyncAppBaseViewHolder syncAppBaseViewHolder, int id) {
        this.id = id;
        this.holder = syncAppBaseViewHolder;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        SyncAppBaseViewHolder syncAppBaseViewHolder = this.holder;
        // Any id other than 0, for example 1 or 7, takes the default branch.
        switch (id) {
            case 0:
                return syncAppBaseViewHolder.binding.getRoot().getContext();
            default:
                Context context = syncAppBaseViewHolder.binding.getRoot().getContext();
                Preconditions2.checkNotNullExpressionValue(context, "getContext(...)");
                return ActivityUtils.getFragmentActivity(context);
        }
    }
}
