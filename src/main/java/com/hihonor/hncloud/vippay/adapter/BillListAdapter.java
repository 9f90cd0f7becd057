/*
 * Recycler adapter for a bill list whose PayInfo rows are either bill entries or title-style rows;
 * the title rows cover month labels and a loading or load-failed footer. getItemViewType maps
 * group id -1 to view type -1, which gets the vip_bill_list_title layout, while every other group
 * id gets vip_bill_list_item. bindViewLayoutHolder fills bill rows with title, formatted time,
 * level icon, amount and status, and fills title rows according to PayInfo.ItemType. attach and
 * detach add, restore or remove the loading footer through the item returned by
 * ExceptionLogger.getItemAt(1, mDataList), treated as the last row when notifying. Divider
 * paddings are computed in dp.
 */
package com.hihonor.hncloud.vippay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;

import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.PrivilegeClickListener;
import unnamed.CloudAccountUtils;
import unnamed.VipViewHelper;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.LogUtil2;
import unnamed.BillTextClickListener;
import unnamed.ComponentLifecycle;
import unnamed.ExceptionLogger;

public class BillListAdapter extends BaseAbsCardRvAdapter<PayInfo, BasicViewHolder> implements ComponentLifecycle {
    /**
     * Listener stored by setOnTextClickListener.
     */
    public BillTextClickListener textClickListener;

    public BillListAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public final int getGroupId(int position) {
        return mDataList.get(position).getGroupId();
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder viewHolder, int position, PayInfo object, List payloads) {
        PayInfo payInfo = object;
        ShareCloudTools.logInfo("BillListAdapter", "bindViewLayoutHolder position" + position);
        int itemViewType = getItemViewType(position);
        ShareCloudTools.logInfo("BillListAdapter", "bindViewLayoutHolder itemType " + itemViewType);
        // True marks a title-style row, meaning group id -1.
        boolean itemType = itemViewType == -1 ? true : false;
        if (!itemType) {
            viewHolder.itemView.setClickable(true);
            // Type 4 marks a refund: its title is wrapped by the bill_refude_format string, and
            // loadLevelIcon later gets isRefund true.
            if (payInfo.getType() == 4) {
                viewHolder.setText(R.id.hwlistpattern_text1, String.format(mContext.getString(R.string.bill_refude_format), payInfo.getTitle()));
            } else {
                viewHolder.setText(R.id.hwlistpattern_text1, payInfo.getTitle());
            }
            Calendar calendar = Calendar.getInstance();
            // ZonedDateTime.parse needs an ISO-8601 date-time with offset or zone and throws
            // DateTimeParseException otherwise; current-year bills show month, day, hour and
            // minute, older ones add the year and seconds.
            if (ZonedDateTime.parse(payInfo.getCreateTime()).getYear() == calendar.get(Calendar.YEAR)) {
                viewHolder.setText(R.id.hwlistpattern_text2, CloudAccountUtils.formatZoneTime(payInfo.getCreateTime(),
                        "MM/dd HH:mm"));
            } else {
                viewHolder.setText(R.id.hwlistpattern_text2, CloudAccountUtils.formatZoneTime(payInfo.getCreateTime(),
                        "yyyy/MM/dd HH:mm:ss"));
            }
            ImageView imageView = (ImageView) viewHolder.getView(R.id.hwlistpattern_icon);
            int level = payInfo.getLevel();
            boolean isRefund;
            if (payInfo.getType() == 4) {
                isRefund = true;
            } else {
                isRefund = false;
            }
            // The icon is picked from the level URL, the numeric level and the refund flag.
            VipViewHelper.loadLevelIcon(imageView, payInfo.getLevelUrl(), level, isRefund);
            viewHolder.setText(R.id.hwlistpattern_text_right, payInfo.getAmountFormat());
            TextView statusView = (TextView) viewHolder.getView(R.id.hwlistpattern_text2_right);
            // Visibility and colour are reset on every bind, so a recycled holder starts from the
            // same state before bindBillStatus applies the status.
            viewHolder.setVisibility(R.id.hwlistpattern_text2_right, View.VISIBLE);
            viewHolder.setTextColor(R.id.hwlistpattern_text2_right, mContext.getColor(R.color.magic_color_text_secondary));
            VipViewHelper.bindBillStatus(statusView, payInfo, false);

        } else {
            // Title rows start non-clickable; only the failed footer branch turns clicking back
            // on.
            viewHolder.itemView.setClickable(false);
            // A COMMON_TYPE title row is a time label: the load-more block is hidden and tv_time
            // shown.
            if (payInfo.getItemType() == PayInfo.ItemType.COMMON_TYPE) {
                viewHolder.getView(R.id.ll_load_more).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                // Labels in the current year show only the short month name; earlier years go
                // through formatZoneTime with a year-and-month pattern.
                if (ZonedDateTime.parse(payInfo.getCreateTime()).getYear() == Calendar.getInstance().get(Calendar.YEAR)) {
                    // within the current year only the short month name is shown
                    String createTime = payInfo.getCreateTime();
                    String month;
                    try {
                        // The month's short display name follows the default locale, for example
                        // "Mar" for March under an English locale.
                        month = ZonedDateTime.parse(createTime).getMonth()
                                .getDisplayName(TextStyle.SHORT, Locale.getDefault());
                    } catch (Exception e) {
                        ShareCloudTools.logInfo("TimeUtils", "date parse exeception:" + e.getMessage());
                        // A parse failure leaves the label empty instead of failing the bind.
                        month = "";
                    }
                    viewHolder.setText(R.id.tv_time, month);
                } else {
                    viewHolder.setText(R.id.tv_time, CloudAccountUtils.formatZoneTime(payInfo.getCreateTime(), "yyyy\u5e74M\u6708"));
                }
                ShareCloudTools.logDebug("BillListAdapter", "bindViewLayoutHolder TRANSPARENT_ID" + payInfo.toString());
            } else if (payInfo.getItemType() == PayInfo.ItemType.LOADING_FOOTOR) {
                // The loading footer's title holds the label set by attach.
                viewHolder.setText(R.id.tv_load_more, payInfo.getTitle());
                viewHolder.getView(R.id.ll_load_more).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.progressbar).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_time).setVisibility(View.GONE);
                ShareCloudTools.logDebug("BillListAdapter", "bindViewLayoutHolder LOADING_FOOTOR" + payInfo.toString());
            } else {
                // The failed footer is clickable and hides the progress bar.
                viewHolder.itemView.setClickable(true);
                int loadMoreId = R.id.tv_load_more;
                viewHolder.setText(loadMoreId, payInfo.getTitle());
                viewHolder.getView(R.id.progressbar).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_load_more).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_time).setVisibility(View.GONE);
                ShareCloudTools.logDebug("BillListAdapter", "bindViewLayoutHolder LOADING_FAIL_FOOTOR" + payInfo.toString());
                // The listener gets this adapter and the row position, with mode 1.
                viewHolder.getView(loadMoreId).setOnClickListener(new PrivilegeClickListener(this, position, 1));
            }
        }
    }

    @Override
    public final int getDividerPaddingStart(int position) {
        // Positions at or past the data size get -1 instead of a padding.
        if (position >= mDataList.size()) {
            return -1;
        }
        // Start padding is 24 + 48 + 16 = 88 dp, each part converted separately; at a density of 3
        // that is about 72 + 144 + 48 = 264 px.
        return PaymentUtils.dpToPx(mContext, 24.0F) + PaymentUtils.dpToPx(mContext, 48.0F)
                + PaymentUtils.dpToPx(mContext, 16.0F);
    }

    @Override
    public final int getDividerPaddingEnd(int position) {
        if (position >= mDataList.size()) {
            return -1;
        }
        // End padding is a single 24 dp inset.
        return PaymentUtils.dpToPx(mContext, 24.0F);
    }

    @Override
    public final int getItemViewType(int position) {
        // Group -1 gives -1, group 1 gives 1, and any other group, such as 7, gives 0.
        if (mDataList.get(position).getGroupId() == -1) {
            return -1;
        } else if (mDataList.get(position).getGroupId() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setOnTextClickListener(BillTextClickListener listener) {
        textClickListener = listener;
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        LogUtil2.logViewType(viewType, "createViewLayoutHolder viewType", "BillListAdapter");
        // Only view type -1 uses the title layout; types 0 and 1 share the bill item layout.
        if (viewType != -1) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_bill_list_item, parent, false);
            return new BasicViewHolder(view);
        } else {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_bill_list_title, parent, false);
            return new BasicViewHolder(view);
        }
    }

    @Override
    public final void attach(Context context) {
        // No second loading footer is added while one is already last.
        if (mDataList.size() > 0 && ExceptionLogger.getItemAt(1, mDataList).getItemType() == PayInfo.ItemType.LOADING_FOOTOR) {
            return;
        }
        ShareCloudTools.logInfo("BillListAdapter", "addFooterView");
        // A failed footer is turned back into loading in place and reported as changed at the last
        // index.
        if (mDataList.size() > 0 && ExceptionLogger.getItemAt(1, mDataList).getItemType() == PayInfo.ItemType.LOADING_FAIL_FOOTOR) {
            PayInfo item = ExceptionLogger.getItemAt(1, mDataList);
            item.setTitle(context.getResources().getString(R.string.list_loading));
            item.setGroupId(-1);
            item.setItemType(PayInfo.ItemType.LOADING_FOOTOR);
            notifyItemChanged(mDataList.size() - 1);
            ShareCloudTools.logInfo("BillListAdapter", "addFooterView notifyItemChanged");
        } else {
            // Otherwise a new footer is appended and reported as one insertion: with 9 rows it
            // lands at index 9 and size becomes 10.
            PayInfo payInfo = new PayInfo();
            payInfo.setTitle(context.getResources().getString(R.string.list_loading));
            payInfo.setGroupId(-1);
            payInfo.setItemType(PayInfo.ItemType.LOADING_FOOTOR);
            mDataList.add(payInfo);
            ShareCloudTools.logInfo("BillListAdapter", "addFooterView getItemCount() " + getItemCount());
            notifyItemInserted(mDataList.size() - 1);
            ShareCloudTools.logInfo("BillListAdapter", "addFooterView notifyItemInserted");
        }
        ShareCloudTools.logInfo("BillListAdapter", "addFooterView");
    }

    @Override
    public final void detach() {
        // Nothing to remove from an empty list.
        if (mDataList.isEmpty()) {
            return;
        }
        PayInfo item = ExceptionLogger.getItemAt(1, mDataList);
        // Only a loading footer is removed; a failed footer stays so its retry text remains
        // visible.
        if (item.getItemType() != PayInfo.ItemType.LOADING_FOOTOR) {
            return;
        }
        LogUtil2.removeAt(1, mDataList);
        // After the removal the size equals the footer's old index: with 10 rows, 9 remain and
        // index 9 is reported removed.
        notifyItemRemoved(mDataList.size());
        ShareCloudTools.logInfo("BillListAdapter", "removeFooterView getItemCount()" + getItemCount());
    }
}
