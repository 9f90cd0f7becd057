/*
 * Renders one row per item in the manual backup progress list. Each row shows a cached app name,
 * the icon, and a status area whose visible views, texts and colors depend on the item's state and
 * on the adapter-wide taskState. Items whose appId is systemData or appListLanucher get a detail
 * arrow and a click listener. A partial rebind continues past the name, icon and click setup only
 * when the first payload is the Integer MODE_ONLY_STATUS. Names and size texts are cached per
 * adapter and never cleared. The divider paddings return -1 for positions past the end of the
 * list.
 */
package com.hihonor.hncloud.backup.adapter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;

import java.util.HashMap;
import java.util.List;

import unnamed.AppItemUiModel;
import unnamed.ShareCloudTools;
import unnamed.PaymentUtils;
import unnamed.CommonUtils2;
import unnamed.CollectionUtils;
import unnamed.LogUtil2;
import unnamed.ManualItemClickListener;
import unnamed.DispatchPredicate;
import unnamed.CommonUtils4;
import unnamed.BackupAppInfoUtil;
import unnamed.ByteUtil;

public class BackupManualAdapter extends BaseAbsCardRvAdapter {
    private static final String LOG_TAG = "BackupManualAdapter";
    /**
     * The only payload value that lets a partial rebind go on to update the status views.
     */
    private static final int MODE_ONLY_STATUS = 1;
    /**
     * 所属的活动
     */
    public final android.app.Activity activity;
    /**
     * 应用名称缓存
     */
    public final ArrayMap appNameCache = new ArrayMap();
    /**
     * 大小文本缓存
     */
    public final HashMap sizeTextCache = new HashMap();
    /**
     * 备份任务状态
     */
    public int taskState;

    /**
     * 手动备份适配器
     *
     * @param activity 活动
     */
    public BackupManualAdapter(android.app.Activity activity) {
        // The activity supplies colors, strings, resources and the context for loading icons.
        this.activity = activity;
    }

    /**
     * 捆绑视图布局持有人
     *
     * @param viewHolder  查看器
     * @param position  位置
     * @param data 数据
     * @param payload payLoad
     */
    @Override
    public final void bindViewLayoutHolder(@NonNull BasicViewHolder viewHolder, int position, Object data,
            List payload) {
        AppItemUiModel uiModel = (AppItemUiModel) data;
        // Clickability is reset on every bind so a recycled row from a clickable item does not
        // stay clickable. Only the two special ids turn it back on below.
        viewHolder.itemView.setClickable(false);
        // 显示应用程序名称。
        String appId = uiModel.appId;
        // A missing or empty cached name triggers resolveName, and the result is stored under the
        // appId. A name that resolves to empty is therefore resolved again on each bind.
        String name = (String) appNameCache.get(appId);
        if (TextUtils.isEmpty(name)) {
            name = uiModel.resolveName();
            appNameCache.put(uiModel.appId, name);
        }
        viewHolder.setText(R.id.tv_app_name, name);
        // 加载应用程序图标。
        BackupAppInfoUtil.loadBackupIcon(activity, uiModel.appId,
                (ImageView) viewHolder.getView(R.id.img_app_icon));
        // 当前ID为系统数据或应用列表时，显示Item可以点击的样式
        String clickAppId = uiModel.appId;
        ShareCloudTools.logInfo(LOG_TAG, "current appId : " + clickAppId);
        // Only these two ids show the arrow and get a listener carrying the clicked appId.
        if (TextUtils.equals(clickAppId, "systemData")
                || TextUtils.equals(clickAppId, "appListLanucher")) {
            viewHolder.getView(R.id.iv_detail_arrow).setVisibility(View.VISIBLE);
            viewHolder.itemView.setClickable(true);
            viewHolder.itemView.setOnClickListener(new ManualItemClickListener(this, clickAppId, 0));
        } else {
            viewHolder.getView(R.id.iv_detail_arrow).setVisibility(View.GONE);
        }
        View progressBar = viewHolder.getView(R.id.pb_loading);
        ImageView statusIcon = (ImageView) viewHolder.getView(R.id.img_status);
        TextView statusText = (TextView) viewHolder.getView(R.id.tv_status);
        TextView statusDesc = (TextView) viewHolder.getView(R.id.tv_status_desc);

        ShareCloudTools.logDebug(LOG_TAG, "updateSate uiModel:" + uiModel + " payloads:" + payload
                + ", mTaskState:" + taskState);
        int state = uiModel.state;
        int section = uiModel.childCount;
        long bytes = uiModel.totalSize;
        // With a non-empty payload, a first element that is not an Integer, or is an Integer other
        // than 1, ends the bind here. An empty payload means a full bind.
        if (!CollectionUtils.isEmpty(payload)) {
            if (!(payload.get(0) instanceof Integer)) {
                return;
            }
            int type = (Integer) payload.get(0);
            ShareCloudTools.logDebug(LOG_TAG, "updateSate type " + type);
            if (type != MODE_ONLY_STATUS) {
                return;
            }
        }
        @ColorInt int descColor = activity.getColor(R.color.magic_color_text_secondary);
        @ColorInt int errorColor = activity.getColor(R.color.magic_functional_red);

        // A row with no children counts as empty. Empty rows show the no-data text in state 3 and
        // hide the description in state 6.
        boolean itemEmpty = section == 0;
        Long sizeKey = bytes;
        // Keyed by the byte count. The plain size is cached before the count prefix is added, so
        // every cached entry holds only the size text.
        String sizeText = (String) sizeTextCache.get(sizeKey);
        if (sizeText == null) {
            sizeText = ByteUtil.getSpace2(activity, bytes);
            sizeTextCache.put(bytes, sizeText);
        }
        // Except for appListLanucher, and when retryCount is 3 or 4, the size text gets a prefix:
        // the plural count of child items and a comma. For example, 3 children becomes the 3-item
        // phrase, ", " and the size.
        if (!TextUtils.equals(uiModel.appId, "appListLanucher")) {
            int status2 = uiModel.retryCount;
            if (status2 != 3 && status2 != 4) {
                sizeText = LogUtil2.appendAll(new StringBuilder(),
                        activity.getResources().getQuantityString(R.plurals.backup_unit_item, section, section),
                        ", ", sizeText);
            }
        }
        ShareCloudTools.logInfo(LOG_TAG, uiModel.appId + " ---refresh state : "
                + state);
        LogUtil2.logWithTaskState(new StringBuilder().append(uiModel.appId)
                .append(" ---task state : "), this.taskState, LOG_TAG);
        switch (state) {
            case 0:
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                statusDesc.setVisibility(View.VISIBLE);
                statusDesc.setText(activity.getString(R.string.backup_wait));
                statusDesc.setTextColor(descColor);
                progressBar.setVisibility(View.GONE);
                break;
            case 1:
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                statusDesc.setVisibility(View.VISIBLE);
                statusDesc.setText(activity.getString(R.string.backup_sorting_through_data));
                statusDesc.setTextColor(descColor);
                // In state 1 the spinner is shown only while taskState is 0 or 1.
                progressBar.setVisibility(taskState == 1 ||
                        taskState == 0 ? View.VISIBLE : View.GONE);
                break;
            case 2:
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                statusDesc.setVisibility(View.VISIBLE);
                statusDesc.setText(sizeText);
                statusDesc.setTextColor(descColor);
                // A selected item with progress of at least 5 shows the percentage with two
                // decimals instead of the spinner. For example, 37.5 shows as 37.50% (the
                // separator follows the default locale). Below 5, or when the item is not
                // selected, the spinner follows taskState 1.
                if (uiModel.selected) {
                    float progress = uiModel.progress;
                    if (progress >= 5.0F) {
                        progressBar.setVisibility(View.GONE);
                        statusText.setTextColor(descColor);
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(String.format("%.2f", progress) + "%");
                        return;

                    }
                    progressBar.setVisibility(taskState == 1 ?
                            View.VISIBLE : View.GONE);
                    return;
                }
                progressBar.setVisibility(taskState == 1 ?
                        View.VISIBLE : View.GONE);
                return;
            case 3:
                // Empty items show the no-data text. Non-empty items show the status icon and the
                // size description.
                if (itemEmpty) {
                    statusIcon.setVisibility(View.GONE);
                    statusDesc.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(activity.getString(R.string.backup_no_data));
                    statusText.setTextColor(descColor);
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    statusDesc.setVisibility(View.VISIBLE);
                    statusDesc.setText(sizeText);
                    statusDesc.setTextColor(descColor);
                }
                progressBar.setVisibility(View.GONE);
                break;
            case 4:
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                statusDesc.setVisibility(View.VISIBLE);
                statusDesc.setText(R.string.backup_uninstalled);
                // Only states 4 and 6 use the red error color.
                statusDesc.setTextColor(errorColor);
                progressBar.setVisibility(View.GONE);
                break;
            case 5:
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                statusDesc.setVisibility(View.VISIBLE);
                // The name comes from resolveName directly here, not from appNameCache.
                statusDesc.setText(activity.getString(R.string.backup_failed_foreground_app,
                        uiModel.resolveName()));
                statusDesc.setTextColor(descColor);
                progressBar.setVisibility(View.GONE);
                break;
            case 6:
                // The failure text is hidden while taskState is 4.
                statusText.setVisibility(taskState == 4 ? View.GONE : View.VISIBLE);
                statusIcon.setVisibility(View.GONE);
                if (TextUtils.equals(uiModel.appId, "appListLanucher")
                        || TextUtils.equals(uiModel.appId, "systemData")) {
                    List<AppItemUiModel> failedAppList = uiModel.children;
                    // The failure count is the number of children minus those matching
                    // DispatchPredicate(3). For example, 5 children with 2 matching gives the
                    // 3-item phrase followed by the fail tip.
                    long failedCount = uiModel.children.stream()
                            .filter(new DispatchPredicate(3)).count();
                    statusText.setText(
                            CommonUtils2.getQuantityStringById(CommonUtils4.context,
                                    R.plurals.backup_unit_item,
                                    failedAppList.size() - (int) failedCount)
                                    + activity.getResources().getString(R.string.backup_fail_tip));
                } else {
                    statusText.setText(R.string.backup_fail_tip);
                }
                statusText.setTextColor(errorColor);
                if (itemEmpty) {
                    statusDesc.setVisibility(View.GONE);
                } else {
                    statusDesc.setVisibility(View.VISIBLE);
                    statusDesc.setText(sizeText);
                    statusDesc.setTextColor(descColor);
                }
                progressBar.setVisibility(View.GONE);
                break;
            case 7:
                statusDesc.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(activity.getString(R.string.backup_no_data));
                statusText.setTextColor(descColor);
                progressBar.setVisibility(View.GONE);
                break;
            // An unknown state leaves every status view as the previous bind left it.
            default:
                break;
        }
    }

    /**
     * 创建一个视图布局Holder
     *
     * @param parent  父级
     * @param viewType 查看类型
     * @return {@link BasicViewHolder}
     */
    @NonNull
    @Override
    public final BasicViewHolder createViewLayoutHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type.
        return new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_backup_manual, parent, false));
    }

    /**
     * @return {@code false}
     */
    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    /**
     * @param position position
     * @return 取组ID
     */
    @Override
    public final int getGroupId(int position) {
        // All rows belong to group 1.
        return 1;
    }

    /**
     * @param position 位置
     * @return 获取分隔线填充
     */
    @Override
    public final int getDividerPaddingEnd(int position) {
        // Positions at or past the end of the data list return -1. Any other position gets 24dp.
        if (position >= mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(activity, 24);
    }

    /**
     * @param position 位置
     * @return 获取分隔线填充开始
     */
    @Override
    public final int getDividerPaddingStart(int position) {
        if (position >= mDataList.size()) {
            return -1;
        }
        // The start padding comes from the cs_80_dp dimension resource.
        return activity.getResources().getDimensionPixelSize(R.dimen.cs_80_dp);
    }

    /**
     * @param position position
     * @return 获取项目
     */
    @Override
    public final Object getItem(int position) {
        // The base item is cast to AppItemUiModel, so an item of any other type throws
        // ClassCastException here.
        return (AppItemUiModel) super.getItem(position);
    }
}
