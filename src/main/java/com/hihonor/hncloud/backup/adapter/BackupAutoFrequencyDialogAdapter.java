/*
 * Shows the auto-backup frequency choices in a dialog. Positions 0 and 4 are header rows and the
 * other positions are day options. On each bind, an option row compares its value with the stored
 * AutoBackupManager.frequency to set its radio button and background, and it records the matching
 * row in selectedPosition. onFrequencyItemClick moves selectedPosition, rebinds the old and new
 * rows, and passes the position on to the jump listener. The nested GridSpacingItemDecoration
 * works from the same fixed layout of positions: headers at 0 and 4, first options at 1 and 5.
 */
package com.hihonor.hncloud.backup.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.AutoBackupManager;
import unnamed.ShareCloudTools;
import unnamed.CodeUtils;
import unnamed.StringBuilderHelper;
import unnamed.BackupFrequencyBean;
import unnamed.LogUtil2;
import unnamed.FrequencyClickListener;

@NBSInstrumented
public class BackupAutoFrequencyDialogAdapter extends BaseAbsCardRvAdapter {
    /**
     * 选定位置
     */
    public int selectedPosition;
    /**
     * Supplies the strings and dimension resources used while binding rows.
     */
    public final BackupMainActivity activity;
    /**
     * 单选按钮右边距模式
     */
    public boolean compactMargin = false;

    /**
     * The data list is handed to the base adapter, and getItemViewType reads it as
     * BackupFrequencyBean items.
     */
    public BackupAutoFrequencyDialogAdapter(BackupMainActivity context, List dataList) {
        super(dataList);
        activity = context;
    }

    /**
     * 频率项点击处理
     *
     * @param adapter  适配器
     * @param position 点击位置
     * @param view     被点击的视图
     */
    public static void onFrequencyItemClick(BackupAutoFrequencyDialogAdapter adapter, int position, View view) {
        // The enter and exit instrumentation calls wrap the handler. No path returns early, so
        // exit runs unless something throws.
        NBSActionInstrumentation.onClickEventEnter(view);
        // The old position is saved before it is overwritten so that both rows get rebound.
        // Clicking the row that is already selected notifies that same row twice.
        int lastSelectedPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(lastSelectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
        // Without a listener, the click only moves the selection and logs.
        BaseAbsCardRvAdapter.OnAppJumpItemClickListener listener = adapter.onAppJumpItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        } else {
            ShareCloudTools.logInfo("BackupAutoFrequencyDialogAdapter", "onClick, ClickListener is null");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 绑定视图布局持有人
     *
     * @param holder   持有人
     * @param position 位置
     * @param obj      数据
     * @param list     刷新载荷
     */
    @Override
    public final void bindViewLayoutHolder(@NonNull BasicViewHolder holder, int position, Object obj, List list) {
        BackupFrequencyBean data = (BackupFrequencyBean) obj;
        ShareCloudTools.logDebug("BackupAutoFrequencyDialogAdapter",
                "bindViewLayoutHolder" + ", position: " + position);

        // Positions 0 and 4 use header views, so the beans at exactly those positions must have
        // type 0 to get the title layout. The VIP tag is visible only on position 0.
        if (position == 0) {             // 最高频标志与最低频标志 需特殊处理
            holder.setText(R.id.tv_backup_auto_frequency_title_pic,
                    activity.getString(R.string.backup_auto_high_frequency_title));
            holder.setVisibility(R.id.current_vip_tag, View.VISIBLE);
        } else if (position == 4) {
            holder.setText(R.id.tv_backup_auto_frequency_title_pic,
                    activity.getString(R.string.backup_auto_default_frequency_title));
            holder.setVisibility(R.id.current_vip_tag, View.GONE);
        } else {
            holder.setText(R.id.tv_backup_auto_frequency_new,
                    activity.getString(R.string.auto_backup_frequency_tip_days, String.valueOf(data.value)));
            // A row is treated as selected purely by comparing its value with the stored
            // frequency, not by selectedPosition.
            final int cacheValue = AutoBackupManager.frequency;

            StringBuilderHelper.logIntPair(cacheValue, data.value, "bindViewLayoutHolder, cacheValue: ", " value: ",
                    "BackupAutoFrequencyDialogAdapter");
            // Binding moves selectedPosition to the row that matches the stored frequency, so the
            // next click refreshes that row. If no row matches, the earlier value, 0 by default,
            // stays.
            if (cacheValue == data.value) {
                this.selectedPosition = position;
            }
            holder.setChecked(R.id.rb_backup_auto_frequency_new, cacheValue == data.value);
            // The background is set on every bind because holders are reused between checked and
            // unchecked rows.
            holder.getView(R.id.cl_backup_auto_frequency).setBackgroundResource(
                    cacheValue == data.value ? R.drawable.backup_auto_frequency_item_bg_checked :
                            R.drawable.backup_auto_frequency_item_bg);
            ViewGroup.MarginLayoutParams layoutLp = (ViewGroup.MarginLayoutParams) holder
                    .getView(R.id.rb_backup_auto_frequency_new).getLayoutParams();
            // compactMargin chooses between two dimension resources for the radio button's end
            // margin.
            if (compactMargin) {
                layoutLp.setMarginEnd(activity.getResources().getDimensionPixelSize(
                        R.dimen.magic_dimens_element_vertical_middle_2));
            } else {
                layoutLp.setMarginEnd(activity.getResources().getDimensionPixelSize(
                        R.dimen.magic_horizontal_bolded_divider_height));
            }
            // Setting the params again is what makes the changed margin take effect in layout.
            holder.getView(R.id.rb_backup_auto_frequency_new).setLayoutParams(layoutLp);
        }
        // Header rows get a click listener too, so a click on position 0 or 4 also reaches the
        // selection logic.
        holder.itemView.setOnClickListener(new FrequencyClickListener(this, position, 0));
    }

    /**
     * 创建 ViewLayout Holder
     *
     * @param parent 父级
     * @param viewType 视图类型
     * @return {@link BasicViewHolder}
     */
    @NonNull
    @Override
    public final BasicViewHolder createViewLayoutHolder(@NonNull ViewGroup parent, int viewType) {
        BasicViewHolder holder = null;
        // viewType 0 inflates the header layout, and any other value inflates the option layout.
        if (viewType == 0) {
            holder = new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_backup_auto_frequency_title, parent, false));
        } else {
            holder = new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_backup_auto_frequency, parent, false));
        }

        return holder;
    }

    @Override
    public final int getGroupId(int position) {
        // Every row is in one group, 0.
        return 0;
    }

    /**
     * 取基础视图类型
     *
     * @param position 位置
     * @return int
     */
    @Override
    public final int getItemViewType(int position) {
        // When the list is null or the position is out of range, the position is logged and the
        // option view type 1 is returned instead of throwing.
        if (mDataList != null && position >= 0 && position < mDataList.size()) {
            BackupFrequencyBean adapterData = (BackupFrequencyBean) mDataList.get(position);
            return adapterData.type;
        }
        LogUtil2.logWithValue(position, "exception position : ", "BackupAutoFrequencyDialogAdapter");
        return 1;
    }

    /**
     * 网格间距装饰
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Used only as the top offset of the second header, at position 4.
         */
        public final int topSpacing;
        public final boolean includeEdge;
        public final int spacing;
        public final int edgeSpacing;

        public GridSpacingItemDecoration(int spacing, int edgeSpacing, int topSpacing, boolean includeEdge) {
            this.spacing = spacing;
            this.edgeSpacing = edgeSpacing;
            this.topSpacing = topSpacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            // getChildAdapterPosition can return -1 for a view being removed. That value falls
            // through to the option branches below.
            int position = parent.getChildAdapterPosition(view);
            StringBuilder builder = StringBuilderHelper.build(position, "getItemOffsets, position: ",
                    "==== spacing: ");
            ShareCloudTools.logDebug("BackupAutoFrequencyDialogAdapter",
                    builder.append(spacing).append(", edgeSpacing: ")
                            .append(edgeSpacing).append(", topSpacing: ").append(topSpacing).toString());

            // Headers get the edge spacing on both sides. Only the second header gets the extra
            // top gap.
            if (position == 0 || position == 4) { // 最高频标志与最低频标志 需特殊处理
                outRect.left = edgeSpacing;
                outRect.right = edgeSpacing;
                if (position == 4) {
                    outRect.top = topSpacing;
                }
            } else if (this.includeEdge) {
                outRect.left = edgeSpacing;
                outRect.right = edgeSpacing;
                if (position == 1 || position == 5) {
                    outRect.top = view.getContext().getResources().getDimensionPixelSize(
                            R.dimen.magic_dimens_element_vertical_middle_2);
                } else {
                    outRect.top = view.getContext().getResources().getDimensionPixelSize(
                            R.dimen.magic_dimens_element_vertical_middle);
                }
            } else {
                // Without edge mode, options sit side by side. Positions 1 and 5 get only the left
                // edge, position 3 only the right edge, and any other option, such as 2, gets the
                // spacing on both sides. Fields not set here keep whatever outRect held.
                outRect.top = view.getContext().getResources().getDimensionPixelSize(
                        R.dimen.magic_dimens_element_vertical_middle);
                if (position == 1 || position == 5) {
                    outRect.left = edgeSpacing;
                } else if (position == 3) {
                    outRect.right = edgeSpacing;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing;
                }
            }

        }
    }
}
