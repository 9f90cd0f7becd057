/*
 * Card-style RecyclerView adapter for NetDiscBean items, each row inflated from item_cloud_netdisc
 * and showing an icon loaded through Glide plus a name and a description line. Divider insets and
 * the group id depend only on whether the position lies inside the list: positions inside get a 76
 * dp start inset, a 24 dp end inset and group 0. Positions at or past the end get -1 from all
 * three.
 */
package com.hihonor.hncloud.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.data.NetDiscBean;
import com.hihonor.hncloud.home.R;

import java.util.List;

import unnamed.DisplayUtil;

public class CloudNetDiscAdapter extends BaseAbsCardRvAdapter<NetDiscBean, BasicViewHolder> {

    public CloudNetDiscAdapter(List<NetDiscBean> mList) {
        super(mList);
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        return new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_netdisc, parent, false));
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder baseViewHolder, int position, NetDiscBean itemData, List payloads) {
        ImageView imgIconDisc = (ImageView) baseViewHolder.getView(R.id.img_disc_icon);
        TextView textViewName = (TextView) baseViewHolder.getView(R.id.hwlistpattern_text1);
        TextView textViewDesc = (TextView) baseViewHolder.getView(R.id.hwlistpattern_text2);
        // The same placeholder drawable shows while loading, after a load error, and when the icon
        // model is null.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_place_holder).error(R.mipmap.ic_place_holder).fallback(R.mipmap.ic_place_holder);
        RequestManager requestManager = Glide.with(mContext);
        // Icon and texts are read from mDataList at position, not from itemData.
        Integer icon = mDataList.get(position).getIcon();
        requestManager.as(Drawable.class).load(icon).apply(options).into(imgIconDisc);
        textViewName.setText(mDataList.get(position).getAppName());
        textViewDesc.setText(mDataList.get(position).getDesc());
    }

    @Override
    public final int getDividerPaddingStart(int position) {
        if (position >= mDataList.size()) {
            return -1;
        } else {
            // dpToPx converts with the current context, so the pixel value scales with screen
            // density.
            return DisplayUtil.dpToPx(mContext, 76);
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

    /**
     * Ids are plain positions, so an item's id changes whenever the list is reordered.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }
}
