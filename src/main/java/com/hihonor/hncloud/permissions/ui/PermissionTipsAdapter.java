/*
 * Binds a list of permission entries into rows with a title and a content text, for display in the
 * base card list adapter. Each bind hides whichever text is empty and sets padding by position. It
 * also hides the divider on the last row. The base class's divider hooks place every row in group
 * 0 with 24dp insets, and card effects are switched off.
 */
package com.hihonor.hncloud.permissions.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.permissions.R;

import java.util.List;

import unnamed.PaymentUtils;
import unnamed.PermissionEntry;

public class PermissionTipsAdapter extends BaseAbsCardRvAdapter<PermissionEntry, BasicViewHolder> {
    public PermissionTipsAdapter(List<PermissionEntry> data) {
        super(data);
    }

    @Override
    public final boolean isCardEffectEnable() {
        return false;
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        return new BasicViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.permission_item, parent, false));
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder holder, int position, PermissionEntry item,
            List payloads) {
        PermissionEntry permissionEntry = item;
        // Each text is explicitly shown or hidden on every bind, because a recycled holder would
        // otherwise keep the visibility of the row it showed before.
        if (TextUtils.isEmpty(permissionEntry.content)) {
            holder.getView(R.id.tv_permission_content).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_permission_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_permission_content, permissionEntry.content);
        }
        if (TextUtils.isEmpty(permissionEntry.title)) {
            holder.getView(R.id.tv_permission_title).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_permission_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_permission_title, permissionEntry.title);
        }
        // Padding depends on position. The first of several rows gets 5dp top and 15dp bottom. A
        // lone row gets 15dp top and 0 bottom. Every later row gets 15dp on both sides.
        if (position == 0 && getItemCount() > 1) {
            holder.getView(R.id.constraint_layout).setPadding(0, PaymentUtils.dpToPx(holder.itemView.getContext(),
                    5f), 0, PaymentUtils.dpToPx(holder.itemView.getContext(), 15f));
        } else if (position == 0 && getItemCount() == 1) {
            holder.getView(R.id.constraint_layout).setPadding(0, PaymentUtils.dpToPx(holder.itemView.getContext(),
                    15f), 0, PaymentUtils.dpToPx(holder.itemView.getContext(), 0f));
        } else {
            holder.getView(R.id.constraint_layout).setPadding(0, PaymentUtils.dpToPx(holder.itemView.getContext(),
                    15f), 0, PaymentUtils.dpToPx(holder.itemView.getContext(), 15f));
        }
        // The last row has no divider beneath it. With three items, rows 0 and 1 show it and row 2
        // hides it.
        if (position == getItemCount() - 1) {
            holder.getView(R.id.app_devider).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.app_devider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getGroupId(int groupPos) {
        // All rows share group 0, so the base adapter treats the list as a single group.
        return 0;
    }

    @Override
    public final int getDividerPaddingStart(int groupPos) {
        // Returns -1 for a group index past the end of the data; any index in range gets a 24dp
        // inset converted to pixels.
        if (groupPos >= mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(mContext, 24f);
    }

    @Override
    public final int getDividerPaddingEnd(int groupPos) {
        // Mirrors the start inset: -1 when out of range, otherwise 24dp in pixels.
        if (groupPos >= mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(mContext, 24f);
    }
}
