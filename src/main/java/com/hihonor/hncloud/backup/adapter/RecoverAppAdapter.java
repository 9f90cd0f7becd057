/*
 * Shows restore items as cards in a RecyclerView, and keeps each item's check state, selected
 * count and selected size in step between parent items and their children. Rows whose appId is
 * "1001" get an illustration header, rows with "1002" get a title row, and all other rows get an
 * icon, name, size text and checkbox. The selection helpers change RecoverBean objects, some found
 * through the RecoverManager singleton, and then refresh the affected row with notifyItemChanged.
 * The mutable flags editMode and selectable are read only when views are created or bound, so a
 * change shows only after rows are rebound.
 */
package com.hihonor.hncloud.backup.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.bean.BaseAppBean;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AppConfigRepository;
import unnamed.AppOptionRepository;
import unnamed.BackupAppInfoUtil;
import unnamed.ByteUtil;
import unnamed.ClickDispatcher4;
import unnamed.CollectionUtils;
import unnamed.CommonUtils2;
import unnamed.LiteUtil;
import unnamed.PaymentUtils;
import unnamed.RecoverManager;
import unnamed.RestoreItemListener;
import unnamed.ShareCloudTools;

public class RecoverAppAdapter extends BaseAbsCardRvAdapter {
    /**
     * Maps a byte size, boxed as a Long, to the text from ByteUtil.getSpace2, so equal sizes are
     * formatted once; nothing here ever removes entries.
     */
    public final HashMap sizeTextCache = new HashMap();

    /**
     * When set, asked to refreshSelectionState on every bind of an app row.
     */
    public RestoreItemListener callback;
    /**
     * Read when a holder is created (row background) and on bind (bottom divider), and inverted by
     * isCardEffectEnable.
     */
    public boolean editMode;
    /**
     * Types 0, 1 and 3 hide the checkbox, use the narrower divider inset and limit clickability to
     * drill-in rows; type 2 chooses among the richer count texts in bind.
     */
    public final int recoverType;
    public final List dataList;
    /**
     * Affects only which text goes into tv_appNum.
     */
    public final boolean selectMode;
    /**
     * When false, the checkbox is hidden whatever the recoverType.
     */
    public boolean selectable = true;

    /**
     * The same list is passed to the base class and kept as dataList, so positions used by
     * getGroupId, getItemViewType and the notify lookups refer to one list; elements must be
     * RecoverBean or the casts fail.
     */
    public RecoverAppAdapter(ArrayList dataList, int recoverType, boolean selectMode) {
        super(dataList);
        this.dataList = dataList;
        this.recoverType = recoverType;
        this.selectMode = selectMode;
    }

    @Override
    public BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        View view;
        // 1001: gallery illustration header, 1002: record title row
        if (viewType == 1001) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_backup_gallery_illustrate, parent, false);
        } else if (viewType == 1002) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_backup_record, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recover_app_item, parent, false);
            // The edit-mode selector is applied only when a holder is inflated, so toggling
            // editMode later does not restyle holders already created.
            if (editMode) {
                View layout = view.findViewById(R.id.item_main_layout);
                layout.setBackgroundResource(R.drawable.backup_record_detail_selector);
            }
        }
        return new BasicViewHolder(view);
    }

    @Override
    public int getGroupType(int position) {
        // Every position reports group type 1.
        return 1;
    }

    @Override
    public int getGroupId(int position) {
        // Header rows get their marker id (1001 or 1002); app rows and null entries fall back to
        // 0.
        int groupId = 0;
        BaseAppBean appBean = (RecoverBean) dataList.get(position);
        if (appBean != null && TextUtils.equals(appBean.getAppId(), String.valueOf(1002))) {
            groupId = 1002;
        } else if (appBean != null && TextUtils.equals(appBean.getAppId(), String.valueOf(1001))) {
            groupId = 1001;
        }
        return groupId;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        BaseAppBean appBean = (RecoverBean) dataList.get(position);
        if (appBean != null && TextUtils.equals(appBean.getAppId(), String.valueOf(1002))) {
            type = 1002;
        } else if (appBean != null && TextUtils.equals(appBean.getAppId(), String.valueOf(1001))) {
            type = 1001;
        } else {
            // App rows use the base view type, which sends them to the recover_app_item layout in
            // createViewLayoutHolder.
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public int getDividerPaddingStart(int position) {
        // The types whose rows hide the checkbox in bind use the 79dp inset; all others use 119dp.
        if (recoverType == 1 || recoverType == 3 || recoverType == 0) {
            return mContext.getResources().getDimensionPixelSize(R.dimen.cs_79_dp);
        } else {
            return mContext.getResources().getDimensionPixelSize(R.dimen.cs_119_dp);
        }
    }

    @Override
    public int getDividerPaddingEnd(int position) {
        // A fixed 24dp end inset, converted to pixels for the current density.
        return PaymentUtils.dpToPx(mContext, 24.0F);
    }

    @Override
    public void bindViewLayoutHolder(BasicViewHolder holder, int position, Object data, List payloads) {
        RecoverBean recoverBean = (RecoverBean) data;
        // Header rows return early, so they skip the checkbox, icon and size handling below;
        // unlike the app-row path, these checks accept a null bean.
        if (recoverBean != null && TextUtils.equals(recoverBean.getAppId(),
                String.valueOf(1001))) {
            holder.setText(R.id.tv_title, R.string.backup_gallery_illustrate_title);
            holder.setText(R.id.tv_desc, R.string.backup_gallery_illustrate_desc);
            return;
        }
        if (recoverBean != null && TextUtils.equals(recoverBean.getAppId(),
                String.valueOf(1002))) {
            HwTextView cTitle = (HwTextView) holder.getView(R.id.hwlistpattern_title);
            cTitle.setText(recoverBean.getAppName());
            return;
        }
        if (editMode) {
            // Every row but the last shows a bottom divider: with 5 items, position 4 gives 4 < 4,
            // false, so the divider is GONE.
            boolean showDivider = position < dataList.size() - 1;
            holder.getView(R.id.recover_bottom_divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
        int checkBoxId = R.id.checkbox_app;
        CheckBox checkBox = (CheckBox) holder.getView(checkBoxId);
        if (recoverBean == null) {
            ShareCloudTools.logWarning("RecoverAppAdapter", "appDetail is null");
            return;
        } else {
            checkBox.setChecked(recoverBean.isCheck());
        }
        ImageView appIcon = (ImageView) holder.getView(R.id.img_appIcon);
        // App types 3 and 4 load their icon by appId alone; every other type goes through
        // loadBackupIcon with the context.
        if (recoverBean.getAppType() == 4
                || recoverBean.getAppType() == 3) {
            BackupAppInfoUtil.loadAppIcon(recoverBean.getAppId(), appIcon);
        } else {
            BackupAppInfoUtil.loadBackupIcon(mContext, recoverBean.getAppId(), appIcon);
        }
        holder.setText(R.id.tv_appName, recoverBean.getAppName());
        long appSize = recoverBean.getSize();
        // The long is boxed so the lookup key has the same Long type as the keys stored in the
        // cache.
        Long key = appSize;
        String size = (String) sizeTextCache.get(key);
        if (size == null) {
            size = ByteUtil.getSpace2(mContext, appSize);
            sizeTextCache.put(key, size);
        }
        int type = recoverType;
        boolean mode = this.selectMode;
        // For type 2 in select mode, "applist" shows selected/total plus size, "HWlanucher" shows
        // a plural of the count with size, and others show size only. Outside select mode,
        // "appListLanucher" shows size, "systemData" shows selected/total, and others show the
        // plural count. Any other type shows size, except "applist" in select mode, which shows a
        // plural of the selected count.
        if (type == 2) {
            if (mode) {
                if (TextUtils.equals(recoverBean.getAppId(), "applist")) {
                    String appNum = mContext.getString(R.string.backup_detail_item_select_num,
                        recoverBean.getSelectCount(), recoverBean.getCount(), size);
                    holder.setText(R.id.tv_appNum, appNum);
                } else if (TextUtils.equals(recoverBean.getAppId(), "HWlanucher")) {
                    holder.setText(R.id.tv_appNum, CommonUtils2.getQuantityStringWithArg(R.plurals.backup_detail_item_num,
                        mContext, size, recoverBean.getCount()));
                } else {
                    holder.setText(R.id.tv_appNum, size);
                }
            } else {
                if (TextUtils.equals(recoverBean.getAppId(), "appListLanucher")) {
                    holder.setText(R.id.tv_appNum, size);
                } else if (TextUtils.equals(recoverBean.getAppId(), "systemData")) {
                    String systemNum = mContext.getString(R.string.backup_detail_item_select_num,
                        recoverBean.getSelectCount(), recoverBean.getCount(), size);
                    holder.setText(R.id.tv_appNum, systemNum);
                } else {
                    holder.setText(R.id.tv_appNum, CommonUtils2.getQuantityStringWithArg(R.plurals.backup_detail_item_num,
                        mContext, size, recoverBean.getCount()));
                }
            }
        } else {
            if (mode && TextUtils.equals(recoverBean.getAppId(), "applist")) {
                holder.setText(R.id.tv_appNum, CommonUtils2.getQuantityStringWithArg(R.plurals.backup_detail_item_num,
                    mContext, size, recoverBean.getSelectCount()));
            } else {
                holder.setText(R.id.tv_appNum, size);
            }
        }
        int tag = recoverBean.getGroupDetailTag();
        // A groupDetailTag of 0 shows the drill-in arrow and, for types 0, 1 and 3, is the only
        // case in which an allowed row stays clickable.
        boolean mod = tag == 0;
        holder.getView(R.id.iv_into).setVisibility(mod ? View.VISIBLE : View.GONE);
        View view = holder.getView(R.id.empty_view);
        if (type == 1 || type == 3
            || type == 0 || !selectable) {
            checkBox.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }
        if (checkBox != null) {
            // The click handler gets this adapter, the bean, the bound position and the constant
            // 4, so it acts on the bean as it was at bind time.
            checkBox.setOnClickListener(new ClickDispatcher4(this, recoverBean, position, 4));
        }
        // Runs on every app-row bind, so the owner's selection summary is recomputed as rows
        // scroll into view.
        if (this.callback != null) {
            this.callback.refreshSelectionState();
        }
        // Both branches set the state fully because holders are recycled: a holder that showed a
        // disallowed app must have its checkbox re-enabled and its hint hidden when it is reused
        // for an allowed one.
        if (!AppOptionRepository.checkAppAllowed(recoverBean.getAppType(), recoverBean.getAppId())) {
            holder.getView(R.id.cantRestoreState).setVisibility(View.VISIBLE);
            holder.getView(checkBoxId).setEnabled(false);
            holder.getConvertView().setClickable(false);
        } else {
            holder.getView(R.id.cantRestoreState).setVisibility(View.GONE);
            holder.getView(checkBoxId).setEnabled(true);
            if (type == 1 || type == 3
                || type == 0) {
                holder.itemView.setClickable(mod);
            } else {
                holder.itemView.setClickable(true);
            }
        }
    }

    /**
     * Called after a child item is toggled. An "applist" child first cascades to its own children.
     * The parent is then found through its config's appId in RecoverManager.recoverBeans, and its
     * checked count and size are recomputed from its third-party apps. It returns after logging an
     * error if the config or the parent bean is missing, and it does not refresh any row itself.
     */
    public void setSecondLevelData(RecoverBean recoverBean, boolean isCheck) {
        if ("applist".equals(recoverBean.getAppId())) {
            setThirdAppIsCheck(recoverBean, isCheck);
        }
        AppConfigRepository mAppConfigRepository = AppConfigRepository.INSTANCE;
        String parentId = recoverBean.getParent();
        CbkSystemAppConfig cbkSystemAppConfig = mAppConfigRepository.getAppConfig(parentId);
        if (cbkSystemAppConfig == null) {
            ShareCloudTools.logError("RecoverAppAdapter", "setSecondLevelData, appConfig is null.");
            return;
        }
        RecoverManager manager = RecoverManager.getInstance();
        String appId = cbkSystemAppConfig.getAppId();
        List recovers = manager.recoverBeans;
        RecoverBean parentBean = RecoverManager.findRecoverBeanByAppId(appId, recovers);
        if (parentBean == null) {
            ShareCloudTools.logError("RecoverAppAdapter", "setSecondLevelData, parentBean is null.");
            return;
        }
        int selectDataCount = LiteUtil.countCheckedThirdApps(parentBean);
        parentBean.setSelectCount(selectDataCount);
        // The parent counts as checked if any child is: 2 of 5 checked gives selectCount 2 and
        // check true, while 0 gives false.
        parentBean.setCheck(selectDataCount > 0);
        long appSize = LiteUtil.getThirdAppSize(parentBean);
        parentBean.setSize(appSize);
        ShareCloudTools.logInfo("RecoverAppAdapter", "setSecondLevelData, selectDataCount: " + selectDataCount + ", parentBean.size: " + appSize);
    }

    /**
     * Checking starts the count at the child total and subtracts one for each type-1 child that is
     * not allowed. Such a child is skipped: its check state is left alone and its size is not
     * added. For example, 4 children with one disallowed gives count 3 and the size of the other
     * three. Unchecking clears every child and gives count 0 and size 0, and an empty child list
     * zeroes count, selectCount and size.
     */
    public void setFirstLevelData(boolean isCheck, RecoverBean recoverBean, boolean isNotify) {
        int selectDataCount = 0;
        long appSize = 0;
        List recoverBeanList = recoverBean.getChildRestoreBeans();
        boolean empty = CollectionUtils.isEmpty(recoverBeanList);
        if (!empty) {
            if (isCheck) {
                selectDataCount = recoverBeanList.size();
            }
            Iterator iterator = recoverBeanList.iterator();

            while (iterator.hasNext()) {
                RecoverBean bean = (RecoverBean) iterator.next();
                // Apps that cannot be restored are not counted as selected
                if (isCheck && bean.getAppType() == 1) {
                    if (!AppOptionRepository.checkAppAllowed(bean.getAppType(), bean.getAppId())) {
                        --selectDataCount;
                        continue;
                    }
                }

                // The cascade must run before bean.getSize() is read, because setThirdAppIsCheck
                // rewrites the "applist" bean's size to the sum of its checked children, and the
                // parent total has to use that new value.
                if ("applist".equals(bean.getAppId())) {
                    setThirdAppIsCheck(bean, isCheck);
                }

                bean.setCheck(isCheck);
                if (!isCheck) {
                    continue;
                }

                long beanAppSize = bean.getSize();
                appSize += beanAppSize;
            }

            recoverBean.setSelectCount(selectDataCount);
            recoverBean.setSize(appSize);
            ShareCloudTools.logInfo("RecoverAppAdapter", "setFirstLevelData, count: " + selectDataCount + ", size: " + appSize);
        } else {
            ShareCloudTools.logInfo("RecoverAppAdapter", "setFirstLevelData, childDataBeanList is empty.");
            recoverBean.setCount(0);
            recoverBean.setSelectCount(0);
            recoverBean.setSize(0);
        }

        // The row to refresh is the first dataList entry whose appId matches the group's; if none
        // matches, nothing is notified.
        if (isNotify) {
            String parentId = recoverBean.getAppId();
            int indexFirstData = -1;
            if (!CollectionUtils.isEmpty(dataList)) {
                List restoreBeansList = this.dataList;
                for (Object o : restoreBeansList) {
                    BaseAppBean item = (RecoverBean) o;
                    if (TextUtils.equals(parentId, item.getAppId())) {
                        indexFirstData = restoreBeansList.indexOf(item);
                        break;
                    }
                }
            }
            if (indexFirstData != -1 && indexFirstData < dataList.size()) {
                notifyItemChanged(indexFirstData);
                ShareCloudTools.logInfo("RecoverAppAdapter", "setFirstLevelData, notifyItemChanged index: " + indexFirstData);
            }
        }
    }

    /**
     * Unlike setFirstLevelData, this sets every child without checking whether it is allowed, so
     * when checking, the count equals the full child count and the size is the sum of all child
     * sizes.
     */
    public void setThirdAppIsCheck(RecoverBean recoverBean, boolean isCheck) {
        ShareCloudTools.logInfo("RecoverAppAdapter", "setThirdAppIsCheck, isCheck : " + isCheck);
        int selectCount = 0;
        long appSize = 0L;
        List childDataBeans = recoverBean.getChildRestoreBeans();
        boolean empty = CollectionUtils.isEmpty(childDataBeans);
        if (!empty) {
            if (isCheck) {
                selectCount = childDataBeans.size();
            }

            Iterator iterator = childDataBeans.iterator();
            while (iterator.hasNext()) {
                RecoverBean childBean = (RecoverBean) iterator.next();
                childBean.setCheck(isCheck);
                if (!isCheck) {
                    continue;
                }

                appSize += childBean.getSize();
            }

            recoverBean.setSelectCount(selectCount);
            recoverBean.setSize(appSize);
            ShareCloudTools.logInfo("RecoverAppAdapter", "setThirdAppIsCheck, count: " + selectCount + ", size: " + appSize);
        } else {
            ShareCloudTools.logInfo("RecoverAppAdapter", "setThirdAppIsCheck, childDataBeanList is empty.");
            recoverBean.setSelectCount(0);
            recoverBean.setCount(0);
            recoverBean.setSize(0);
        }
        // The position notified is the index of the "applist" entry in the launcher bean's child
        // list; it is used only when it falls inside dataList's range.
        int launcherPosition = -1;
        RecoverBean launcherBean = RecoverManager.getInstance().findLauncherBean();
        int thirdDataIndex;
        if (launcherBean != null) {
            List launcherBeanList = launcherBean.getChildRestoreBeans();
            Iterator iterator = launcherBeanList.iterator();
            while (iterator.hasNext()) {
                RecoverBean bean = (RecoverBean) iterator.next();
                if (TextUtils.equals(bean.getAppId(), "applist")) {
                    launcherPosition = launcherBeanList.indexOf(bean);
                    break;
                }
            }
        }
        thirdDataIndex = launcherPosition;
        if (thirdDataIndex != -1 && thirdDataIndex < dataList.size()) {
            notifyItemChanged(thirdDataIndex);
            ShareCloudTools.logInfo("RecoverAppAdapter", "setThirdAppIsCheck, notifyItemChanged thirdDataIndex: " + thirdDataIndex);
        }
    }

    @Override
    public boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override
    public boolean isCardEffectEnable() {
        // The card press effect is turned off while in edit mode.
        return !editMode;
    }

    /**
     * Convenience constructor with select mode off.
     */
    public RecoverAppAdapter(ArrayList dataList, int recoverType) {
        this(dataList, recoverType, false);
    }
}
