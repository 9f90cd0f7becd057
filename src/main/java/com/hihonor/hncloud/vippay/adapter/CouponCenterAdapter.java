/*
 * Binds coupon rows in a list that can carry a footer. Each row shows the face amount split into a
 * unit and a price, the validity dates, a use button styled by redeem state and availability, and
 * collapsible usage rules. createCommonViewHolder gives every row's ExpandLayout the adapter's
 * shared dataStatusMap and logTag, so a row's expanded state is kept per position when views are
 * reused. bindCommonViewHolder then fills the row and sets positions with no recorded state to
 * collapsed. listWidth and logTag are read later, so they need to be set before rows are created
 * and bound.
 */
package com.hihonor.hncloud.vippay.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.constants.CouponStatus;
import com.hihonor.hncloud.vippay.data.bean.coupon.Coupon;
import com.hihonor.hncloud.vippay.widget.ExpandLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

import unnamed.FrequencyClickListener;
import unnamed.OnTextClickListener;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.CodeUtils;
import unnamed.StringUtils2;
import unnamed.TextClickListener;
import unnamed.TimeUtil;

/**
 * 优惠券列表适配器
 *
 */
@NBSInstrumented
public class CouponCenterAdapter extends BaseListFooterAdapter<Coupon> {
    public String logTagName = "CouponAdapter";

    public final Context context;

    public OnTextClickListener textClickListener;

    /**
     * Shared by the ExpandLayout of every row created here. Keys are positions as strings,
     * matching the containsKey check in bindCommonViewHolder.
     */
    public final HashMap dataStatusMap = new HashMap();

    public String logTag;

    /**
     * List width in pixels. Binding subtracts dp values converted to pixels from it; while it is
     * zero, no button max width is applied and the rules text width passed on is negative.
     */
    public int listWidth;

    public CouponCenterAdapter(FragmentActivity activity) {
        context = activity;
    }

    /**
     * Dims the six amount, text and rules views to 30% opacity. The available branch of binding
     * sets them back to 1.0, because a reused row may still be dimmed.
     */
    public static void setViewsAlpha(TextView priceUnitTv, TextView priceTv, TextView priceDescTv, TextView cardInfoTv,
        TextView cardMaTv, ExpandLayout rulesLayout) {
        priceUnitTv.setAlpha(0.3f);
        priceTv.setAlpha(0.3f);
        priceDescTv.setAlpha(0.3f);
        cardInfoTv.setAlpha(0.3f);
        cardMaTv.setAlpha(0.3f);
        rulesLayout.setAlpha(0.3f);
    }

    @Override
    public final void bindCommonViewHolder(BasicViewHolder helper, int position, Object data) {
        if (data == null) {
            return;
        }
        Coupon coupon = (Coupon) data;
        TextView priceUnitTv = (TextView) helper.getView(R.id.tv_price_unit);
        TextView priceTv = (TextView) helper.getView(R.id.tv_price);
        String faceAmountPattern = coupon.getFaceAmountPattern();
        if (TextUtils.isEmpty(faceAmountPattern)) {
            ShareCloudTools.logWarning(logTagName, "faceAmountPattern is empty");
            priceUnitTv.setText("");
            priceTv.setText("");
        } else {
            // Splits on a literal pipe and uses only the first and last pieces, so "A|50" gives
            // "A" and "50". A pattern with no pipe puts the same whole text in both views.
            String[] faceAmountPatternContent = faceAmountPattern.split("\\|");
            String frontStr = faceAmountPatternContent[0];
            String backStr = faceAmountPatternContent[faceAmountPatternContent.length - 1];
            // For coupon type 3 the order is swapped: the last piece goes in the unit view with
            // the large headline style, and the first piece goes in the price view with the small
            // body style.
            if (coupon.getCouponType() == 3) {
                priceUnitTv.setText(backStr);
                priceUnitTv.setTextAppearance(R.style.Magic10_textSizeHeadline6Demibold);
                priceTv.setText(frontStr);
                priceTv.setTextAppearance(R.style.Magic10_textSizeBody2Medium);
            } else {
                priceUnitTv.setText(frontStr);
                priceUnitTv.setTextAppearance(R.style.Magic10_textSizeBody2Medium);
                priceTv.setText(backStr);
                priceTv.setTextAppearance(R.style.Magic10_textSizeHeadline6Demibold);
            }
        }
        TextView priceDescTv = (TextView) helper.getView(R.id.tv_price_desc);
        priceDescTv.setText(coupon.getValidCondition());
        TextView cardInfoTv = (TextView) helper.getView(R.id.tv_card_info);
        TextView cardMaTv = (TextView) helper.getView(R.id.credit_card_expire_time);
        TextView useBtn = (TextView) helper.getView(R.id.btn_use);
        ExpandLayout rulesLayout = (ExpandLayout) helper.getView(R.id.layout_expand);
        final View line = helper.getView(R.id.view_divide);
        final TextView statusTips = (TextView) helper.getView(R.id.tv_status_tips);
        boolean available = coupon.isAvailable();
        cardInfoTv.setText(coupon.getBatchName());
        long startTime = coupon.getValidStartTime();
        long endTime = coupon.getValidEndTime();
        // 有效期
        String minDate = TimeUtil.formatYMD(startTime);
        String maxDate = TimeUtil.formatYMD(endTime);
        cardMaTv.setVisibility(View.VISIBLE);
        cardMaTv.setTextColor(context.getColor(R.color.magic_color_text_secondary));
        cardMaTv.setText(context.getString(R.string.vip_coupon_expire_time, StringUtils2.join(minDate, "-", maxDate)));
        int redeemState = coupon.getRedeemState();
        // In the not-used state the divider and status tip show only when the coupon is
        // unavailable. Opacity and the button's enabled style also follow availability, and both
        // branches are set so no state is left over from a reused row.
        if (redeemState == CouponStatus.NOT_CREDIT_USED.getValue()) {
            if (available) {
                line.setVisibility(View.GONE);
                statusTips.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                statusTips.setVisibility(View.VISIBLE);
            }
            if (available) {
                priceUnitTv.setAlpha(1.0f);
                priceTv.setAlpha(1.0f);
                priceDescTv.setAlpha(1.0f);
                cardInfoTv.setAlpha(1.0f);
                cardMaTv.setAlpha(1.0f);
                rulesLayout.setAlpha(1.0f);
                setButtonStyle(useBtn, true);
            } else {
                setViewsAlpha(priceUnitTv, priceTv, priceDescTv, cardInfoTv, cardMaTv, rulesLayout);
                setButtonStyle(useBtn, false);
            }
            useBtn.setText(context.getString(R.string.vip_coupon_use));
            // Whole days left, truncated by long division by 86,400,000 ms. For example, 6.9 days
            // left gives 6. An end time that is already past gives zero or less, so no warning is
            // shown.
            long days = (endTime - System.currentTimeMillis()) / (24 * 3600 * 1000);
            // Covers days 1 to 7. For days 1 to 3 the date text is replaced with a red plural
            // days-left string. For days 4 to 7 the date text keeps its place behind a red
            // soon-expire label and two spaces.
            if (days == 7 || (days > 0 && days < 7)) {
                if (days == 3 || days == 2 || days == 1) {
                    cardMaTv.setTextColor(context.getColor(R.color.magic_functional_red));
                    cardMaTv.setText(context.getResources().getQuantityString(
                        R.plurals.vip_coupon_days_expired, (int) days, (int) days));
                } else {
                    String expireDate = context.getString(R.string.vip_soon_expire);
                    SpannableString spannableString = new SpannableString(CodeUtils.newBuilderPair(expireDate,
                      "  ").append(cardMaTv.getText()).toString());
                    // The red span covers only the label, [0, label length). The secondary-colour
                    // span covers the rest, including the two spaces and the dates.
                    spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.magic_functional_red)),
                        0, expireDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(
                        new ForegroundColorSpan(context.getColor(R.color.magic_color_text_secondary)),
                        expireDate.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cardMaTv.setText(spannableString);
                }
            }
        } else if (redeemState == CouponStatus.CREDIT_USED.getValue()) {
            setViewsAlpha(priceUnitTv, priceTv, priceDescTv, cardInfoTv, cardMaTv, rulesLayout);
            useBtn.setText(context.getString(R.string.vip_coupon_used));
            setButtonStyle(useBtn, false);
        } else if (redeemState == CouponStatus.CREDIT_EXPIRED.getValue()) {
            setViewsAlpha(priceUnitTv, priceTv, priceDescTv, cardInfoTv, cardMaTv, rulesLayout);
            setButtonStyle(useBtn, false);
            useBtn.setText(context.getString(R.string.expired_text));
        }
        // A new listener is built on every bind, so it carries this row's current position along
        // with this adapter and the value 1.
        useBtn.setOnClickListener(new FrequencyClickListener(this, position, 1));
        // Two 24 dp values are removed from the list width. If each converts to 72 px, a 1080 px
        // list gives 936, and the button is capped at 468.
        int buttonWidth = listWidth - PaymentUtils.dpToPx(context, 24) - PaymentUtils.dpToPx(context, 24);
        if (buttonWidth > 0) {
            // 按钮最多占可用宽度的一半
            useBtn.setMaxWidth(buttonWidth / 2);
        }
        // The layout first gets its row position. Then a null shared map, or a position with no
        // recorded state, is set to collapsed; a recorded state is left as it is.
        rulesLayout.setCurrentPosition(position);
        if (rulesLayout.dataStatusMap == null) {
            ShareCloudTools.logWarning(rulesLayout.logTag, "data status map is null");
            rulesLayout.setItemExpanded(position, Boolean.FALSE);
        } else if (!rulesLayout.dataStatusMap.containsKey(String.valueOf(position))) {
            // 未记录展开状态的位置默认收起
            rulesLayout.setItemExpanded(position, Boolean.FALSE);
        }
        // The rules text width is the button-area width minus 20 dp. In the example above, with 20
        // dp as 60 px, that is 936 - 60 = 876.
        int textWidth = buttonWidth - PaymentUtils.dpToPx(context, 20);
        rulesLayout.setTextWidth(textWidth);
        ShareCloudTools.logInfo(logTagName, "textWidht is " + textWidth);
        String rules = coupon.getBatchDesc();
        // The rules layout shows only for a non-empty batch description, formatted into the
        // use-rule string. Its click listener gets this adapter, the layout, the position, the
        // title and the value 4.
        if (!TextUtils.isEmpty(rules)) {
            rulesLayout.setVisibility(View.VISIBLE);
            String expandTitle = context.getString(R.string.vip_coupon_use_rule, rules);
            rulesLayout.bindExpandableText(expandTitle, new TextClickListener(this, rulesLayout, position, expandTitle, 4));
        } else {
            rulesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isCardEffectEnable() {
        return false;
    }

    /**
     * Sets the enabled flag together with the matching text colour and background. Each bind calls
     * it with one value or the other, so a reused button never keeps the other state's look.
     */
    public final void setButtonStyle(TextView useBtn, boolean enable) {
        useBtn.setEnabled(enable);
        if (enable) {
            useBtn.setTextColor(context.getColor(R.color.hwbutton_selector_text_normal_magic));
            useBtn.setBackgroundResource(R.drawable.hwbutton_default_small_magic);
        } else {
            useBtn.setTextColor(context.getColor(R.color.hwbutton_functional_blue_disable));
            useBtn.setBackgroundResource(R.drawable.hwbutton_default_small_magic_disable_drawable);
        }
    }

    /**
     * Every holder gets the same dataStatusMap instance and the logTag current at creation time. A
     * logTag set after rows exist does not reach their layouts.
     */
    @Override
    public final BasicViewHolder createCommonViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.vip_coupon_list_item, viewGroup, false);
        BasicViewHolder viewHolder = new BasicViewHolder(view);
        ExpandLayout rulesLayout = (ExpandLayout) viewHolder.getView(R.id.layout_expand);
        rulesLayout.setLogTag(logTag);
        rulesLayout.setDataStatus(dataStatusMap);
        return viewHolder;
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.textClickListener = listener;
    }

}
