package com.hihonor.uikit.hwrecyclerview.card.adapter;

import android.os.Build;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils;
import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwrecyclerview.R;
import com.hihonor.uikit.hwrecyclerview.card.HnCardTypeCallBack;
import com.hihonor.uikit.hwrecyclerview.card.HnGroupTypeCallback;
import com.hihonor.uikit.hwrecyclerview.card.drawable.HnCardDrawable;
import com.hihonor.uikit.hwrecyclerview.card.touchhelper.HnCardItemAnimator;
import com.hihonor.uikit.hwrecyclerview.card.utils.HnCardEffectUtils;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.List;

/**
 * 原位卡片效果适配器
 *
 * @param <VH> 继承ViewHolder
 */
public abstract class HnAbsCardAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements HnCardTypeCallBack, HnGroupTypeCallback {
    /**
     * 定义卡片间距payload更新方式
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static final String CARD_SPACER_PAYLOAD = "CardSpacerPayload";

    private static final String TAG = "HnAbsCardAdapter";

    /**
     * 移动的itemView在最大阴影高度之上增加的高度
     */
    private static final float ELEVATION_STEP = 0.01f;

    /**
     * recyclerView
     */
    private HwRecyclerView hwRecyclerView;

    /**
     * 绑定item时绘制卡片背景，子类重写时需调用super
     *
     * @param holder item的ViewHolder
     * @param position item的位置
     */
    @CallSuper
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (!isCardEffectEnable()) {
            HnLogger.info(TAG, "Card effect is disable.");
            return;
        }
        if (hwRecyclerView == null) {
            HnLogger.error(TAG, "Failed to obtain HwRecyclerView.");
            return;
        }
        View itemView = holder.itemView;
        if (itemView == null) {
            return;
        }

        // 为itemView启用G2圆角
        HnCurvatureRoundUtils.setG2Enable(itemView, true);

        // 获取item卡片类型
        int cardType;
        if (hwRecyclerView.isSimpleCardEffectEnable()) {
            // The simple card effect forces 2, the value computeCardType gives an item with
            // same-group neighbours on both sides, so every item is drawn alike.
            cardType = 2;
        } else {
            cardType = this.getCardType(position);
        }

        // 由HnCardEffectUtils绘制卡片背景
        HnCardEffectUtils.drawCardBackground(holder.itemView, cardType, this, position,
                hwRecyclerView.getCardDrawableId());

        // 背景为卡片Drawable时，给itemView设置模糊
        if (itemView.getBackground() instanceof HnCardDrawable) {
            // Blur is applied only when drawCardBackground actually installed an HnCardDrawable.
            hwRecyclerView.setItemViewBlur(itemView);
        }
    }

    /**
     * 当RecyclerView连接此Adapter时调用
     *
     * @param recyclerView 表示要连接适配器的RecyclerView。
     */
    @CallSuper
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Any other RecyclerView leaves the field as it was. While the field is null, binding
        // draws no card and moveCardItem does nothing.
        if (recyclerView instanceof HwRecyclerView) {
            hwRecyclerView = (HwRecyclerView) recyclerView;
        } else {
            HnLogger.error(TAG, "The attached recyclerview is not HwRecyclerView, recyclerview = " + recyclerView);
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * 当RecyclerView与此Adapter分离时调用
     *
     * @param recyclerView 表示要分离适配器的RecyclerView。
     */
    @CallSuper
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The field is cleared only for the view it refers to, so detaching a different
        // RecyclerView keeps the current reference.
        if (hwRecyclerView == recyclerView) {
            hwRecyclerView = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 局部更新绑定，卡片间距payload不做处理
     *
     * @param holder item的ViewHolder
     * @param position item的位置
     * @param payloads 定义局部更新方式
     */
    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked. When it is the card spacer payload, the holder is not
        // rebound at all, even if other payloads follow. An empty list goes to super, which falls
        // back to the full bind.
        if (payloads.isEmpty() || !CARD_SPACER_PAYLOAD.equals(payloads.get(0))) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            HnLogger.info(TAG, "Card spacer payload.");
        }
    }

    /**
     * 根据item与前后item是否同组计算卡片类型
     *
     * @param position item的位置
     * @return 当前item卡片类型
     */
    private int computeCardType(int position) {
        // A group id of -1 marks an item outside any group, and it gets 4 whatever its neighbours
        // are.
        if (this.getGroupId(position) == -1) {
            // 无分组的单独item
            return 4;
        }
        int size = this.getItemCount();
        int before = position - 1;
        int next = position + 1;
        // Returns 1 when the item starts a run of equal group ids, 2 inside the run, 3 at its end,
        // and 0 when neither neighbour shares its id. For example, ids [5,5,5,7,-1] give 1, 2, 3,
        // 0, 4.
        if (before < 0) {
            if (next < size && this.getGroupId(position) == this.getGroupId(next)) {
                // 第一条数据，且与下一条同组
                return 1;
            }
            return 0;
        }
        if (next >= size) {
            // 最后一条数据
            return this.getGroupId(before) == this.getGroupId(position) ? 3 : 0;
        }
        if (this.getGroupId(before) != this.getGroupId(position)) {
            return this.getGroupId(position) == this.getGroupId(next) ? 1 : 0;
        }
        // 中间的数据
        return this.getGroupId(position) == this.getGroupId(next) ? 2 : 3;
    }

    /**
     * 获取item的groupId
     *
     * @param position item的位置
     * @return item的groupId
     */
    public abstract int getGroupId(int position);

    /**
     * 获取item的groupId
     *
     * @param position item的位置
     * @return item的groupId
     */
    public final int getCardGroupId(int position) {
        // This method is final, so callers always get exactly what getGroupId returns.
        return getGroupId(position);
    }

    /**
     * 获取当前item卡片类型，子类可重写此方法
     *
     * @param position item的位置
     * @return 当前item卡片类型
     */
    @Override
    public int getCardType(int position) {
        // A subclass that overrides this replaces the neighbour-based type derived from group ids.
        return computeCardType(position);
    }

    /**
     * Set Divider drawable paddingStart
     *
     * @param position Item position
     * @return int
     */
    @Override
    public int getDividerPaddingStart(int position) {
        return -1;
    }

    /**
     * Set Divider drawable paddingEnd
     *
     * @param position Item position
     * @return int
     */
    @Override
    public int getDividerPaddingEnd(int position) {
        return -1;
    }

    /**
     * Customize card concave effect by item.
     *
     * @return boolean true, enable effect. False, disable effect.
     */
    @Override
    public boolean isCardEffectEnable() {
        return true;
    }

    /**
     * Customize card start gap by item.
     *
     * @param position Item position
     * @return int card start gap value, -1 by default
     */
    @Override
    public int getCardPaddingStart(int position) {
        return -1;
    }

    /**
     * Customize card end gap by item.
     *
     * @param position Item position
     * @return int card end gap value, -1 by default
     */
    @Override
    public int getCardPaddingEnd(int position) {
        return -1;
    }

    @Override
    public int getGroupTypeByPosition(int groupPosition) {
        // The group type is looked up by the item's group id, not by its position.
        return getGroupType(getGroupId(groupPosition));
    }

    /**
     * Move the card item from fromIndex to toIndex.
     *
     * @param fromIndex From index
     * @param toIndex To index
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public void moveCardItem(int fromIndex, int toIndex) {
        // Without an attached HwRecyclerView, no move or change notification is posted.
        if (hwRecyclerView == null) {
            HnLogger.warning(TAG, "Recyclerview is null");
            return;
        }
        RecyclerView.ItemAnimator itemAnimator = hwRecyclerView.getItemAnimator();
        // Without an HnCardItemAnimator, the move posts no notifications at all.
        if (!(itemAnimator instanceof HnCardItemAnimator)) {
            HnLogger.warning(TAG, "The itemAnimator is not HnCardItemAnimator");
            return;
        }
        ((HnCardItemAnimator) itemAnimator).setChangeDuration(fromIndex, toIndex);
        RecyclerView.ViewHolder moveHolder = hwRecyclerView.findViewHolderForAdapterPosition(fromIndex);

        if (moveHolder != null) {
            // 保存之前的阴影高度
            View itemView = moveHolder.itemView;
            // The elevation from before the lift is kept under this tag so it can be read back later.
            itemView.setTag(R.id.card_effect_item_previous_elevation, itemView.getElevation());

            // 设置当前的阴影高度为recyclerView所有item中最大的阴影高度值+增量
            float maxShadowValue = hwRecyclerView.findMaxElevation(itemView);
            // Lifting the card just above the highest elevation among the items makes it draw over
            // every other card while it passes them.
            itemView.setElevation(maxShadowValue + ELEVATION_STEP);
        }

        // Each move is posted as one adjacent swap. Moving 2 to 5 posts (2,3), (3,4), (4,5), and
        // moving 5 to 2 posts (5,4), (4,3), (3,2).
        for (int i = 0; i < Math.abs(fromIndex - toIndex); i++) {
            notifyItemMoved(fromIndex + (fromIndex < toIndex ? i : -i),
                    fromIndex + (fromIndex < toIndex ? i + 1 : -i - 1));
        }

        // 刷新要移动的item的前后两个item
        notifyItemChanged(Math.min(fromIndex, toIndex) - 1);
        // The items just outside the moved range are rebound because their card type depends on
        // what now sits next to them. The range call then rebinds every position from the smaller
        // index to the larger one, so 2 and 5 give a count of 4.
        notifyItemChanged(Math.max(fromIndex, toIndex) + 1);
        // 更新中间的item的卡片效果
        notifyItemRangeChanged(Math.min(fromIndex, toIndex), Math.abs(fromIndex - toIndex) + 1);
    }

    /**
     * Card inset start offset.
     *
     * @return card inset param
     */
    @Override
    public int getInsetStartOffset() {
        return 0;
    }

    /**
     * Card inset end offset.
     *
     * @return card inset param
     */
    @Override
    public int getInsetEndOffset() {
        return 0;
    }

    /**
     * Set ApplyCardEffectByDecoration, Customize Apply Card effect by Decoration
     *
     * @return boolean true, Apply Card effect by Decoration. False, Not Apply card effect by Decoration
     */
    @Override
    public boolean isApplyCardEffectByDecoration() {
        return false;
    }

    /**
     * Set NeedSetInterfaceColor, Customize NeedSetInterfaceColor
     *
     * @return boolean true, Set InterfaceColor. False, Not SetInterfaceColor
     */
    @Override
    public boolean isNeedSetInterfaceColor() {
        return true;
    }
}
