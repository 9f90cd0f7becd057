/*
 * Shows the backup status of each system data item, mapping AppItemUiModel.state 0 to 7 onto a
 * loader, a status icon and two status texts. updateSysDataItem finds a row by appId and asks for
 * a partial rebind with payload 1. bindViewLayoutHolder redraws the status on a full bind or on
 * payload 1 only. The taskState field, set from outside, decides whether the loader shows in
 * states 1 and 2 and whether the failure label shows in state 6.
 */
package com.hihonor.hncloud.backup.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.AppItemUiModel;
import unnamed.BackupAppInfoUtil;
import unnamed.ByteUtil;
import unnamed.CollectionUtils;
import unnamed.DispatchPredicate;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.StringLogHelper;

public class BackupSysDataAdapter extends BaseAbsCardRvAdapter {
    /**
     * Read during each bind: value 2 shows the loader in states 1 and 2, and value 3 hides the
     * failure label in state 6. Changing it only affects rows that are bound afterwards.
     */
    public int taskState;

    /**
     * Does nothing if the list is empty or the model is null. Only the appId of the model passed
     * in is used. The first row with the same appId is notified with payload 1 and is rebound from
     * the object mDataList holds at that position. If no appId matches, nothing happens.
     */
    public final void updateSysDataItem(AppItemUiModel appItemUiModel) {
        if (CollectionUtils.isEmpty(this.mDataList)) {
            ShareCloudTools.logDebug("BackupSysDataAdapter", "sys data onChanged mDataList is null");
            return;
        }
        if (appItemUiModel == null) {
            ShareCloudTools.logDebug("BackupSysDataAdapter", "sys data onChanged uiModel is null");
            return;
        }
        ShareCloudTools.logDebug("BackupSysDataAdapter", "update sys data item uiModel:" + appItemUiModel);
        for (int i = 0; i < this.mDataList.size(); i++) {
            AppItemUiModel element = (AppItemUiModel) this.mDataList.get(i);
            if (TextUtils.equals(appItemUiModel.appId, element.appId)) {
                ShareCloudTools.logDebug("BackupSysDataAdapter", "updateData sys data index:" + i + " element:" + element);
                notifyItemChanged(i, 1);
                return;
            }
        }
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final void bindViewLayoutHolder(BasicViewHolder basicViewHolder, int i, Object obj, List list) {
        AppItemUiModel appItemUiModel = (AppItemUiModel) obj;
        if (appItemUiModel == null) {
            ShareCloudTools.logError("BackupSysDataAdapter", "bindViewLayoutHolder uiModel == null");
            return;
        }
        // The name and icon are set before the payload check, so they are refreshed even on binds
        // whose payload then skips the status update.
        basicViewHolder.itemView.setClickable(false);
        basicViewHolder.setText(R.id.tv_app_name, appItemUiModel.resolveName());
        ImageView imageView = (ImageView) basicViewHolder.getView(R.id.img_app_icon);
        BackupAppInfoUtil.loadBackupIcon(this.mContext, appItemUiModel.appId, imageView);
        View loadingView = basicViewHolder.getView(R.id.pb_loading);
        ImageView statusIcon = (ImageView) basicViewHolder.getView(R.id.img_status);
        TextView statusView = (TextView) basicViewHolder.getView(R.id.tv_status);
        TextView statusDescView = (TextView) basicViewHolder.getView(R.id.tv_status_desc);
        ShareCloudTools.logDebug("BackupSysDataAdapter", "sys data updateSate uiModel:" + appItemUiModel + " payloads:" + list);
        int state = appItemUiModel.state;
        int childCount = appItemUiModel.childCount;
        long totalSize = appItemUiModel.totalSize;
        // An empty payload list means a full bind. A non-empty list goes on only when its first
        // element is the Integer 1. Anything else returns and leaves the status views as they
        // were.
        if (!CollectionUtils.isEmpty(list)) {
            if (!(list.get(0) instanceof Integer)) {
                return;
            }
            int payloadType = ((Integer) list.get(0)).intValue();
            ShareCloudTools.logDebug("BackupSysDataAdapter", "updateSate type " + payloadType);
            if (payloadType != 1) {
                return;
            }
        }
        int color = this.mContext.getColor(R.color.magic_color_text_secondary);
        int color2 = this.mContext.getColor(R.color.magic_functional_red);
        boolean noChildren = childCount == 0;
        String sizeText = ByteUtil.getSpace2(this.mContext, totalSize);
        // A size text with a lowercase letter is trimmed and uppercased. For example, a size text
        // of " 3 kb" becomes "3 KB".
        if (!TextUtils.isEmpty(sizeText) ? sizeText.matches(".*[a-z].*") : false) {
            sizeText = sizeText.trim().toUpperCase();
        }
        String summaryText = sizeText;
        // For "HWlanucher" and "applist" the summary becomes the plural item count, a comma, then
        // the size, for example "5 items, 3 KB". Other items show just the size.
        if (TextUtils.equals(appItemUiModel.appId, "HWlanucher") || TextUtils.equals(appItemUiModel.appId, "applist")) {
            summaryText = StringLogHelper.concat(new StringBuilder(), this.mContext.getResources().getQuantityString(R.plurals.backup_unit_item, childCount, Integer.valueOf(childCount)), ", ", sizeText);
        }
        ShareCloudTools.logInfo("BackupSysDataAdapter", appItemUiModel.appId + " sys data item state : " + state);
        StringLogHelper.logWithValue(new StringBuilder("task state : "), this.taskState, "BackupSysDataAdapter");
        // Each case sets the visibility of every status view it uses, because holders are
        // recycled. A state outside 0 to 7 hits default and leaves all views as the previous
        // binding left them.
        switch (state) {
            case 0:
                statusIcon.setVisibility(8);
                statusView.setVisibility(8);
                statusDescView.setVisibility(0);
                statusDescView.setText(this.mContext.getString(R.string.backup_wait));
                statusDescView.setTextColor(color);
                loadingView.setVisibility(8);
                break;
            case 1:
                statusIcon.setVisibility(8);
                statusView.setVisibility(8);
                statusDescView.setVisibility(0);
                statusDescView.setText(this.mContext.getString(R.string.backup_sorting_through_data));
                statusDescView.setTextColor(color);
                // The loader shows only while taskState is 2.
                loadingView.setVisibility(this.taskState == 2 ? 0 : 8);
                break;
            case 2:
                statusIcon.setVisibility(8);
                statusView.setVisibility(8);
                statusDescView.setVisibility(0);
                statusDescView.setText(summaryText);
                statusDescView.setTextColor(color);
                loadingView.setVisibility(this.taskState == 2 ? 0 : 8);
                break;
            case 3:
                if (TextUtils.equals(appItemUiModel.appId, "applist")) {
                    summaryText = StringLogHelper.concat(new StringBuilder(), this.mContext.getResources().getQuantityString(R.plurals.backup_unit_item, childCount, Integer.valueOf(childCount)), ", ", sizeText);
                }
                // With no children the result is shown in statusView as "no data". Otherwise the
                // status icon shows with the summary, or with "no data" when totalSize is 0.
                if (noChildren) {
                    statusIcon.setVisibility(8);
                    statusDescView.setVisibility(8);
                    statusView.setVisibility(0);
                    statusView.setText(this.mContext.getString(R.string.backup_no_data));
                    statusView.setTextColor(color);
                } else {
                    statusIcon.setVisibility(0);
                    statusView.setVisibility(8);
                    statusDescView.setVisibility(0);
                    statusDescView.setTextColor(color);
                    if (totalSize == 0) {
                        statusDescView.setText(this.mContext.getString(R.string.backup_no_data));
                    } else {
                        statusDescView.setText(summaryText);
                    }
                }
                loadingView.setVisibility(8);
                break;
            case 4:
                statusIcon.setVisibility(8);
                statusView.setVisibility(8);
                statusDescView.setVisibility(0);
                statusDescView.setText(R.string.backup_uninstalled);
                // The uninstalled state is the only one besides state 6 that uses the red colour.
                statusDescView.setTextColor(color2);
                loadingView.setVisibility(8);
                break;
            case 5:
                statusIcon.setVisibility(8);
                statusView.setVisibility(8);
                statusDescView.setVisibility(0);
                statusDescView.setText(this.mContext.getString(R.string.backup_failed_foreground_app, appItemUiModel.resolveName()));
                statusDescView.setTextColor(color);
                loadingView.setVisibility(8);
                break;
            case 6:
                // The failure label is hidden only when taskState is 3.
                statusView.setVisibility(this.taskState != 3 ? 0 : 8);
                statusIcon.setVisibility(8);
                if (TextUtils.equals(appItemUiModel.appId, "applist")) {
                    Object[] formatArgs = new Object[1];
                    // The failed count for applist is childCount minus the number of children kept
                    // by the DispatchPredicate filter. For example, a childCount of 10 with 7 kept
                    // gives "3 items" followed by the fail tip.
                    List filteredChildren = (List) appItemUiModel.children.stream().filter(new DispatchPredicate(5)).collect(Collectors.toList());
                    int size = appItemUiModel.childCount - filteredChildren.size();
                    StringBuilder sb = new StringBuilder();
                    Resources resources = this.mContext.getResources();
                    int unitItemRes = R.plurals.backup_unit_item;
                    formatArgs[0] = Integer.valueOf(size);
                    sb.append(resources.getQuantityString(unitItemRes, size, formatArgs));
                    sb.append(this.mContext.getResources().getString(R.string.backup_fail_tip));
                    statusView.setText(sb.toString());
                } else {
                    statusView.setText(R.string.backup_fail_tip);
                }
                statusView.setTextColor(color2);
                // With no children the summary line is hidden, leaving only the failure label.
                if (noChildren) {
                    statusDescView.setVisibility(8);
                } else {
                    statusDescView.setVisibility(0);
                    statusDescView.setText(summaryText);
                    statusDescView.setTextColor(color);
                }
                loadingView.setVisibility(8);
                break;
            case 7:
                statusIcon.setVisibility(8);
                statusDescView.setVisibility(8);
                statusView.setVisibility(0);
                statusView.setText(this.mContext.getString(R.string.backup_no_data));
                statusView.setTextColor(color);
                loadingView.setVisibility(8);
                break;
            default:
                break;
        }
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final BasicViewHolder createViewLayoutHolder(ViewGroup viewGroup, int i) {
        return new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_backup_manual, viewGroup, false));
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getGroupId(int i) {
        return 1;
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final Object getItem(int i) {
        // Narrows the base item to AppItemUiModel. A stored element of any other type fails here
        // with ClassCastException.
        return (AppItemUiModel) super.getItem(i);
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getDividerPaddingStart(int i) {
        // Returns -1 past the end of the list; otherwise the start inset is 80dp.
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return this.mContext.getResources().getDimensionPixelSize(R.dimen.cs_80_dp);
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getDividerPaddingEnd(int i) {
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(this.mContext, 24.0f);
    }
}
