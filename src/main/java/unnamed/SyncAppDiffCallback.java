/*
 * Compares SyncUIEntity rows for a RecyclerView DiffUtil. Items count as the same when
 * Preconditions2.areEqual holds for their appName values, and contents count as the same when
 * equals holds for the whole entity. Both methods cast their arguments to SyncUIEntity and pass
 * each to Preconditions2.checkParameterNotNull before comparing.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class SyncAppDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        SyncUIEntity syncUIEntity = (SyncUIEntity) obj;
        SyncUIEntity syncUIEntity2 = (SyncUIEntity) obj2;
        Preconditions2.checkParameterNotNull(syncUIEntity, "oldItem");
        Preconditions2.checkParameterNotNull(syncUIEntity2, "newItem");
        return syncUIEntity.equals(syncUIEntity2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        SyncUIEntity syncUIEntity = (SyncUIEntity) obj;
        SyncUIEntity syncUIEntity2 = (SyncUIEntity) obj2;
        Preconditions2.checkParameterNotNull(syncUIEntity, "oldItem");
        Preconditions2.checkParameterNotNull(syncUIEntity2, "newItem");
        return Preconditions2.areEqual(syncUIEntity.appName, syncUIEntity2.appName);
    }
}
