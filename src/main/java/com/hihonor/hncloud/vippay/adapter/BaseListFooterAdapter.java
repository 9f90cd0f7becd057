/*
 * Generic recycler adapter base that wraps each caller item in a DataItem and manages a trailing
 * footer row that shows either a loading or a load-failed state. Rows are typed by
 * DataItem.ItemType; footer rows use the shared vip_list_footer layout and group id -1, while
 * common rows are created and bound by the subclass through createCommonViewHolder and
 * bindCommonViewHolder. attach adds the loading footer or turns a failed one back to loading,
 * showLoadFailFooter turns it into the failed state, and detach removes a loading footer. All
 * three act on the item returned by ExceptionLogger.getItemAt(1, mDataList), which they treat as
 * the last row when notifying.
 */
package com.hihonor.hncloud.vippay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.DataItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.FooterListener;
import unnamed.ShareCloudTools;
import unnamed.LogUtil2;
import unnamed.ComponentLifecycle;
import unnamed.CommonUtils4;
import unnamed.ExceptionLogger;

public abstract class BaseListFooterAdapter<T> extends BaseAbsCardRvAdapter<DataItem, BasicViewHolder> implements ComponentLifecycle {
    /**
     * Load listener stored by setOnLoadListener.
     */
    public FooterListener loadListener;

    public BaseListFooterAdapter() {
        // Starts with an empty list; rows arrive through setDataItems and the footer methods.
        super(new ArrayList<>());
    }

    @Override
    public final int getGroupId(int position) {
        // Footer rows carry group id -1, set by attach and showLoadFailFooter.
        return mDataList.get(position).getGroupId();
    }

    @Override
    public final int getItemViewType(int position) {
        DataItem.ItemType viewType = mDataList.get(position).getItemType();
        // The enum's value doubles as the RecyclerView view type, so createViewLayoutHolder can
        // compare against ItemType values directly.
        return viewType.value;
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        // Both footer states share one layout and differ only in which children
        // bindViewLayoutHolder shows.
        if (viewType == DataItem.ItemType.LOADING_FOOTOR.value || viewType == DataItem.ItemType.LOADING_FAIL_FOOTOR.value) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_list_footer, parent, false);
            return new BasicViewHolder(view);
        }
        return createCommonViewHolder(parent);
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder viewHolder, int position, DataItem object, List payloads) {
        DataItem dataItem = object;
        // The type comes from getItemViewType, which reads it from the same row's ItemType.
        int itemType = getItemViewType(position);
        if (itemType == DataItem.ItemType.LOADING_FOOTOR.value) {
            // A loading footer is not clickable and shows the progress bar, with the time label
            // hidden.
            viewHolder.itemView.setClickable(false);
            // Footer data is the label string placed there by attach or showLoadFailFooter, so the
            // cast relies on footers holding a String.
            viewHolder.setText(R.id.tv_load_more, (String) dataItem.getData());
            viewHolder.getView(R.id.ll_load_more).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.progressbar).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_time).setVisibility(View.GONE);
            ShareCloudTools.logInfo("CouponListAdapter", "bindViewLayoutHolder LOADING_FOOTOR" + dataItem.toString());

        } else if (itemType == DataItem.ItemType.LOADING_FAIL_FOOTOR.value) {
            // A failed footer becomes clickable and hides the progress bar so only the retry text
            // shows.
            viewHolder.itemView.setClickable(true);
            int loadMoreId = R.id.tv_load_more;
            viewHolder.setText(loadMoreId, (String) dataItem.getData());
            viewHolder.getView(R.id.progressbar).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_load_more).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_time).setVisibility(View.GONE);
            ShareCloudTools.logInfo("CouponListAdapter", "bindViewLayoutHolder LOADING_FAIL_FOOTOR" + dataItem.toString());
            // The click listener sits on the text view, not the whole row.
            viewHolder.getView(loadMoreId).setOnClickListener(new ActionClickListener(this, 2));
        } else if (itemType == DataItem.ItemType.COMMON_TYPE.value) {
            // Rows with null data are skipped, so bindCommonViewHolder never receives null.
            if (dataItem.getData() != null) {
                bindCommonViewHolder(viewHolder, position, dataItem.getData());
            }
        }
    }

    /**
     * Shows the loading footer. It does nothing when the list is empty, getItemAt yields null or a
     * loading footer is already there. A failed footer is switched to loading in place. Any other
     * item means a new footer row is appended.
     */
    @Override
    public final void attach(Context context) {
        // The emptiness check keeps getItemAt from being called on an empty list.
        DataItem dataItem = mDataList.isEmpty() ? null : ExceptionLogger.getItemAt(1, mDataList);
        if (dataItem == null) {
            return;
        }

        // 取数据最后一个的viewtype,判断是否正在加载
        if (mDataList.size() > 0 && dataItem.getItemType() == DataItem.ItemType.LOADING_FOOTOR) {
            return;
        }
        ShareCloudTools.logInfo("CouponListAdapter", "addFooterView");
        if (dataItem.getItemType() == DataItem.ItemType.LOADING_FAIL_FOOTOR) {
            // The failed footer is reused in place; with 6 rows the change is reported at index 5.
            dataItem.setData(context.getResources().getString(R.string.list_loading));
            dataItem.setGroupId(-1);
            dataItem.setItemType(DataItem.ItemType.LOADING_FOOTOR);
            notifyItemChanged(mDataList.size() - 1);
            ShareCloudTools.logInfo("CouponListAdapter", "addFooterView notifyItemChanged");
        } else {
            // A new footer row is appended and the whole list is refreshed instead of reporting a
            // single insertion.
            dataItem = new DataItem();
            dataItem.setData(context.getResources().getString(R.string.list_loading));
            dataItem.setGroupId(-1);
            dataItem.setItemType(DataItem.ItemType.LOADING_FOOTOR);
            mDataList.add(dataItem);
            ShareCloudTools.logInfo("CouponListAdapter", "addFooterView getItemCount() " + getItemCount());
            notifyDataSetChanged();
            ShareCloudTools.logInfo("CouponListAdapter", "addFooterView notifyItemInserted");
        }
        ShareCloudTools.logInfo("CouponListAdapter", "addFooterView");
    }

    @Override
    public final void detach() {
        // Nothing to remove from an empty list.
        if (mDataList.size() == 0) {
            return;
        }

        DataItem dataItem = ExceptionLogger.getItemAt(1, mDataList);
        // Only a loading footer is removed; a failed footer stays visible.
        if (dataItem.getItemType() != DataItem.ItemType.LOADING_FOOTOR) {
            return;
        }
        LogUtil2.removeAt(1, mDataList);
        // After the removal the size equals the footer's old index: with 6 rows, 5 remain and
        // index 5 is reported removed.
        notifyItemRemoved(mDataList.size());
        ShareCloudTools.logInfo("CouponListAdapter", "removeFooterView getItemCount()" + getItemCount());
    }

    public void setOnLoadListener(FooterListener listener) {
        loadListener = listener;
    }

    /**
     * The list handed to notifyDataSetChanged holds only COMMON_TYPE rows with no footer; a footer
     * shows again only through a later attach or showLoadFailFooter.
     */
    public final void setDataItems(List<T> items) {
        List<DataItem> dataItemList = new ArrayList<>();
        for (Object item : items) {
            DataItem dataItem = new DataItem<T>();
            dataItem.setData(item);
            dataItem.setItemType(DataItem.ItemType.COMMON_TYPE);
            dataItemList.add(dataItem);
        }
        notifyDataSetChanged(dataItemList);
    }

    public final void showLoadFailFooter(FragmentActivity activity) {
        // Returns early when getItemAt yields null; an existing failed footer is left as is.
        DataItem dataItem = ExceptionLogger.getItemAt(1, mDataList);
        if (dataItem == null) {
            return;
        }

        if (mDataList.size() > 0 && dataItem.getItemType() == DataItem.ItemType.LOADING_FAIL_FOOTOR) {
            return;
        } else if (dataItem.getItemType() == DataItem.ItemType.LOADING_FOOTOR) {
            // A loading footer is switched to failed in place, taking its text from
            // CommonUtils4.context rather than the activity.
            dataItem.setData(CommonUtils4.context.getResources().getString(R.string.pay_trying_later));
            dataItem.setGroupId(-1);
            dataItem.setItemType(DataItem.ItemType.LOADING_FAIL_FOOTOR);
            notifyItemChanged(mDataList.size() - 1);
        } else {
            // Any other last row means a new failed footer is appended, with text from the
            // activity's resources.
            dataItem = new DataItem();
            dataItem.setData(activity.getResources().getString(R.string.pay_trying_later));
            dataItem.setGroupId(-1);
            dataItem.setItemType(DataItem.ItemType.LOADING_FAIL_FOOTOR);
            mDataList.add(dataItem);
            ShareCloudTools.logInfo("CouponListAdapter", "addFooterView getItemCount() " + getItemCount());
            notifyDataSetChanged();
        }
    }

    /**
     * Supplies the holder for COMMON_TYPE rows; footer view types never reach it.
     */
    public abstract BasicViewHolder createCommonViewHolder(ViewGroup parent);

    /**
     * Receives the unwrapped item from the DataItem, never null.
     */
    public abstract void bindCommonViewHolder(BasicViewHolder viewHolder, int position, Object object);
}
