/*
 * Shows OOBEItemBean rows in a list. It picks one of four row layouts from newStyle and
 * styleLevel, then fills in a title, a tinted icon and an optional description for each row. Both
 * fields are read again during binding and must be set before rows are created, because binding
 * looks up view ids that match the layout picked at creation. Each bound row also gets a click
 * listener built from this adapter and its position, and setOnItemClick stores the item listener
 * in a public field.
 */
package com.hihonor.hncloud.oobe;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.home.R;

import java.util.List;

import unnamed.OOBEAppClickListener;
import unnamed.OOBEItemBean;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;

/**
 * OOBE列表显示adapter
 *
 */
public class OOBERvAdapter extends BaseAbsCardRvAdapter {
    // 样式等级，决定使用的布局
    public int styleLevel;

    /**
     * When true, this overrides styleLevel for layout, icon sizing and tint, but the screen-width
     * padding step still checks only styleLevel.
     */
    public boolean newStyle;

    public BaseAbsCardRvAdapter.OnAppJumpItemClickListener onItemClickListener;

    @Override
    public final int getGroupId(int position) {
        // Every position reports the same group id, 1.
        return 1;
    }

    public OOBERvAdapter(List<OOBEItemBean> list) {
        super(list);
    }

    @Override
    public final boolean isCardEffectEnable() {
        return false;
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        // newStyle takes priority. Otherwise, styleLevel 9 and up uses item9, 7 or 8 uses item7,
        // and 6 or below keeps item6; for example, styleLevel 8 gives item7.
        int layout = R.layout.oobe_list_item6;
        if (newStyle) {
            layout = R.layout.oobe_list_item_new;
        } else if (styleLevel > 8) {
            layout = R.layout.oobe_list_item9;
        } else if (styleLevel > 6) {
            layout = R.layout.oobe_list_item7;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new BasicViewHolder(view);
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder holder, final int position,
            Object item, List list) {
        // 数据对象
        OOBEItemBean itemBean = (OOBEItemBean) item;
        View itemView = holder.getView(R.id.content_layout);
        if (styleLevel <= 6) {
            Context context = mContext.getApplicationContext();
            if (context == null || itemView == null) {
                ShareCloudTools.logError("UIUtil", "setViewPadding context is null or view is null");
            } else {
                int paddingLeftRight = 0;
                // Side padding depends on screen width in dp: below 600 it is 24, from 600 to 839
                // it is 108, and from 840 up it is 156. A 700 dp screen gets 108 dp left and
                // right, converted with PaymentUtils.dpToPx, while top and bottom padding are set
                // to 0. If the context or the view is null, the error is logged and padding is
                // skipped.
                int width = context.getResources().getConfiguration().screenWidthDp;
                if (width < 600) {
                    paddingLeftRight = 24;
                } else if (width < 840) {
                    paddingLeftRight = 108;
                } else {
                    paddingLeftRight = 156;
                }
                itemView.setPadding(PaymentUtils.dpToPx(context, paddingLeftRight), 0,
                        PaymentUtils.dpToPx(context, paddingLeftRight), 0);
            }
        }

        if (itemView != null) {
            // The position is passed as an int at bind time, so it reflects where the row was when
            // it was last bound.
            itemView.setOnClickListener(new OOBEAppClickListener(this, position));
        }

        // 绑定数据
        TextView tvTitle;
        ImageView ivIcon;
        String content = itemBean.content;
        TextView tvDesc;
        if (newStyle) {
            LinearLayout llSingle = (LinearLayout) holder.getView(R.id.layout_single_line);
            // Relative padding puts cs_20_dp on the start and end sides and follows layout
            // direction. The icon is then made a square of the same size.
            llSingle.setPaddingRelative(mContext.getResources().getDimensionPixelSize(
                            R.dimen.cs_20_dp), 0,
                    mContext.getResources().getDimensionPixelSize(R.dimen.cs_20_dp), 0);
            ivIcon = (ImageView) llSingle.findViewById(R.id.hwlistpattern_icon);
            LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
            iconLp.width = mContext.getResources().getDimensionPixelSize(R.dimen.cs_20_dp);
            iconLp.height = mContext.getResources().getDimensionPixelSize(R.dimen.cs_20_dp);

            iconLp.setMarginEnd(mContext.getResources().getDimensionPixelSize(
                    R.dimen.magic_dimens_element_horizontal_middle));
            ivIcon.setLayoutParams(iconLp);
            tvTitle = (TextView) llSingle.findViewById(R.id.hwlistpattern_title);
            tvDesc = (TextView) llSingle.findViewById(R.id.hwlistpattern_summary);
            tvTitle.setSingleLine(false);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 15 sp and may wrap over
            // several lines.
            tvTitle.setTextSize(2, 15);

            View ivJump = holder.getView(R.id.hwlistpattern_arrow);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivJump.getLayoutParams();
            lp.setMarginStart(mContext.getResources().getDimensionPixelSize(
                    R.dimen.magic_dimens_element_horizontal_large));
            ivJump.setLayoutParams(lp);
        } else if (styleLevel > 8) {
            LinearLayout root;
            // Empty or null content picks the single-line block; other content picks the two-line
            // block. The unused block is hidden and the chosen one is made visible again, because
            // a recycled holder may have hidden it during an earlier bind.
            if (TextUtils.isEmpty(content)) {
                root = (LinearLayout) holder.getView(R.id.layout_single_line);
                holder.getView(R.id.layout_two_lines).setVisibility(View.GONE);
            } else {
                root = (LinearLayout) holder.getView(R.id.layout_two_lines);
                holder.getView(R.id.layout_single_line).setVisibility(View.GONE);
            }
            root.setVisibility(View.VISIBLE);
            ivIcon = (ImageView) root.findViewById(R.id.hwlistpattern_icon);
            LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
            iconLp.width = (int) mContext.getResources().getDimension(
                    R.dimen.hwlistpattern_item_left_image_size_24);
            iconLp.height = (int) mContext.getResources().getDimension(
                    R.dimen.hwlistpattern_item_left_image_size_24);
            root.setPadding((int) mContext.getResources().getDimension(
                            R.dimen.magic_dimens_default_start), 0,
                    (int) mContext.getResources().getDimension(
                            R.dimen.magic_dimens_default_end), 0);
            ivIcon.setLayoutParams(iconLp);
            tvTitle = (TextView) root.findViewById(R.id.hwlistpattern_title);
            tvDesc = (TextView) root.findViewById(R.id.hwlistpattern_summary);
            tvTitle.setSingleLine(false);
        } else {
            ivIcon = (ImageView) holder.getView(R.id.iv_icon);
            tvTitle = (TextView) holder.getView(R.id.tv_item_name);
            tvDesc = (TextView) holder.getView(R.id.tv_item_desc);
            if (styleLevel <= 6) {
                View divider = holder.getView(R.id.view_divider);
                if (position == getItemCount() - 1) {
                    // 最后一个item不显示分割线
                    divider.setVisibility(View.GONE);
                } else {
                    // VISIBLE is set explicitly because a recycled holder may come from the last
                    // row, where the divider was hidden.
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }

        tvTitle.setText(itemBean.title);
        // The drawable is set as the view background, which is why the tint below uses
        // setBackgroundTintList. iconResId must name a drawable.
        ivIcon.setBackground(mContext.getResources().getDrawable(itemBean.iconResId));
        // Tint follows the same order as the layout pick: primary color for newStyle, the
        // activated color above 8, primary for 7 and 8, and the secondary text color otherwise.
        if (newStyle) {
            ivIcon.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.magic_color_primary)));
        } else if (styleLevel > 8) {
            ivIcon.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(mContext,
                            R.color.magic_activated)));
        } else if (styleLevel > 6) {
            ivIcon.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(mContext,
                            R.color.magic_color_primary)));
        } else {
            ivIcon.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(mContext,
                            R.color.magic_color_text_secondary)));
        }
        // If no description view is found, tvDesc is null and this step is skipped. Empty content
        // hides the view; other content is shown on multiple lines, with visibility reset for
        // recycled rows.
        if (tvDesc != null) {
            // 显示次内容
            if (TextUtils.isEmpty(content)) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setSingleLine(false);
                tvDesc.setText(content);
            }
        }
    }

    public void setOnItemClick(OnAppJumpItemClickListener onItemClickListener) {
        // This replaces any listener set earlier, and null is stored as given.
        this.onItemClickListener = onItemClickListener;
    }
}
