/*
 * Builds the rows of a backup or restore app list, where each item is either a tip row (type 1) or
 * a row for one app group. getItemViewType returns the item's type, and createViewLayoutHolder
 * uses that type together with the final mode to pick a layout. bindViewLayoutHolder then fills
 * the row according to mode. Mode 2 shows a checkbox with the selected count and size. Mode 3
 * shows the total count and size, plus status views driven by the item status and the status of
 * the current recover task. Any other mode shows only count and size. Formatted size strings are
 * shared through titleCache for the adapter's whole life.
 */
package com.hihonor.hncloud.backup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppGroup;
import unnamed.AppItemClickListener;
import unnamed.AppListItem;
import unnamed.ByteUtil;
import unnamed.CommonUtils2;
import unnamed.CommonUtils4;
import unnamed.PaymentUtils;
import unnamed.RecoverManager;
import unnamed.ApplicationDataHelper;

@NBSInstrumented
public class BackupAppListHomeAdapter extends BaseAbsCardRvAdapter {

    /**
     * 列表模式
     */
    public final int mode;
    /*
     * 缓存大小对应的显示文本
     * */
    public final HashMap<Long, String> titleCache =
            new HashMap<>();

    /**
     * mode is final, and createViewLayoutHolder reads it, so switching between the checkbox layout
     * and the plain layout needs a new adapter instance.
     */
    public BackupAppListHomeAdapter(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * 设置是否选中
     *
     * @param isCheck    是否选中
     * @param isInMarket 需要匹配的应用市场状态
     */
    public static void setCheckedForMarketState(boolean isCheck, boolean isInMarket) {
        // Works on the shared RecoverManager selection list, not on this adapter's rows, and
        // notifies no adapter, so the caller must refresh any list that shows these flags.
        List<RecoverBean> selectedAppInfoList =
                RecoverManager.getInstance().selectedAppInfos;
        // A null list is replaced by an empty local list so the loop does nothing. The new list is
        // not stored back into RecoverManager.
        if (null == selectedAppInfoList) {
            selectedAppInfoList = new ArrayList<>();
        }
        for (RecoverBean recoverBean : selectedAppInfoList) {
            // 选择可安装或不可安装的应用。
            if (recoverBean.isInMarket() == isInMarket) {
                recoverBean.setCheck(isCheck);
            }
        }
    }

    /**
     * 获取大小对应的文本。
     *
     * @param size 大小
     * @return {@link String}
     */
    public final String getSizeText(long size) {
        // Keyed by the exact byte count and never evicted, so the map grows with each distinct
        // size shown. Two groups of 1048576 bytes share one formatted string.
        String title = titleCache.get(size);
        if (null == title) {
            title = ByteUtil.getSpace2(CommonUtils4.context, size);
            titleCache.put(size, title);
        }
        return title;
    }

    /**
     * 绑定视图布局持有人
     *
     * @param holder   持有人
     * @param position 位置
     * @param data     数据
     * @param payload  刷新载荷
     */
    @Override
    public final void bindViewLayoutHolder(@NonNull BasicViewHolder holder, int position, Object data, List payload) {
        AppListItem appListItem = (AppListItem) data;
        int type = appListItem.type;
        String title = appListItem.title;
        // Tip rows use the tip layout, which only shows the title in android.R.id.summary, so no
        // group data is read for them.
        if (type == 1) {
            holder.setText(android.R.id.summary, title);
            return;
        }

        holder.setText(R.id.tv_title, title);
        AppGroup group = appListItem.appGroup;
        if (null == group) {
            return;
        }
        final long totalSize = group.allSize;
        final long count = group.allCount;
        // 勾选模式
        if (mode == 2) {
            final String format =
                    CommonUtils4.context.getString(R.string.backup_detail_item_select_num, group.selectCount,
                            count, getSizeText(group.selectSize));
            holder.setText(R.id.tv_desc, format);
            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
            // A new listener is set on every bind, so a recycled checkbox always refers to the
            // group and position it now shows.
            checkBox.setOnClickListener(new AppItemClickListener(this, checkBox, group, position, 0));
            // The box is checked whenever at least one app in the group is selected, so a group
            // with 3 of 10 selected shows as checked.
            holder.setChecked(R.id.checkbox, group.selectCount > 0);
            return;
        }

        final String format;
        // 恢复模式
        if (mode == 3) {
            // count is narrowed to int to choose the plural form and to fill the text.
            format = CommonUtils2.getQuantityStringWithArg(R.plurals.backup_detail_item_num, CommonUtils4.context,
                    getSizeText(totalSize), (int) count);

            holder.setText(R.id.tv_desc, format);
            final Integer status = appListItem.status;
            final int recoverStatus;
            // The current engine of the recover task state is read as a RecoverRecordInfo. When it
            // is null, the recover status is treated as 0.
            final RecoverRecordInfo recoverInfo = (RecoverRecordInfo) BackupTaskManager.getInstance().recoverTaskRepository
                    .taskState.engine;
            if (recoverInfo != null) {
                recoverStatus = recoverInfo.getStatus();
            } else {
                recoverStatus = 0;
            }
            // Switching on the Integer status unboxes it, so status must not be null here.
            switch (status) {
                case 50:
                    holder.setVisibility(R.id.img_status, View.GONE);
                    holder.setVisibility(R.id.tv_status, View.GONE);
                    // For status 50 the spinner is hidden when the helper accepts the recover
                    // status, and shown otherwise. The image and text views are hidden in both
                    // cases.
                    if (ApplicationDataHelper.isStatus4Or8OrStatus9(recoverStatus)) {
                        holder.setVisibility(R.id.pb_loading, View.GONE);
                    } else {
                        holder.setVisibility(R.id.pb_loading, View.VISIBLE);
                    }
                    break;
                case 51:
                    holder.setVisibility(R.id.pb_loading, View.GONE);
                    holder.setVisibility(R.id.img_status, View.VISIBLE);
                    holder.setVisibility(R.id.tv_status, View.GONE);
                    break;
                case 52:
                    holder.setVisibility(R.id.pb_loading, View.GONE);
                    holder.setVisibility(R.id.img_status, View.GONE);
                    holder.setVisibility(R.id.tv_status, View.VISIBLE);
                    // Math.toIntExact throws ArithmeticException if failSize does not fit in an
                    // int.
                    holder.setText(R.id.tv_status,
                            CommonUtils2.getQuantityStringById(mContext, R.plurals.part_restore_fail,
                                    Math.toIntExact(appListItem.failSize)));
                    break;
                // Statuses 4 and 57 show the same pause text.
                case 4:
                case 57:
                    holder.setVisibility(R.id.pb_loading, View.GONE);
                    holder.setVisibility(R.id.img_status, View.GONE);
                    holder.setVisibility(R.id.tv_status, View.VISIBLE);
                    holder.setText(R.id.tv_status, R.string.recover_pause);
                    break;
                // Any other status leaves the three status views as the previous bind left them.
                default:
                    break;
            }
        } else {
            format = CommonUtils2.getQuantityStringWithArg(R.plurals.backup_detail_item_num, CommonUtils4.context,
                    getSizeText(totalSize), (int) count);
            holder.setText(R.id.tv_desc, format);
        }
    }

    /**
     * 创建ViewLayoutHolder
     *
     * @param parent   父级
     * @param viewType 视图类型
     */
    @NonNull
    @Override
    public final BasicViewHolder createViewLayoutHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 always gets the tip layout, whatever the mode. Other rows get the
        // left-checkbox layout only in mode 2.
        int resId = R.layout.layout_twolines_text;
        if (viewType == 1) {
            resId = R.layout.item_backup_applist_home_tip;
        } else if (mode == 2) {
            resId = R.layout.layout_twolines_with_left_checkbox;
        }
        return new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }

    /**
     * 获取分隔线结束填充
     *
     * @param position 位置
     * @return int
     */
    @Override
    public final int getDividerPaddingEnd(int position) {
        // The end padding is 24dp for every position.
        return PaymentUtils.dpToPx(mContext, 24);
    }

    /**
     * 取得分隔线填充开始
     *
     * @param position 位置
     * @return int
     */
    @Override
    public final int getDividerPaddingStart(int position) {
        if (mode == 2) {
            // In mode 2 the divider starts 12dp + 48dp = 60dp in, compared with 24dp in other
            // modes.
            return PaymentUtils.dpToPx(mContext, 12) + PaymentUtils.dpToPx(mContext, 48);
        }
        return PaymentUtils.dpToPx(mContext, 24);
    }

    /**
     * 取组id
     *
     * @param position 位置
     * @return int
     */
    @Override
    public final int getGroupId(int position) {
        final AppListItem appListItem = (AppListItem) mDataList.get(position);
        // Tip rows form their own group -1. Every other row, including a null item, is in group 0.
        if (appListItem != null && appListItem.type == 1) {
            return -1;
        }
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
        List<AppListItem> items = (List<AppListItem>) mDataList;
        // The item's own type field is the view type, which matches the type 1 check in
        // bindViewLayoutHolder.
        return items.get(position).type;
    }

}
