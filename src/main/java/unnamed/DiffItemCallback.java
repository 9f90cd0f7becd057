/*
 * Tells RecyclerView's DiffUtil how to compare RecommendCardInfo items: row identity by cardId,
 * row content by equals.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffItemCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // Both arguments are cast without a check, so a list holding any other type fails here
        // with ClassCastException.
        RecommendCardInfo recommendCardInfo = (RecommendCardInfo) obj;
        RecommendCardInfo recommendCardInfo2 = (RecommendCardInfo) obj2;
        Preconditions2.checkNotNullParameter(recommendCardInfo, "oldItem");
        Preconditions2.checkNotNullParameter(recommendCardInfo2, "newItem");
        return recommendCardInfo.equals(recommendCardInfo2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        RecommendCardInfo recommendCardInfo = (RecommendCardInfo) obj;
        RecommendCardInfo recommendCardInfo2 = (RecommendCardInfo) obj2;
        Preconditions2.checkNotNullParameter(recommendCardInfo, "oldItem");
        Preconditions2.checkNotNullParameter(recommendCardInfo2, "newItem");
        // Items with equal cardId count as the same row even when other fields differ; DiffUtil
        // then asks areContentsTheSame whether the row must be rebound.
        return recommendCardInfo.cardId == recommendCardInfo2.cardId;
    }
}
