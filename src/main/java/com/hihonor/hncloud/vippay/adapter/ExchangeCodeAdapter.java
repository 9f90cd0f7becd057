/*
 * Binds exchange-code rows. Each row shows the redeem code, the batch name, the validity dates, an
 * exchange button styled by redeem state, and collapsible usage rules. createCommonViewHolder
 * inflates the exchange-code item layout and hands each row's ExpandLayout the shared
 * dataStatusMap and logTag, so expanded state is kept per position across reused views.
 * bindCommonViewHolder fills the row, and positions with no recorded state start collapsed. It
 * tags its button and rules listeners with 2 and 7, where CouponCenterAdapter uses 1 and 4.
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
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

import unnamed.FrequencyClickListener;
import unnamed.OnExchangeTextClickListener;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.CodeUtils;
import unnamed.StringUtils2;
import unnamed.TextClickListener;
import unnamed.TimeUtil;

/**
 * 兑换码页面列表适配器
 *
 */
@NBSInstrumented
public class ExchangeCodeAdapter extends BaseListFooterAdapter<Coupon> {

    public String logTagName = "CouponFailureAdapter";

    public final Context context;

    /**
     * One map shared by the ExpandLayout of every row created here. It is keyed by position as a
     * string, as the containsKey check in binding uses.
     */
    public final HashMap dataStatusMap = new HashMap();

    public OnExchangeTextClickListener textClickListener;

    /**
     * List width in pixels, used to derive the button's max width and the rules text width. While
     * it is zero, no button cap is set and the text width passed on is negative.
     */
    public int listWidth;

    public String logTag;

    public ExchangeCodeAdapter(FragmentActivity activity) {
        context = activity;
    }

    @Override
    public final void bindCommonViewHolder(BasicViewHolder helper, int position, Object data) {
        if (data == null) {
            return;
        }
        Coupon coupon = (Coupon) data;
        TextView cardInfoTv = (TextView) helper.getView(R.id.tv_card_info);
        TextView cardMaTv = (TextView) helper.getView(R.id.credit_card_expire_time);
        HwButton useBtn = (HwButton) helper.getView(R.id.btn_use);
        TextView cardMaCodeTv = (TextView) helper.getView(R.id.tv_credit_card);
        ExpandLayout rulesLayout = (ExpandLayout) helper.getView(R.id.layout_expand);
        TextView cardType = (TextView) helper.getView(R.id.card_ma);
        // The card_ma view shows the redeem code itself, not a type.
        cardType.setText(coupon.getRedeemCode());
        cardInfoTv.setText(coupon.getBatchName());
        long startTime = coupon.getValidStartTime();
        long endTime = coupon.getValidEndTime();
        String minDate = TimeUtil.formatYMD(startTime);
        String maxDate = TimeUtil.formatYMD(endTime);
        cardMaTv.setVisibility(View.VISIBLE);
        cardMaTv.setTextColor(context.getColor(R.color.magic_color_text_secondary));
        // The dates are formatted by TimeUtil.formatYMD and joined with "-" into the expire-time
        // string. This text is also the base that the soon-expire label is prepended to below.
        cardMaTv.setText(context.getString(R.string.vip_coupon_expire_time, StringUtils2.join(minDate, "-", maxDate)));
        int redeemState = coupon.getRedeemState();
        // The unused state restores alpha and the enabled button style, since a recycled row may
        // still carry the disabled colour and background of the used and expired branches.
        if (redeemState == CouponStatus.NOT_CREDIT_USED.getValue()) {
            cardInfoTv.setAlpha(1.0f);
            cardMaTv.setAlpha(1.0f);
            cardMaCodeTv.setAlpha(1.0f);
            rulesLayout.setAlpha(1.0f);
            cardType.setAlpha(1.0f);
            useBtn.setText(context.getString(R.string.vip_copoun_exchange));
            useBtn.setTextColor(context.getColor(R.color.hwbutton_selector_text_normal_magic));
            useBtn.setBackgroundResource(R.drawable.hwbutton_default_small_magic);
            useBtn.setEnabled(true);
            // Whole days left, truncated by long division by 86,400,000 ms. For example, 3.5 days
            // left gives 3, which takes the red plural days-left branch.
            long days = (endTime - System.currentTimeMillis()) / (24 * 3600 * 1000);
            // Days 1 to 3 replace the dates with a red plural string. Days 4 to 7 keep the dates
            // after a red soon-expire label and two spaces.
            if (days == 7 || (days > 0 && days < 7)) {
                if (days == 3 || days == 2 || days == 1) {
                    cardMaTv.setTextColor(context.getColor(R.color.magic_functional_red));
                    cardMaTv.setText(context.getResources()
                        .getQuantityString(R.plurals.vip_coupon_days_expired, (int) days, (int) days));
                } else {
                    String expireDate = context.getString(R.string.vip_soon_expire);
                    SpannableString spannableString = new SpannableString(CodeUtils.newBuilderPair(expireDate,
                        "  ").append(cardMaTv.getText()).toString());
                    // Red covers only the label. Secondary colour covers everything from the
                    // label's end to the end of the text, including the two spaces.
                    spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.magic_functional_red)), 0,
                        expireDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(
                        new ForegroundColorSpan(context.getColor(R.color.magic_color_text_secondary)),
                        expireDate.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cardMaTv.setText(spannableString);
                }
            }
        } else if (redeemState == CouponStatus.CREDIT_USED.getValue()) {
            // Used codes dim the same five views the unused branch restores, including the code
            // text, and disable the button with the used text.
            cardInfoTv.setAlpha(0.3f);
            cardMaTv.setAlpha(0.3f);
            cardMaCodeTv.setAlpha(0.3f);
            rulesLayout.setAlpha(0.3f);
            cardType.setAlpha(0.3f);
            useBtn.setText(context.getString(R.string.vip_coupon_used));
            useBtn.setTextColor(context.getColor(R.color.hwbutton_functional_blue_disable));
            useBtn.setBackgroundResource(R.drawable.hwbutton_default_small_magic_disable_drawable);
            useBtn.setEnabled(false);
        } else if (redeemState == CouponStatus.CREDIT_EXPIRED.getValue()) {
            // Expired codes get the same dimming and disabled style as used ones. Only the button
            // text differs.
            cardInfoTv.setAlpha(0.3f);
            cardMaTv.setAlpha(0.3f);
            cardMaCodeTv.setAlpha(0.3f);
            rulesLayout.setAlpha(0.3f);
            cardType.setAlpha(0.3f);
            useBtn.setTextColor(context.getColor(R.color.hwbutton_functional_blue_disable));
            useBtn.setBackgroundResource(R.drawable.hwbutton_default_small_magic_disable_drawable);
            useBtn.setText(context.getString(R.string.expired_text));
            useBtn.setEnabled(false);
        }
        // A new listener is built on each bind, so it holds this row's position, this adapter and
        // the value 2.
        useBtn.setOnClickListener(new FrequencyClickListener(this, position, 2));
        // If each 24 dp converts to 72 px, a 1080 px list gives 936, which caps the button at 468
        // and gives a rules text width of 936 minus 20 dp.
        int buttonWidth = listWidth - PaymentUtils.dpToPx(context, 24) - PaymentUtils.dpToPx(context, 24);

        if (buttonWidth > 0) {
            // 按钮最多占可用宽度的一半
            useBtn.setMaxWidth(buttonWidth / 2);
        }
        // The layout gets its position first. Then a null map, or a position with no recorded
        // state, is set collapsed, while a recorded state is kept.
        rulesLayout.setCurrentPosition(position);
        if (rulesLayout.dataStatusMap == null) {
            ShareCloudTools.logWarning(rulesLayout.logTag, "data status map is null");
            rulesLayout.setItemExpanded(position, Boolean.FALSE);
        } else if (!rulesLayout.dataStatusMap.containsKey(String.valueOf(position))) {
            // 未记录展开状态的位置默认收起
            rulesLayout.setItemExpanded(position, Boolean.FALSE);
        }
        int textWidth = buttonWidth - PaymentUtils.dpToPx(context, 20);
        rulesLayout.setTextWidth(textWidth);
        ShareCloudTools.logInfo(logTagName, "textWidht is " + textWidth);
        String rules = coupon.getBatchDesc();
        // The visibility toggled here belongs to the rules layout. An empty description hides
        // it and binds no expandable text.
        if (!TextUtils.isEmpty(rules)) {
            rulesLayout.setVisibility(View.VISIBLE);
            String expandTitle = context.getString(R.string.vip_coupon_use_rule, rules);

            // The listener gets this adapter, the layout, the position, the formatted title and
            // the value 7.
            rulesLayout.bindExpandableText(expandTitle,
                new TextClickListener(this, rulesLayout, position, expandTitle, 7));
        } else {
            rulesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final BasicViewHolder createCommonViewHolder(ViewGroup viewGroup) {
        // The view is inflated with attachToRoot false, since the list attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vip_exchange_code_item, viewGroup,
            false);
        BasicViewHolder viewHolder = new BasicViewHolder(view);
        ExpandLayout layout = (ExpandLayout) viewHolder.getView(R.id.layout_expand);
        // Sets the logTag as it is now, so it must be assigned before rows are created to reach
        // their layouts.
        layout.setLogTag(logTag);
        layout.setDataStatus(dataStatusMap);
        return viewHolder;
    }

    public void setOnTextClickListener(OnExchangeTextClickListener listener) {
        this.textClickListener = listener;
    }

    @Override
    public final boolean isCardEffectEnable() {
        return false;
    }
}
