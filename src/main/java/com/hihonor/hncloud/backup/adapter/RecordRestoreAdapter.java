/*
 * Drives the rows of a restore list, where each row is a RecoverBean shown with an icon, a name, a
 * status area and a subtitle. On a full bind, bindViewLayoutHolder loads the icon and calls
 * updateStatus. On a partial bind, it calls updateStatus only when the first payload is the
 * refresh tag. updateStatus combines the row's detail status with the overall restore record held
 * by the BackupTaskManager singleton, and builds a count-and-size subtitle through sizeTextCache,
 * which all rows share. For the "applist" row, countMarketStates turns the children's statuses
 * into the failure number shown.
 */
package com.hihonor.hncloud.backup.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;

import java.util.HashMap;
import java.util.List;

import unnamed.LogUtil;
import unnamed.PaymentUtils;
import unnamed.CommonUtils2;
import unnamed.CollectionUtils;
import unnamed.ApplicationDataHelper;
import unnamed.BackupAppInfoUtil;
import unnamed.ByteUtil;

public class RecordRestoreAdapter extends BaseAbsCardRvAdapter {
    private static final String TAG = "RecordRestoreAdapter";
    /**
     * Payload that marks a status-only refresh. A partial bind with any other first payload skips
     * both icon loading and updateStatus, though the name, click and arrow lines below still run.
     */
    private static final String REFRESH_STATUS_TAG = "refreshStatus";
    /**
     * Keys are sizes autoboxed to Long, and values are the bare ByteUtil.getSpace2 text. Both
     * subtitle branches store the same form, so an entry written by one branch is reused by the
     * other. Nothing in this class removes entries.
     */
    public HashMap sizeTextCache = new HashMap();
    /** Module statuses by app id, handed in by the restore list page. */
    public HashMap statusMap;

    public RecordRestoreAdapter() {
    }

    /**
     * Rows are cast to RecoverBean when bound and fetched, so the list must hold only RecoverBean
     * items.
     */
    public RecordRestoreAdapter(List list) {
        super(list);
    }

    /**
     * Every position returns the same id, 1, whatever the row holds.
     */
    @Override
    public final int getGroupId(int position) {
        return 1;
    }

    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    /**
     * Positions at or past mDataList.size() get -1 instead of a padding; with 3 rows, positions 0
     * to 2 get the cs_80_dp pixel size and position 3 gets -1.
     */
    @Override
    public final int getDividerPaddingStart(int position) {
        if (position >= mDataList.size()) {
            return -1;
        }
        return mContext.getResources().getDimensionPixelSize(R.dimen.cs_80_dp);
    }

    /**
     * Uses the same -1 rule as the start padding; otherwise it returns 24dp converted to pixels.
     */
    @Override
    public final int getDividerPaddingEnd(int position) {
        if (position >= mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(mContext, 24.0F);
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int typeView) {
        // Inflates with the parent's context and attachToRoot false, as a RecyclerView item
        // requires.
        return new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backup_recover, parent, false));
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder holder, int position, Object data,
            List payloads) {
        RecoverBean recoverBeanEn = (RecoverBean) data;
        View pbLoading = holder.getView(R.id.pb_loading);
        ImageView imgStatus = holder.getView(R.id.img_status);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvStatusSub = holder.getView(R.id.tv_status_desc);
        ImageView ivNext = holder.getView(R.id.iv_next);
        ImageView imgAppIcon = holder.getView(R.id.img_app_icon);
        // An empty payload list means a full bind. App types 3 and 4 load their icon through
        // loadAppIcon, and every other type uses loadBackupIcon.
        if (CollectionUtils.isEmpty(payloads)) {
            LogUtil.info(TAG, "payloads is empty");
            if (recoverBeanEn.getAppType() != 4 && recoverBeanEn.getAppType() != 3) {
                BackupAppInfoUtil.loadBackupIcon(mContext, recoverBeanEn.getAppId(), imgAppIcon);
            } else {
                BackupAppInfoUtil.loadAppIcon(recoverBeanEn.getAppId(), imgAppIcon);
            }
            updateStatus(recoverBeanEn, imgStatus, pbLoading, tvStatus, tvStatusSub);
        } else {
            // Only the first payload is logged and checked; any further payloads are ignored.
            LogUtil.info(TAG, "payloads is not empty" + payloads.get(0));
            if (REFRESH_STATUS_TAG.equals(payloads.get(0))) {
                updateStatus(recoverBeanEn, imgStatus, pbLoading, tvStatus, tvStatusSub);
            }
        }
        // These lines run on every bind, full or partial, so the name and arrow stay current even
        // when the status is not refreshed.
        holder.setText(R.id.tv_app_name, recoverBeanEn.getAppName());
        holder.itemView.setClickable(true);
        // A group detail tag of 0 shows the next arrow; any other value hides it.
        if (recoverBeanEn.getGroupDetailTag() == 0) {
            ivNext.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean only logs a warning and returns, leaving the views as they were.
     */
    public final void updateStatus(RecoverBean backupManual, ImageView imgStatus, View pbLoading,
            TextView tvStatus, TextView tvStatusSub) {
        if (backupManual == null) {
            LogUtil.warn(TAG, "updateSate backupManual is null");
            return;
        }
        final int recoverState;
        // The engine field of the task state is cast to RecoverRecordInfo; when it is null,
        // recoverState falls back to 0. recoverState is used only in cases 50 and 61.
        RecoverRecordInfo recoverRecordInfo = (RecoverRecordInfo) BackupTaskManager.getInstance()
                .recoverTaskRepository.taskState.engine;
        if (recoverRecordInfo != null) {
            recoverState = recoverRecordInfo.getStatus();
        } else {
            recoverState = 0;
        }
        int state = backupManual.getDetailStatus();
        LogUtil.info(TAG, "updateSate  appId: " + backupManual.getAppId() + " state: " + state
                + " size: " + backupManual.getSize() + " count: " + backupManual.getCount()
                + " recoverState: " + recoverState);
        int count = backupManual.getCount();
        long size = backupManual.getSize();
        String countAndSizeStr;
        // The "appListLanucher" id and app type 3 get the size text alone. Every other row gets
        // the count plural, a comma and the size. For example, count 3 gives the quantity string
        // for 3, then ", ", then the cached size text.
        if (TextUtils.equals(backupManual.getAppId(), "appListLanucher")
                || backupManual.getAppType() == 3) {
            countAndSizeStr = (String) sizeTextCache.get(size);
            if (countAndSizeStr == null) {
                countAndSizeStr = ByteUtil.getSpace2(mContext, size);
                sizeTextCache.put(size, countAndSizeStr);
            }
        } else {
            countAndSizeStr = mContext.getResources()
                    .getQuantityString(R.plurals.backup_unit_item, count, count)
                    + ", ";
            String sizeStr = (String) sizeTextCache.get(size);
            if (sizeStr != null) {
                countAndSizeStr = countAndSizeStr + sizeStr;
            } else {
                sizeStr = ByteUtil.getSpace2(mContext, size);
                countAndSizeStr += sizeStr;
                sizeTextCache.put(size, sizeStr);
            }
        }
        // Each detail status maps to its own combination of status views and texts.
        switch (state) {
            // For a third-party app with data and progress above 0, the icon gives way to the
            // percentage in secondary color, formatted to two places; 37.5 shows as "37.50%", with
            // the decimal separator set by the default locale. Otherwise the icon shows unless
            // isStatus4Or8OrStatus9(recoverState) is true.
            case 50:
            case 61:
                pbLoading.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                if (backupManual.isThirdAppWithData()) {
                    imgStatus.setVisibility(View.VISIBLE);
                    float progress = backupManual.getProgress();
                    if (progress > 0) {
                        imgStatus.setVisibility(View.GONE);
                        tvStatus.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText(String.format("%.2f", progress) + "%");
                    } else {
                        imgStatus.setVisibility(
                                ApplicationDataHelper.isStatus4Or8OrStatus9(recoverState) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    imgStatus.setVisibility(
                            ApplicationDataHelper.isStatus4Or8OrStatus9(recoverState) ? View.GONE : View.VISIBLE);
                }
                tvStatusSub.setText(countAndSizeStr);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            // Status text is red and uses the part_restore_fail plural. For the "applist" row the
            // number comes from countMarketStates, which can only be 0, 1 or 2, instead of
            // getFailCount.
            case 52:
            case 58:
            case 62:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getColor(R.color.magic_functional_red));
                tvStatus.setVisibility(View.VISIBLE);
                if (TextUtils.equals(backupManual.getAppId(), "applist")) {
                    int failCount = countMarketStates(backupManual);
                    tvStatus.setText(CommonUtils2.getQuantityStringById(
                            mContext, R.plurals.part_restore_fail, failCount));
                } else {
                    tvStatus.setText(CommonUtils2.getQuantityStringById(mContext,
                            R.plurals.part_restore_fail, backupManual.getFailCount()));
                }
                tvStatusSub.setText(countAndSizeStr);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            // Shows the pause text in red above the count-and-size subtitle.
            case 57:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getColor(R.color.magic_functional_red));
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(mContext.getString(R.string.recover_pause));
                tvStatusSub.setText(countAndSizeStr);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            // Statuses 0 and 1 replace the count-and-size subtitle with a fixed message and hide
            // every status view.
            case 0:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvStatusSub.setText(mContext.getString(R.string.recover_wait));
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            case 1:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvStatusSub.setText(mContext.getString(R.string.backup_sorting_through));
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            // Only the loading spinner shows; the icon and status text are hidden.
            case 51:
                imgStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                pbLoading.setVisibility(View.VISIBLE);
                tvStatusSub.setText(countAndSizeStr);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            // A fail count from 1 to the count gives the plural text; 0, a negative value or more
            // than the count gives recover_fail_tip. With 2 of 5 the plural for 2 shows, and with
            // 6 of 5 the generic tip shows. Returning here has the same effect as break, since
            // nothing follows the switch.
            case 53:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getColor(R.color.magic_functional_red));
                tvStatus.setVisibility(View.VISIBLE);
                tvStatusSub.setText(countAndSizeStr);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                if (backupManual.getFailCount() > 0
                        && backupManual.getFailCount() <= backupManual.getCount()) {
                    if (TextUtils.equals(backupManual.getAppId(), "applist")) {
                        int failCount = countMarketStates(backupManual);
                        tvStatus.setText(CommonUtils2.getQuantityStringById(
                                mContext, R.plurals.part_restore_fail, failCount));
                        // Returning skips the getFailCount text below, so the "applist" row keeps
                        // the countMarketStates number.
                        return;
                    }
                    tvStatus.setText(CommonUtils2.getQuantityStringById(mContext,
                            R.plurals.part_restore_fail, backupManual.getFailCount()));
                } else {
                    tvStatus.setText(R.string.recover_fail_tip);
                }
                return;
            // The uninstalled tip replaces the count-and-size subtitle and is the only subtitle
            // this switch colors red.
            case 54:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvStatusSub.setText(R.string.recover_app_uninstalled_tip);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_functional_red));
                break;
            // Statuses 73, 55, 59 and 56 each hide all status views and show only their own
            // subtitle message in secondary color.
            case 73:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvStatusSub.setText(R.string.restore_input_incompatible);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            case 55:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvStatusSub.setText(R.string.restore_module_app_not_support);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            case 59:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvStatusSub.setText(R.string.restore_module_pad_not_support);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            case 56:
                pbLoading.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvStatusSub.setText(R.string.recover_app_in_use_tip);
                tvStatusSub.setTextColor(mContext.getColor(R.color.magic_color_text_secondary));
                break;
            // Any other status changes no view, so the row keeps whatever its recycled holder
            // showed before.
            default:
                break;
        }
    }

    @Override
    public final Object getItem(int position) {
        // Returns the same row as getRecoverBean but typed as Object; a non-RecoverBean row makes
        // the cast throw ClassCastException.
        return (RecoverBean) super.getItem(position);
    }

    public final RecoverBean getRecoverBean(int position) {
        return (RecoverBean) super.getItem(position);
    }

    // Counts the failure sources among the children: one for in-market apps, one for the others.
    public static int countMarketStates(RecoverBean bean) {
        // Each flag is set to 1, never incremented, so the result is 0, 1 or 2 however many
        // children match. Three matching in-market children give 1, and one in-market plus one
        // other give 2. The child list must not be null for the loop. Status 60 counts here even
        // though updateStatus has no case for it.
        int tempFromCloud = 0;
        int temFromAppMarket = 0;
        for (RecoverBean childenAppBean : bean.getChildRestoreBeans()) {
            switch (childenAppBean.getDetailStatus()) {
                case 52:
                case 53:
                case 55:
                case 56:
                case 58:
                case 60:
                case 62:
                case 73:
                    // isInMarket decides which of the two flags a matching child sets.
                    if (childenAppBean.isInMarket()) {
                        tempFromCloud = 1;
                    } else if (!childenAppBean.isInMarket()) {
                        temFromAppMarket = 1;
                    }
                    break;
                default:
                    break;
            }
        }
        return tempFromCloud + temFromAppMarket;
    }
}
