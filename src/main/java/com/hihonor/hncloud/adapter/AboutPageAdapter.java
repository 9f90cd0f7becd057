/*
 * Binds a list of plain strings into single-row list items, showing each string as a title that
 * may wrap to several lines, with the row icon removed. Dividers get 24 dp padding on both sides
 * for positions inside the data and -1 past its end. Every row is in group 0, and item ids equal
 * positions.
 */
package com.hihonor.hncloud.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.home.R;

import java.util.List;

import unnamed.PaymentUtils;

public class AboutPageAdapter extends BaseAbsCardRvAdapter {

    public AboutPageAdapter(List list) {
        super(list);
    }

    @Override
    public final int getDividerPaddingStart(int position) {
        // A position at or past the data size, such as 5 in a five-item list, gets -1 instead of a
        // padding.
        return position >= this.mDataList.size() ? -1 : PaymentUtils.dpToPx(this.mContext, 24.0f);
    }

    @Override
    public final int getDividerPaddingEnd(int position) {
        return position >= this.mDataList.size() ? -1 : PaymentUtils.dpToPx(this.mContext, 24.0f);
    }

    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override
    public final int getGroupId(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup viewGroup, int viewType) {
        return new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwlistpattern_left_img_32_singleline, viewGroup, false));
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder basicViewHolder, int position, Object obj, List list) {
        String str = (String) obj;
        TextView textView = (TextView) basicViewHolder.getView(R.id.hwlistpattern_title);
        textView.setText(str);
        // Multi-line is turned on so long text wraps instead of being cut to one line.
        textView.setSingleLine(false);
        // The layout's icon view is set to GONE because these rows show text only.
        basicViewHolder.setVisibility(R.id.hwlistpattern_icon, 8);
    }
}
