/*
 * Base card-list adapter that keeps its own list of items and hands view-holder creation and
 * binding to subclasses through createViewLayoutHolder and bindViewLayoutHolder. Each bind
 * installs an item click listener wrapped by FastClickProxyService, so rapid repeat taps are
 * dropped before they reach OnAppJumpItemClickListener. Data is replaced through
 * notifyDataSetChanged(List) for a full redraw or notifyRangeItemChanged for appended rows.
 */
package com.hihonor.hncloud.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareCloudTools;

@NBSInstrumented
public abstract class BaseAbsCardRvAdapter<T, VH extends BasicViewHolder> extends HnAbsCardAdapter {
    private static final String TAG = "BaseAbsCardRvAdapter";
    protected Context mContext;
    public OnAppJumpItemClickListener onAppJumpItemClickListener;
    /**
     * Holds the adapter's own list. Constructors copy the caller's elements into it, so later
     * changes to the caller's list are not seen.
     */
    public List<T> mDataList;

    public BaseAbsCardRvAdapter() {
        mDataList = new ArrayList<>();
    }

    public BaseAbsCardRvAdapter(List<T> dataList) {
        mDataList = new ArrayList<>();
        // A null list leaves the adapter empty instead of failing.
        if (dataList == null) {
            return;
        }
        mDataList.addAll(dataList);
    }

    /**
     * Appends the items but sends no change notification; the caller must notify the RecyclerView
     * afterwards.
     */
    public void addItemDataList(List<T> dataList) {
        mDataList.addAll(dataList);
    }

    @Override
    public int getInsetEndOffset() {
        return super.getInsetEndOffset();
    }

    @Override
    public int getInsetStartOffset() {
        return super.getInsetStartOffset();
    }

    public T getItem(int position) {
        // Returns null only for a null or empty list. Otherwise the position goes straight to
        // List.get.
        if (mDataList == null || mDataList.size() == 0) {
            return null;
        } else {
            return mDataList.get(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public boolean isNeedSetInterfaceColor() {
        return false;
    }

    public abstract void bindViewLayoutHolder(@NonNull VH holder, int position, T entity, List payLoads);

    public abstract VH createViewLayoutHolder(@NonNull ViewGroup parent, int viewType);

    public void notifyDataSetChanged(List<T> dataList) {
        // Replaces the contents with dataList's elements and then redraws every row.
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void notifyRangeItemChanged(List<T> dataList, int count) {
        // positionStart is the count before the list is replaced; the count rows from there are
        // the appended ones. A count of zero or less logs and leaves the data untouched.
        int positionStart = getItemCount();
        if (count < 0 || count == 0) {
            ShareCloudTools.logError("BaseAbsCardRvAdapter", "notifyRangeItemChanged count < 0");
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        // Example: with 10 rows shown, a dataList of 15 and count 5 inserts rows 10 to 14.
        notifyItemRangeInserted(positionStart, count);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The context is captured here, so mContext stays null until the adapter is attached.
        mContext = recyclerView.getContext();
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position, @NonNull List payloads) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // A new proxy and handler are built on every bind, so the per-handler click timestamp
        // starts over for each bound row. The click reports the position captured at bind time.
        FastClickProxyService fastClickProxyService = new FastClickProxyService();
        holder.itemView.setOnClickListener(fastClickProxyService.create(View.OnClickListener.class, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (onAppJumpItemClickListener != null) {
                    onAppJumpItemClickListener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }));
        // The subclass binds the row's item first, then the base card adapter runs its own binding
        // with the same payloads.
        bindViewLayoutHolder((VH) holder, position, mDataList.get(position), payloads);
        super.onBindViewHolder((VH) holder, position, payloads);
    }

    public void setOnItemClickListener(OnAppJumpItemClickListener listener) {
        this.onAppJumpItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewLayoutHolder(parent, viewType);
    }

    public interface OnAppJumpItemClickListener {
        /**
         * 应用跳转item点击事件
         *
         * @param position item的position
         */
        void onItemClick(int position);
    }


}
