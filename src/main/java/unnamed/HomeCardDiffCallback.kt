package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Cards are the same card when their ids match, and unchanged when their data is equal too. */
class HomeCardDiffCallback : DiffUtil.ItemCallback<HomeCardItem>() {
    override fun areItemsTheSame(oldItem: HomeCardItem, newItem: HomeCardItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: HomeCardItem, newItem: HomeCardItem) = oldItem == newItem
}
