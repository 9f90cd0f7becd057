/*
 * Generic BaseAdapter that inflates one layout id for every row and leaves data binding to
 * subclasses through convert. Rows are reused through a CommonViewHolder kept in the row view's
 * tag. A null data list gives a count of zero.
 */
package com.hihonor.hncloud.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.AppLogger;
import unnamed.CommonViewHolder;

/**
 * 公共适配器
 */
@Keep
public abstract class CommonAdapter<T> extends BaseAdapter {
    private static final String TAG = "CommonAdapter";
    private LayoutInflater mInflater;
    protected Context mContext;
    /**
     * May be null; getCount handles that, but getItem reads it directly.
     */
    private List<T> mDatas;
    private int mlayoutId;

    public CommonAdapter(Context context, List<T> datas,
                         int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
        mlayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int count = getCount();
        AppLogger.debug(TAG, " count = " + count + "; position = " + position);
        final CommonViewHolder viewHolder = getViewHolder(position, convertView,
                mContext, parent, mlayoutId);
        // Only positions below the count are bound; a position at or past it returns the inflated
        // or recycled row without binding.
        if (position < count) {
            convert(viewHolder, getItem(position), position);
        }

        return viewHolder.convertView;
    }

    public abstract void convert(CommonViewHolder viewHolder, T item, int position);

    private CommonViewHolder getViewHolder(int position, View convertView, Context context, ViewGroup parent,
                              int layoutId) {
        CommonViewHolder viewHolder;
        // A recycled convertView must carry a CommonViewHolder in its tag, which the branch above
        // sets on every view it inflates.
        if (convertView == null) {
            viewHolder = new CommonViewHolder();
            new SparseArray<>();
            viewHolder.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            viewHolder.convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommonViewHolder) convertView.getTag();
        }
        return viewHolder;
    }
}
