/*
 * Binds AppBean rows for the sync app list on top of BaseAbsCardRvAdapter. A row whose switch mode
 * is 1 shows a status text and an arrow and is clickable; any other row shows an on/off HwSwitch.
 * getGroupId returns the row's switch mode, and the divider methods return fixed dp insets, or -1
 * for positions beyond the data. Each bind installs a new checked-change listener, a b80 wrapped
 * by a FastClickProxyService proxy, given this adapter, the bean and the switch.
 */
package com.hihonor.hncloud.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.listener.FastClickProxyService;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

import java.util.List;

import unnamed.b80;
import unnamed.OnItemSwitchListener;
import unnamed.AppLogger;
import unnamed.p22;
import unnamed.DisplayUtil;

public class SyncSwitchAppRvAdapter extends BaseAbsCardRvAdapter {
    /**
     * Set only through setOnItemSwitchListener; no method in this class reads it directly.
     */
    public OnItemSwitchListener onItemSwitchListener;

    /**
     * Rows with the same switch mode share a group id; a position at or beyond the data size gets
     * -1.
     */
    @Override
    public final int getGroupId(int position) {
        if (position >= mDataList.size()) {
            return -1;
        }
        return mDataList.get(position).getAppSwitchMode();
    }

    @Override
    public final int getDividerPaddingStart(int position) {
        if (position >= mDataList.size()) {
            return -1;
        }
        return DisplayUtil.dp2px(mContext, 80.0f);
    }

    @Override
    public final int getDividerPaddingEnd(int position) {
        if (position >= mDataList.size()) {
            return -1;
        }
        return DisplayUtil.dp2px(mContext, 24.0f);
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        return new BasicViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_syncswitchapp, parent, false));
    }

    @Override
    public final void bindViewLayoutHolder(
            BasicViewHolder holder, int position, Object data, List payloads) {
        AppBean appBean = (AppBean) data;
        TextView tvSyncTime = (TextView) holder.getView(R.id.tv_syncTime);
        TextView tvSyncState = (TextView) holder.getView(R.id.tv_syncStatus);
        ImageView imgEnter = (ImageView) holder.getView(R.id.img_right);
        HwSwitch appSwitch = (HwSwitch) holder.getView(R.id.app_switch);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.sync_item_container);
        String appName = SyncAppInfoUtil.getSyncAppName(mContext, appBean.getAppName());
        holder.setText(R.id.tv_appName, appName); // 应用名称
        String nameSyncState;
        // The switch is hidden here, so the row itself takes the click.
        if (appBean.getAppSwitchMode() == 1) { // 展示进入同步详情tip
            holder.itemView.setClickable(true);
            tvSyncState.setVisibility(View.VISIBLE);
            imgEnter.setVisibility(View.VISIBLE);
            appSwitch.setVisibility(View.GONE);
            if (appBean.getSyncStatus() == 1) {
                tvSyncState.setText(mContext.getString(R.string.turned_on));
                if (!TextUtils.isEmpty(appBean.getSyncTime())) {
                    tvSyncTime.setVisibility(View.VISIBLE);
                    // LinkMovementMethod lets link spans in the sync time text respond to taps.
                    tvSyncTime.setMovementMethod(LinkMovementMethod.getInstance());
                    tvSyncTime.setText(appBean.getSyncTime());
                } else {
                    tvSyncTime.setVisibility(View.GONE);
                }
            } else {
                tvSyncState.setText(mContext.getResources().getString(R.string.turned_off));
                tvSyncTime.setVisibility(View.GONE);
            }
            // The accessibility description joins the app name, the sync time when non-empty and
            // the status text just set above.
            nameSyncState = TextUtils.isEmpty(appBean.getSyncTime())
                    ? appName + " " + tvSyncState.getText()
                    : appName + " " + appBean.getSyncTime() + " " + tvSyncState.getText();
        } else { // 展示同步按钮
            holder.itemView.setClickable(false);
            tvSyncState.setVisibility(View.GONE);
            imgEnter.setVisibility(View.GONE);
            appSwitch.setVisibility(View.VISIBLE);
            String openSync = mContext.getResources().getString(R.string.read_mode_open_switch);
            String closeSync = mContext.getResources().getString(R.string.read_mode_close_switch);
            if (appBean.getSyncStatus() == 1) {
                // The listener from the previous bind is still attached at this point, so
                // setChecked is called only when the state really changes, and an unchanged state
                // fires no callback.
                if (!appSwitch.isChecked()) {
                    appSwitch.setChecked(true);
                    AppLogger.info(
                            "SyncSwitchAppRvAdapter",
                            "bindViewLayoutHolder setChecked true getAppName："
                                    + appBean.getAppName());
                }
                // With switch mode 0 and status 1, a row for "Notes" with sync time "10:00" gets
                // the description "Notes 10:00" followed by the open-switch string; without a time
                // it is the name and that string only.
                if (!TextUtils.isEmpty(appBean.getSyncTime())) {
                    nameSyncState = appName + " " + appBean.getSyncTime() + " " + openSync;
                    tvSyncTime.setVisibility(View.VISIBLE);
                    tvSyncTime.setText(appBean.getSyncTime());
                } else {
                    nameSyncState = appName + " " + openSync;
                    tvSyncTime.setVisibility(View.GONE);
                }
            } else {
                nameSyncState = appName + " " + closeSync;
                if (appSwitch.isChecked()) {
                    appSwitch.setChecked(false);
                    AppLogger.info(
                            "SyncSwitchAppRvAdapter",
                            "bindViewLayoutHolder setChecked false getAppName："
                                    + appBean.getAppName());
                }
                tvSyncTime.setVisibility(View.GONE);
            }
        }
        linearLayout.setContentDescription(nameSyncState);
        ImageView appIcon = (ImageView) holder.getView(R.id.img_appIcon); // 应用icon
        // The icon is reloaded when the bean has no icon or its icon differs from the tag stored
        // on the ImageView under the R.id.img_appIcon key; an equal tag skips the reload.
        if (appBean.getIcon() == null
                || (appBean.getIcon() != null && !appBean.getIcon().equals(appIcon.getTag(R.id.img_appIcon)))) {
            SyncAppInfoUtil.loadSyncAppIcon(mContext, appBean.getAppName(), appIcon);
        }
        // 应用切换
        appSwitch.setOnTouchListener(new p22(1));
        // A new proxy is built on every bind, and it replaces the listener set by the previous
        // bind of this holder.
        FastClickProxyService fastClickProxyService = new FastClickProxyService();
        appSwitch.setOnCheckedChangeListener(
                fastClickProxyService.create(
                        CompoundButton.OnCheckedChangeListener.class,
                        new b80(
                                SyncSwitchAppRvAdapter.this,
                                appBean,
                                2,
                                appSwitch)));
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public void setOnItemSwitchListener(OnItemSwitchListener listener) {
        this.onItemSwitchListener = listener;
    }

}
