/*
 * Feeds a RecyclerView with privilege items. Each item is a single TextView showing the title,
 * with an icon drawn above the text. The icon starts as a local drawable chosen by
 * MembershipManager. It is replaced by a Glide-loaded image when a level icon URL for the current
 * light or dark mode exists, or failing that a plain icon URL. privilegesList and context are
 * public fields read by binding and counting, so they must be set before the list asks for items.
 */
package com.hihonor.hncloud.vippay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hihonor.hncloud.base.bean.Privileges;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ScreenLayoutUtils;
import unnamed.IconLoadListener;
import unnamed.PositionedViewCallback;
import unnamed.PrivilegeClickListener;
import unnamed.ShareCloudTools;
import unnamed.TextViewHolder;

/**
 * 权益适配器
 *
 */
@NBSInstrumented
public class PrivilegesAdapter extends RecyclerView.Adapter {
    public List privilegesList;

    public PositionedViewCallback itemClickListener;

    public Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Tags the row for the instrumentation agent before any early return.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        TextViewHolder mHolder = (TextViewHolder) holder;
        Context mContext = context;
        if (CollectionUtils.isEmpty(privilegesList)) {
            ShareCloudTools.logWarning("PrivilegesAdapter", "mPrivilegesList is empty.");
            return;
        }
        // The holder is kept from recycling while binding. The null-item return and the normal end
        // both set it back to recyclable; the empty-list return comes before this line.
        mHolder.setIsRecyclable(false);

        final TextView view = mHolder.textView;
        Privileges privileges = (Privileges) privilegesList.get(position);
        if (privileges == null) {
            mHolder.setIsRecyclable(true);
            ShareCloudTools.logWarning("PrivilegesAdapter", "privileges is null. posotion = " + position);
            return;
        }
        Resources res = mContext.getResources();
        // The local drawable is resolved first because it serves both as the fallback when no URL
        // exists and as the Glide placeholder.
        Drawable drawable = ResourcesCompat.getDrawable(res, MembershipManager.showPrivilegeIcon(mContext, privileges),
            null);

        String iconUrl;

        // Prefers the level icon for the current mode and falls back to the plain icon URL. For
        // example, in dark mode with an empty dark level URL, getIconUrl is used.
        if (TextUtils.isEmpty(resolveLevelIconUrl(privileges))) {
            iconUrl = privileges.getIconUrl();
        } else {
            iconUrl = resolveLevelIconUrl(privileges);
        }
        if (TextUtils.isEmpty(iconUrl)) {
            applyIconDrawable(view, drawable);
        } else {
            // The second load replaces the first as the request's model, so the URL is fetched
            // while the local drawable shows as the placeholder. The result goes to
            // IconLoadListener, built with this adapter and the view.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(drawable)
                .placeholder(drawable).load(iconUrl);
            requestBuilder.into(new IconLoadListener(this, view));
        }
        String title = privileges.getTitle();
        if (!TextUtils.isEmpty(title)) {
            view.setText(title);
        } else {
            view.setText("");
        }
        // Each bind builds a listener holding this adapter, the position and the value 2.
        view.setOnClickListener(new PrivilegeClickListener(this, position, 2));
        mHolder.setIsRecyclable(true);
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, unlike the
     * WithIntrinsicBounds variant. So the bounds are first set to a square of the cs_32_dp size,
     * and the icon is then placed above the text with cs_6_dp padding.
     */
    public final void applyIconDrawable(TextView view, Drawable drawable) {
        int equityIconSize = context.getResources().getDimensionPixelSize(R.dimen.cs_32_dp);
        drawable.setBounds(0, 0, equityIconSize, equityIconSize);
        view.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.cs_6_dp));
        view.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Returns "" when the privilege has no level icon object. Otherwise it returns the dark or
     * light variant as ScreenLayoutUtils.isDarkMode decides, and that variant may itself be null
     * or empty.
     */
    public final String resolveLevelIconUrl(Privileges privilege) {
        String labelUrl = "";
        if (privilege.getLevelIconUrl() == null) {
            return labelUrl;
        } else {
            if (ScreenLayoutUtils.isDarkMode(context)) {
                labelUrl = privilege.getLevelIconUrl().getDark();
            } else {
                labelUrl = privilege.getLevelIconUrl().getLight();
            }
            return labelUrl;
        }
    }

    @Override
    public final int getItemCount() {
        return privilegesList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, and its text view is looked up
        // once and cached on the holder for binding.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_item_membership_equity, parent, false);
        TextViewHolder holder = new TextViewHolder(v);
        holder.textView = (TextView) holder.itemView.findViewById(R.id.text_vip_privileges);
        return holder;
    }

    public void setOnItemClickListener(PositionedViewCallback listener) {
        itemClickListener = listener;
    }
}
