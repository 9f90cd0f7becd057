/*
 * Card-style RecyclerView adapter for sync apps (AppBean) with two row kinds chosen by
 * getAppSwitchMode. Mode 1 gets a clickable two-line row with an on/off text on the right; any
 * other mode gets a non-clickable row with an HwSwitch. Both kinds take the icon and display name
 * from SyncAppInfoUtil and show the sync time only when sync status is 1. In the switch row, the
 * checked state is matched to the bean before a new SwitchCheckedListener is attached, and the
 * row's content description joins the name, sync time and an open or close label.
 */
package com.hihonor.hncloud.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.home.R;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.AppLogger;
import unnamed.DialogFactory;
import unnamed.DisplayUtil;
import unnamed.OnItemSwitchListener;
import unnamed.SwitchCheckedListener;

public class SyncSwitchAppListAdapter extends BaseAbsCardRvAdapter {
    /**
     * Public, and also settable through setOnItemSwitchListener.
     */
    public OnItemSwitchListener itemSwitchListener;

    public SyncSwitchAppListAdapter(List mList) {
        super(mList);
    }

    @Override
    public final int getItemViewType(int position) {
        // Mode 1 maps to view type 1 and any other mode to 0; createViewLayoutHolder picks the
        // layout from exactly these two values.
        if ((mDataList.get(position).getAppSwitchMode() == 1)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BasicViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwlistpattern_left_img_40_with_right_switch, parent, false));
        } else {
            return new BasicViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwlistpattern_twolines_img_40_with_right_element, parent, false));
        }
    }

    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder baseViewHolder, final int position, Object itemData, List payloads) {
        AppBean bean = (AppBean) itemData;
        ImageView iconView = (ImageView) baseViewHolder.getView(R.id.hwlistpattern_icon);
        // The icon is reloaded unless the bean's icon equals the tag stored on the view under the
        // icon id; a null icon always reloads.
        if (bean.getIcon() == null || !bean.getIcon().equals(iconView.getTag(R.id.hwlistpattern_icon))) {
            SyncAppInfoUtil.loadSyncAppIcon(mContext, bean.getAppName(), iconView);
        }
        if (bean.getAppSwitchMode() == 1) {
            baseViewHolder.setText(R.id.hwlistpattern_text1, SyncAppInfoUtil.getSyncAppName(mContext, bean.getAppName()));
            TextView textViewDesc = (TextView) baseViewHolder.getView(R.id.hwlistpattern_text2);
            TextView textViewIsOpen = (TextView) baseViewHolder.getView(R.id.hwlistpattern_text_right);
            // Two-line rows are clickable, while switch rows below are set not clickable.
            baseViewHolder.itemView.setClickable(true);
            textViewIsOpen.setVisibility(View.VISIBLE);
            if (bean.getSyncStatus() == 1) {
                textViewIsOpen.setText(mContext.getString(R.string.turned_on));
                CharSequence desc = bean.getSyncTime();
                if (!TextUtils.isEmpty(desc)) {
                    textViewDesc.setVisibility(View.VISIBLE);
                    textViewDesc.setText(desc);
                    if (desc instanceof SpannableString) {
                        //设置超链接可点击
                        textViewDesc.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        // Plain text clears the movement method, since a recycled view may still
                        // hold the link method from an earlier SpannableString.
                        textViewDesc.setMovementMethod(null);
                    }
                } else {
                    textViewDesc.setVisibility(View.GONE);
                }
            } else {
                textViewIsOpen.setText(mContext.getResources().getString(R.string.turned_off));
                textViewDesc.setVisibility(View.GONE);
            }
            // Returning here keeps the switch-row code below away from the two-line layout, which
            // lacks those views.
            return;
        }

        baseViewHolder.setText(R.id.hwlistpattern_title, SyncAppInfoUtil.getSyncAppName(mContext, bean.getAppName()));
        TextView summaryTx = (TextView) baseViewHolder.getView(R.id.hwlistpattern_summary);
        baseViewHolder.itemView.setClickable(false);
        HwSwitch itemSwitch = (HwSwitch) baseViewHolder.getView(R.id.hwlistpattern_switch);
        itemSwitch.setVisibility(View.VISIBLE);
        String openView = mContext.getResources().getString(R.string.read_mode_open_switch);
        String closeView = mContext.getResources().getString(R.string.read_mode_close_switch);
        String title = "";
        String appName = SyncAppInfoUtil.getSyncAppName(mContext, bean.getAppName());
        if (bean.getSyncStatus() == 1) {
            // The checked state is changed only when it differs from the bean, and each change is
            // logged with the app name.
            if (!itemSwitch.isChecked()) {
                itemSwitch.setChecked(true);
                AppLogger.info("SyncSwitchAppRvAdapter", "bindViewLayoutHolder setChecked true getAppName" + "：" + bean.getAppName());
            }
            if (!TextUtils.isEmpty(bean.getSyncTime())) {
                // For example, appName A, sync time T and open string O give "A T O"; with no sync
                // time it is "A O", and when status is not 1 it is "A C" with the close string.
                title = AnalyticsHelper.newBuilder(appName, " ").append(bean.getSyncTime()).append(" ").append(openView).toString();
                summaryTx.setVisibility(View.VISIBLE);
                summaryTx.setText(bean.getSyncTime());
            } else {
                title = appName + " " + openView;
                summaryTx.setVisibility(View.GONE);
            }
        } else {
            title = DialogFactory.concat(appName, " ", closeView);
            if (itemSwitch.isChecked()) {
                itemSwitch.setChecked(false);
                AppLogger.info("SyncSwitchAppRvAdapter", "bindViewLayoutHolder setChecked false getAppName" + "：" + bean.getAppName());
            }
            summaryTx.setVisibility(View.GONE);
        }
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.hwlistpattern_layout_linear);
        linearLayout.setContentDescription(title);

        // Each bind builds a new listener holding this adapter, the switch, the constant 1 and the
        // current bean, replacing the one from the row's previous bind.
        itemSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, itemSwitch, 1, bean));
    }

    public void setOnItemSwitchListener(OnItemSwitchListener itemSwitchListener) {
        this.itemSwitchListener = itemSwitchListener;
    }

    @Override
    public final int getDividerPaddingStart(int position) {
        if (position >= mDataList.size()) {
            return -1;
        } else {
            // Positions inside the list use the cs_80_dp dimension for the start inset; positions
            // at or past the end get -1 here, in getDividerPaddingEnd and in getGroupId.
            return mContext.getResources().getDimensionPixelSize(R.dimen.cs_80_dp);
        }
    }

    @Override
    public final int getDividerPaddingEnd(int position) {
        if (position >= mDataList.size()) {
            return -1;
        } else {
            return DisplayUtil.dpToPx(mContext, 24);
        }
    }

    @Override
    public final int getGroupId(int position) {
        if (position >= mDataList.size()) {
            return -1;
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
