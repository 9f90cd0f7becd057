/*
 * DiffUtil callback for SettingItem lists. Identity comes from id and type together and contents
 * from equals, so a changed item with the same id and type is updated in place rather than removed
 * and reinserted.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<SettingItem> {
   @Override
   public final boolean areContentsTheSame(SettingItem oldItem, SettingItem newItem) {
      Preconditions2.checkNotNull(oldItem, "oldItem");
      Preconditions2.checkNotNull(newItem, "newItem");
      return oldItem.equals(newItem);
   }

   @Override
   public final boolean areItemsTheSame(SettingItem oldItem, SettingItem newItem) {
      Preconditions2.checkNotNull(oldItem, "oldItem");
      Preconditions2.checkNotNull(newItem, "newItem");
      boolean same;
      // Two items that share an id but differ in type count as distinct entries.
      if (oldItem.id == newItem.id && oldItem.type == newItem.type) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }
}
