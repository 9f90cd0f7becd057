/*
 * Shows one row per app being restored, with its icon, name and a status area driven by the item's
 * detail status code. A full bind loads the icon and the status, while a partial bind with a
 * "refreshStatus" or "refreshIcon" payload redraws only part of the row. updateStatus picks among
 * a progress indicator, a status image, a status text and a description line based on the item's
 * status. For progress rows it also reads the status of the recover record held by the
 * BackupTaskManager task. Dividers start at the cs_80_dp dimension and end 24 dp in.
 */
package com.hihonor.hncloud.backup.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;

import java.util.List;

import unnamed.ApplicationDataHelper;
import unnamed.BackupAppInfoUtil;
import unnamed.ByteUtil;
import unnamed.CollectionUtils;
import unnamed.CommonUtils2;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;

public class AppRecordRestoreAdapter extends BaseAbsCardRvAdapter {
    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    public AppRecordRestoreAdapter() {
    }

    public AppRecordRestoreAdapter(List appRecordInfoList) {
        super(appRecordInfoList);
    }

    @Override
    public final int getDividerPaddingStart(int position) {
        // Positions at or past the data size get -1; the others use the cs_80_dp dimension for the
        // start padding.
        if (position >= this.mDataList.size()) {
            return -1;
        }
        return this.mContext.getResources().getDimensionPixelSize(R.dimen.cs_80_dp);
    }

    @Override
    public final int getDividerPaddingEnd(int position) {
        if (position >= this.mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(this.mContext, 24.0f);
    }

    @Override
    public final Object getItem(int position) {
        // Items are RecoverBean objects; a non-null item of another type fails here with a
        // ClassCastException.
        return (RecoverBean) super.getItem(position);
    }

    @Override
    public final int getGroupId(int position) {
        return 1;
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        return new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backup_recover, parent, false));
    }

    @Override
    @Keep
    public void bindViewLayoutHolder(@NonNull BasicViewHolder holder, int position, Object item, @NonNull List payloads) {
        // Forwards the generic bind to the typed overload below; the cast makes the compiler pick
        // that overload.
        bindViewLayoutHolder(holder, position, (RecoverBean) item, payloads);
    }

    @Keep
    public void bindViewLayoutHolder(@NonNull BasicViewHolder holder, int position, RecoverBean recoverBean, @NonNull List payloads) {
        View pbLoading = holder.getView(R.id.pb_loading);
        ImageView imgStatus = (ImageView) holder.getView(R.id.img_status);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvStatusDesc = (TextView) holder.getView(R.id.tv_status_desc);
        // The description line starts hidden on every bind, partial ones included, and only the
        // updateStatus branches that need it show it again. Without this, a recycled row could
        // keep an old description.
        tvStatusDesc.setVisibility(8);
        ImageView ivNext = (ImageView) holder.getView(R.id.iv_next);
        ImageView appIcon = (ImageView) holder.getView(R.id.img_app_icon);
        ShareCloudTools.logInfo("AppRecordRestoreAdapter", "bindViewLayoutHolder payloads is " + (CollectionUtils.isEmpty(payloads) ? "" : payloads.get(0)) + ", pos:" + position + ",name:" + recoverBean.getAppName());
        // No payload means a full bind, which draws both icon and status. Only the first payload
        // is checked, and any value other than the two names below redraws neither.
        if (CollectionUtils.isEmpty(payloads)) {
            BackupAppInfoUtil.loadAppIcon(recoverBean.getAppId(), appIcon);
            updateStatus(recoverBean, imgStatus, pbLoading, tvStatus, tvStatusDesc);
        } else if ("refreshStatus".equals(payloads.get(0))) {
            updateStatus(recoverBean, imgStatus, pbLoading, tvStatus, tvStatusDesc);
        } else if ("refreshIcon".equals(payloads.get(0))) {
            BackupAppInfoUtil.loadAppIcon(recoverBean.getAppId(), appIcon);
            // After an icon refresh the status is redrawn too, except for statuses 0 and 51.
            if (recoverBean.getDetailStatus() != 0 && recoverBean.getDetailStatus() != 51) {
                updateStatus(recoverBean, imgStatus, pbLoading, tvStatus, tvStatusDesc);
            }
        }
        // Name and clickability are set on every bind path, whatever the payload.
        holder.setText(R.id.tv_app_name, recoverBean.getAppName());
        holder.itemView.setClickable(true);
        // The next arrow is visible only when groupDetailTag is 0.
        if (recoverBean.getGroupDetailTag() == 0) {
            ivNext.setVisibility(0);
        } else {
            ivNext.setVisibility(8);
        }
    }

    /**
     * Each status branch sets the visibility of the views it uses and returns; a status with no
     * branch leaves the views as they were. recordStatus stays 0 when there is no running recover
     * record.
     */
    public final void updateStatus(RecoverBean recoverBean, ImageView statusImg, View pbView, TextView tvStatus, TextView tvDesc) {
        int recordStatus = 0;
        // Reads the recover record from the backup task's repository task state. Only its status
        // is used, and only by the progress block.
        RecoverRecordInfo runningRecoverRecord = (RecoverRecordInfo) BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.taskState.engine;
        if (runningRecoverRecord != null) {
            recordStatus = runningRecoverRecord.getStatus();
        }
        int status = recoverBean.getDetailStatus();
        ShareCloudTools.logDebug("AppRecordRestoreAdapter", "updateSate  appId: " + recoverBean.getAppId() + " state: " + status + " size: " + recoverBean.getSize() + " count: " + recoverBean.getCount());
        // Plural item count, a comma, then the formatted size. For count 3 it is the
        // backup_unit_item text for 3 followed by the size. Only the status 53 branch shows it.
        String countAndSpace = this.mContext.getResources().getQuantityString(R.plurals.backup_unit_item, recoverBean.getCount(), recoverBean.getCount()) + ", " + ByteUtil.getSpace2(this.mContext, recoverBean.getSize());
        // Statuses are checked in the order 0, 1, 50, 51, 52, 53, 54, 57, 58, then 60 to 62 in the
        // switch; 50 and 61 both reach the shared progress block.
        if (status != 0) {
            if (status != 1) {
                if (status != 50) {
                    // Status 51 shows only the status image.
                    if (status == 51) {
                        pbView.setVisibility(8);
                        statusImg.setVisibility(0);
                        tvStatus.setVisibility(8);
                        return;
                    } else if (status != 52) {
                        if (status != 53) {
                            if (status != 54) {
                                if (status != 57) {
                                    if (status != 58) {
                                        // Status 60 and 62 show a description line in the
                                        // secondary color instead of status text. 61 breaks out to
                                        // the progress block. Any other value returns with the
                                        // views untouched.
                                        switch (status) {
                                            case 60:
                                                statusImg.setVisibility(8);
                                                pbView.setVisibility(8);
                                                tvStatus.setVisibility(8);
                                                tvDesc.setVisibility(0);
                                                tvDesc.setText(R.string.backup_app_compatibility_tip);
                                                tvDesc.setTextColor(this.mContext.getColor(R.color.magic_color_text_secondary));
                                                return;
                                            case 61:
                                                break;
                                            case 62:
                                                statusImg.setVisibility(8);
                                                pbView.setVisibility(8);
                                                tvStatus.setVisibility(8);
                                                tvDesc.setVisibility(0);
                                                tvDesc.setText(R.string.restore_app_version_not_support);
                                                tvDesc.setTextColor(this.mContext.getColor(R.color.magic_color_text_secondary));
                                                return;
                                            default:
                                                return;
                                        }
                                    } else {
                                        // Status 58: canceled text in the secondary color.
                                        statusImg.setVisibility(8);
                                        pbView.setVisibility(8);
                                        tvStatus.setVisibility(0);
                                        tvStatus.setText(this.mContext.getString(R.string.canceled));
                                        tvStatus.setTextColor(this.mContext.getColor(R.color.magic_color_text_secondary));
                                        return;
                                    }
                                } else {
                                    // Status 57: pause text in the red functional color.
                                    statusImg.setVisibility(8);
                                    pbView.setVisibility(8);
                                    tvStatus.setVisibility(0);
                                    tvStatus.setText(this.mContext.getString(R.string.recover_pause));
                                    tvStatus.setTextColor(this.mContext.getColor(R.color.magic_functional_red));
                                    return;
                                }
                            } else {
                                // Status 54: the uninstalled tip as a red description line.
                                statusImg.setVisibility(8);
                                pbView.setVisibility(8);
                                tvStatus.setVisibility(8);
                                tvDesc.setVisibility(0);
                                tvDesc.setText(R.string.recover_app_uninstalled_tip);
                                tvDesc.setTextColor(this.mContext.getColor(R.color.magic_functional_red));
                                return;
                            }
                        } else {
                            // Status 53: both lines are visible, and the description shows the
                            // count and size text.
                            statusImg.setVisibility(8);
                            pbView.setVisibility(8);
                            tvStatus.setVisibility(0);
                            tvDesc.setVisibility(0);
                            tvDesc.setText(countAndSpace);
                            tvDesc.setTextColor(this.mContext.getColor(R.color.magic_color_text_secondary));
                            // For systemData, the partial-fail plural is set only when failCount
                            // is above zero.
                            if (TextUtils.equals(recoverBean.getAppId(), "systemData")) {
                                if (recoverBean.getFailCount() > 0) {
                                    tvStatus.setText(CommonUtils2.getQuantityStringById(this.mContext, R.plurals.part_restore_fail, recoverBean.getFailCount()));
                                    return;
                                }
                                return;
                            } else if (recoverBean.getFailCount() > 0 && recoverBean.getFailCount() <= recoverBean.getCount()) {
                                tvStatus.setText(CommonUtils2.getQuantityStringById(this.mContext, R.plurals.part_restore_fail, recoverBean.getFailCount()));
                                return;
                            } else {
                                tvStatus.setText(R.string.recover_fail_tip);
                                return;
                            }
                        }
                    } else {
                        // Status 52: the fail tip in the red functional color.
                        statusImg.setVisibility(8);
                        pbView.setVisibility(8);
                        tvStatus.setVisibility(0);
                        tvStatus.setText(this.mContext.getString(R.string.recover_fail_tip));
                        tvStatus.setTextColor(this.mContext.getColor(R.color.magic_functional_red));
                        return;
                    }
                }
                // status 50 and 61: show progress unless the running record is finished
                statusImg.setVisibility(8);
                tvStatus.setVisibility(8);
                // The indicator hides when isStatus4Or8OrStatus9 holds for the running record's
                // status; with no running record the value checked is 0.
                if (ApplicationDataHelper.isStatus4Or8OrStatus9(recordStatus)) {
                    pbView.setVisibility(8);
                } else {
                    pbView.setVisibility(0);
                }
                tvStatus.setTextColor(this.mContext.getColor(R.color.magic_color_text_secondary));
                return;
            }
            // Status 1 hides the image, the progress indicator and the status text.
            statusImg.setVisibility(8);
            pbView.setVisibility(8);
            tvStatus.setVisibility(8);
            return;
        }
        // Status 0: waiting text in the secondary color.
        statusImg.setVisibility(8);
        pbView.setVisibility(8);
        tvStatus.setVisibility(0);
        tvStatus.setText(this.mContext.getString(R.string.recover_wait));
        tvStatus.setTextColor(this.mContext.getColor(R.color.magic_color_text_secondary));
    }
}
