/*
 * Binds a list of RecommendInfoItem entries into cards inflated from recommend_list_item,
 * switching each card between a header style and a button style based on the item's type. Each
 * bind installs a RecommendCloseClickListener built from this adapter and the bound position on
 * the close icon. A caller registers a close callback through setOnCloseItemClickListener, which
 * stores it in the public closeItemClickListener field. The group-id and divider-padding queries
 * return -1 for positions at or past the end of mDataList.
 */
package com.hihonor.hncloud.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.recommend.bean.RecommendInfoItem;

import java.util.List;

import unnamed.DisplayUtils;

public class RecommendListAdapter extends BaseAbsCardRvAdapter<RecommendInfoItem, BasicViewHolder> {

    /**
     * Public so it can be read from outside the adapter; it stays null until
     * setOnCloseItemClickListener is called.
     */
    public OnCloseItemClickListener closeItemClickListener;

    public RecommendListAdapter(List<RecommendInfoItem> dataList) {
        super(dataList);
    }

    /**
     * 绑定推荐条目数据。
     *
     * @param holder 创建的viewHolder
     * @param position 对应绑定数据的position
     * @param data 数据对象
     * @param payload 该具体item关联的触发控件或者内容支持的更新UI的数据
     */
    @Override
    public void bindViewLayoutHolder(@NonNull BasicViewHolder holder, int position, RecommendInfoItem data, List payload) {
        // Both branches set clickability and visibility because a recycled holder may have been
        // bound to the other type. getDetail() creates an empty detail when none is set, so the
        // text lookups do not hit a null detail.
        if (RecommendInfoItem.RecommendType.TITLE_TOP == data.type) {
            holder.itemView.setClickable(false);
            holder.getView(R.id.group_top).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.title)).setText(data.getDetail().title);
            ((TextView) holder.getView(R.id.content)).setText(data.getDetail().content);
            holder.getView(R.id.button_text).setVisibility(View.GONE);
        } else {
            holder.itemView.setClickable(true);
            holder.getView(R.id.group_top).setVisibility(View.GONE);
            holder.getView(R.id.button_text).setVisibility(View.VISIBLE);
        }
        ((ImageView) holder.getView(R.id.iv_close_recommend)).setOnClickListener(new RecommendCloseClickListener(this, position));
    }

    @Override
    public BasicViewHolder createViewLayoutHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_list_item, parent, false);
        return new BasicViewHolder(view);
    }

    @Override
    public int getGroupId(int pos) {
        // Positions past the data, for example pos 5 with 5 items, report -1 instead of throwing.
        if (pos >= mDataList.size()) {
            return -1;
        }
        return mDataList.get(pos).groupId;
    }

    @Override
    public int getInsetStartOffset() {
        return super.getInsetStartOffset();
    }

    @Override
    public int getInsetEndOffset() {
        return super.getInsetEndOffset();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are removed.
        return position;
    }

    @Override
    public int getDividerPaddingStart(int pos) {
        if (pos >= mDataList.size()) {
            return -1;
        }
        // Dividers are inset by 24 dp on the start side, converted to pixels for the current
        // density.
        return DisplayUtils.dp2px(mContext, 24.0F);
    }

    @Override
    public int getDividerPaddingEnd(int pos) {
        if (pos >= mDataList.size()) {
            return -1;
        }
        // The end inset uses the same 24 dp as the start inset, so dividers stay centred.
        return DisplayUtils.dp2px(mContext, 24.0F);
    }

    public void setOnCloseItemClickListener(OnCloseItemClickListener listener) {
        closeItemClickListener = listener;
    }

    public interface OnCloseItemClickListener {
        void onCloseItemClick(int position);
    }
}
