/*
 * Adapts a preference list so that its items are drawn as cards inside an HwRecyclerView. The
 * adapter remembers the attached HwRecyclerView between the attach and detach callbacks. On each
 * bind it lets the base adapter bind the preference first. Then, if the bound Preference
 * implements HnPreferenceCardCallBack, it takes that preference's card type, records any change of
 * type as a view tag for the item animator, and hands drawing to HnCardEffectUtils. Per-position
 * queries such as card type, divider padding and group type are answered by the preference at that
 * position, with -1 or a fallback when it lacks the callback.
 */
package com.hihonor.uikit.hwrecyclerview.card.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwrecyclerview.R;
import com.hihonor.uikit.hwrecyclerview.card.HnCardDefaultItemAnimator;
import com.hihonor.uikit.hwrecyclerview.card.HnCardTypeCallBack;
import com.hihonor.uikit.hwrecyclerview.card.HnGroupTypeCallback;
import com.hihonor.uikit.hwrecyclerview.card.drawable.HnCardDrawable;
import com.hihonor.uikit.hwrecyclerview.card.preference.HnCardPreferenceCategory;
import com.hihonor.uikit.hwrecyclerview.card.preference.HnPreferenceCardCallBack;
import com.hihonor.uikit.hwrecyclerview.card.utils.HnCardEffectUtils;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

/**
 * 卡片效果PreferenceGroupAdapter，为Preference列表项绘制卡片背景
 */
@SuppressLint("RestrictedApi")
public class HnCardPreferenceGroupAdapter extends PreferenceGroupAdapter implements HnCardTypeCallBack,
        HnGroupTypeCallback {
    private static final String TAG = "HnCardPreferenceGroupAdapter";

    /**
     * recyclerView
     */
    private HwRecyclerView hwRecyclerView;

    /**
     * 构造器
     *
     * @param preferenceGroup 配置组
     */
    public HnCardPreferenceGroupAdapter(PreferenceGroup preferenceGroup) {
        super(preferenceGroup);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (itemView == null) {
            return;
        }
        // A recycled view may still carry the previous-type tag from an earlier bind; it is
        // cleared so the tag is only present when the type changes during this bind.
        if (itemView.getTag(R.id.update_item_card_type) != null) {
            holder.itemView.setTag(R.id.update_item_card_type, null);
        }
        // The old card type is read before super runs, since the base bind may reset the
        // background; -1 means the view had no card drawable.
        Drawable drawable = holder.itemView.getBackground();
        int previousCardType = -1;
        if (drawable instanceof HnCardDrawable) {
            previousCardType = ((HnCardDrawable) drawable).getCardType();
        }
        // The base binding always happens, so the early returns below only skip card drawing and
        // never leave a preference unbound.
        super.onBindViewHolder(holder, position);
        if (!isCardEffectEnable()) {
            HnLogger.info(TAG, "Card effect is disable.");
            return;
        }

        if (hwRecyclerView == null) {
            HnLogger.error(TAG, "Failed to obtain HwRecyclerView.");
            return;
        }

        // When this returns true, card drawing is left to an item decoration, and this method does
        // nothing further for the item.
        if (isApplyCardEffectByDecoration()) {
            HnLogger.info(TAG, "Apply card effect by decoration.");
            return;
        }

        Preference preference = getItem(position);
        if (preference instanceof HnPreferenceCardCallBack) {
            int cardType;
            itemView = holder.itemView;
            HnPreferenceCardCallBack cardTypeCallBack = (HnPreferenceCardCallBack) preference;
            // Simple card effect forces type 2 for every item, ignoring what the preference
            // reports.
            if (hwRecyclerView.isSimpleCardEffectEnable()) {
                cardType = 2;
            } else {
                cardType = cardTypeCallBack.getCardType();
            }

            // 卡片类型变化时记录之前的类型，供动画使用
            if (itemView != null && previousCardType != cardType && previousCardType != -1
                    && hwRecyclerView.getItemAnimator() instanceof HnCardDefaultItemAnimator) {
                // For example, a view last drawn as type 1 and now bound as type 3 gets tag 1, so
                // HnCardDefaultItemAnimator can animate from the old shape; this is skipped for a
                // first-time card (-1) or any other animator.
                itemView.setTag(R.id.update_item_card_type, previousCardType);
            }
            // The preference's own dividers are turned off for items drawn as cards.
            holder.setDividerAllowedAbove(false);
            holder.setDividerAllowedBelow(false);

            // 由HnCardEffectUtils绘制卡片背景
            HnCardEffectUtils.drawCardBackground(holder.itemView, cardType, this, position,
                    hwRecyclerView.getCardDrawableId());

            // 背景为卡片Drawable时，给itemView设置模糊
            if (itemView.getBackground() instanceof HnCardDrawable) {
                // Blur is applied only when the drawing step actually installed a card drawable as
                // the background.
                hwRecyclerView.setItemViewBlur(itemView);
            }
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
        // Only an HwRecyclerView is kept; otherwise the field keeps its earlier value, and while
        // it is null each bind stops after the base binding.
        if (recyclerView instanceof HwRecyclerView) {
            hwRecyclerView = (HwRecyclerView) recyclerView;
        } else {
            HnLogger.error(TAG, "The attached recyclerview is no HwRecyclerView, recyclerview = " + recyclerView);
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
        // The reference is cleared only when it is the same view, so detaching from some other
        // RecyclerView keeps the current one.
        if (hwRecyclerView == recyclerView) {
            hwRecyclerView = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onPreferenceHierarchyChange(Preference preference) {
        PreferenceGroup group = preference.getParent();
        if (group instanceof HnCardPreferenceCategory) {
            HnCardPreferenceCategory cardPreferenceCategory = (HnCardPreferenceCategory) group;
            // Removing before posting collapses several hierarchy changes, made before the handler
            // runs, into one pending sync.
            cardPreferenceCategory.mHandler.removeCallbacks(cardPreferenceCategory.mSyncRunnable);
            cardPreferenceCategory.mHandler.post(cardPreferenceCategory.mSyncRunnable);
        }
        super.onPreferenceHierarchyChange(preference);
    }

    /**
     * Set CardPaddingStart_Dimen, Customize Card gap by item.
     *
     * @param position recyclerView item position
     * @return int
     */
    @Override
    public int getCardPaddingStart(int position) {
        // -1 matches the default returned by HnAbsCardAdapter for the card gap methods.
        return -1;
    }

    /**
     * Set CardPaddingEnd_Dimen, Customize Card gap by item.
     *
     * @param position recyclerView item position
     * @return int
     */
    @Override
    public int getCardPaddingEnd(int position) {
        return -1;
    }

    /**
     * Set CardType, Customize CardType by item.
     *
     * @param position recyclerView item position
     * @return int
     */
    @Override
    public final int getCardType(int position) {
        // Preferences without the card callback report -1, so callers can tell that they have no
        // card type.
        Preference preference = getItem(position);
        return preference instanceof HnPreferenceCardCallBack ? ((HnPreferenceCardCallBack) preference).getCardType()
                : -1;
    }

    /**
     * Set Divider drawable paddingStart_Dimen, Customize Divider drawable paddingStart_Dimen by item
     *
     * @param position recyclerView item position
     * @return int
     */
    @Override
    public final int getDividerPaddingStart(int position) {
        Preference preference = getItem(position);
        return preference instanceof HnPreferenceCardCallBack
                ? ((HnPreferenceCardCallBack) preference).getDividerPaddingStart() : -1;
    }

    /**
     * Set Divider drawable paddingEnd_Dimen, Customize Divider drawable paddingEnd_Dimen by item
     *
     * @param position recyclerView item position
     * @return int
     */
    @Override
    public final int getDividerPaddingEnd(int position) {
        Preference preference = getItem(position);
        return preference instanceof HnPreferenceCardCallBack
                ? ((HnPreferenceCardCallBack) preference).getDividerPaddingEnd() : -1;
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
     * Set cardEnable, Customize cardEffect by item
     *
     * @return boolean true, enable; false, disable
     */
    @Override
    public boolean isCardEffectEnable() {
        // A subclass returning false here makes onBindViewHolder stop after the base binding.
        return true;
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

    @Override
    public int getGroupTypeByPosition(int groupPosition) {
        Preference preference = getItem(groupPosition);
        // Preferences without the callback fall back to getGroupType called with the position
        // itself.
        return preference instanceof HnPreferenceCardCallBack ? ((HnPreferenceCardCallBack) preference).getGroupType()
                : getGroupType(groupPosition);
    }
}
