/*
 * Binds a list of Plan objects into selectable purchase cards in a RecyclerView.
 * onCreateViewHolder inflates each card and remembers the parent. onBindViewHolder sets the
 * accessibility text, card width and click handler, then hands off to updateViewHolder, which
 * fills in prices, the promotion tag, the guide tag and the selected styling. A click stores the
 * tapped position in selectedPosition and rebinds every card, so at most one card is highlighted,
 * and only while selectionEnabled is true. Highlight colours come from PackageDetailsLevelConfig
 * looked up by memberLevel, and the owner must set context before any card is bound.
 */
package com.hihonor.hncloud.vippay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hihonor.hncloud.base.bean.CouponTag;
import com.hihonor.hncloud.base.bean.GuidePaidTag;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.constants.MembershipLevelConfig.PackageDetailsLevelConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.ApplicationDataHelper;
import unnamed.ScreenLayoutUtils;
import com.bumptech.glide.request.RequestOptions;
import unnamed.PositionedViewCallback;
import unnamed.ProductPackageViewHolder;
import unnamed.ProductPriceLayoutListener;
import unnamed.ShareCloudTools;

@NBSInstrumented
public class ProductPackagesAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ProductPackagesAdapter";

    /**
     * Called with the position and the clicked view after selectedPosition has been updated. It
     * may stay null, in which case only the redraw happens.
     */
    public PositionedViewCallback onItemClickListener;

    /**
     * Source of every card. A null list gives zero items. A null entry gets empty accessibility
     * text, and updateViewHolder returns early for it, so its other views keep what the recycled
     * holder last showed.
     */
    public List<Plan> plans;

    /**
     * Compared directly against each bound position, and only styles a card when selectionEnabled
     * is also true.
     */
    public int selectedPosition;

    /**
     * Key into PackageDetailsLevelConfig. A level without an entry makes the lookup return null,
     * so the guide-tag and highlight code need one of the mapped levels.
     */
    public int memberLevel;

    public boolean selectionEnabled;

    /**
     * Last parent handed to onCreateViewHolder. Its measured width sizes the cards when more than
     * three plans are shown on a phone.
     */
    public ViewGroup parentView;

    /**
     * Not assigned in this class but read by the tablet check, the Glide loads and every colour
     * lookup, so it must be set before binding.
     */
    public Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_item_membership_package, parent, false);
        ProductPackageViewHolder holder = new ProductPackageViewHolder(this, view);
        parentView = parent;
        return holder;
    }

    @Override
    public int getItemCount() {
        if (plans == null) {
            ShareCloudTools.logWarning(TAG, "commoditiesList is null");
            return 0;
        }
        return plans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ProductPackageViewHolder productPackageViewHolder = (ProductPackageViewHolder) holder;
        Plan plan = plans.get(position);
        View itemBackground = productPackageViewHolder.itemBg;
        View priceLayout = productPackageViewHolder.realPriceLayout;
        // Stays empty for a null plan, so that card has no spoken label.
        String contentDescription = "";
        if (plan == null) {
            ShareCloudTools.logWarning(TAG, "commodities is null");
        } else {
            // Level name, period, currency symbol and formatted price are joined with no
            // separators between them.
            contentDescription = plan.getLevelName() + plan.getPeriodType()
                + ApplicationDataHelper.getCurrencySymbol(plan.getCurrency()) + ApplicationDataHelper.formatPlanRealPrice(plan.getCurrency(), plan.getPrice());
        }
        itemBackground.setContentDescription(contentDescription);
        updateTabletParentView(parentView, productPackageViewHolder);
        // The lambda captures the position as it was at bind time. notifyDataSetChanged rebinds
        // every card, so the old highlight clears and the new one appears.
        productPackageViewHolder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            if (onItemClickListener != null) {
                onItemClickListener.onViewReady(position, v);
            }
            notifyDataSetChanged();
        });
        // A new listener is registered on the price layout on every bind; its behaviour lives in
        // ProductPriceLayoutListener.
        priceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProductPriceLayoutListener(this, productPackageViewHolder));
        updateViewHolder(productPackageViewHolder, position);
    }

    /**
     * With more than three plans on a non-tablet, the card width is the parent's measured width
     * divided by 3.57; otherwise the card fills the parent. For a 1000 px parent, 1000 / 3.57 =
     * 280.1, which is cast down to 280 px, so about three and a half cards fit across. A null
     * parent or item view leaves the layout params untouched.
     */
    private void updateTabletParentView(ViewGroup parentView, ProductPackageViewHolder holder) {
        View itemView = holder.itemView;
        if (parentView == null || itemView == null) {
            ShareCloudTools.logWarning(TAG, "parentView or itemView is null");
            return;
        }
        int count = plans.size();
        if (count > 3 && !ScreenLayoutUtils.isTablet(context)) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = (int) (parentView.getMeasuredWidth() / 3.57f);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fills one card from plans.get(position). Visibility and colour are set in both branches of
     * each choice, because holders are recycled and would otherwise keep a previous plan's state.
     */
    private void updateViewHolder(ProductPackageViewHolder holder, int position) {
        Plan plan = plans.get(position);
        if (plan == null) {
            ShareCloudTools.logWarning(TAG, "plan is null");
            return;
        }
        View itemBackground = holder.itemBg;
        View topView = holder.topView;
        TextView originPriceText = holder.originPriceText;
        TextView periodText = holder.periodText;
        TextView unitText = holder.unitText;
        TextView realPriceText = holder.realPriceText;
        TextView guideTipText = holder.guideTipText;
        View priceLayout = holder.realPriceLayout;
        int count = plans.size();
        setViewAlignment(this, periodText, count);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceLayout.getLayoutParams();
        // Several plans start-align the price block and a single plan centres it, matching the
        // count-of-one rule in setViewAlignment.
        if (count > 1) {
            layoutParams.gravity = Gravity.START;
        } else {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        priceLayout.setLayoutParams(layoutParams);
        setViewAlignment(this, holder.originPriceLayout, count);
        periodText.setText(plan.getPeriodType());
        realPriceText.setText(ApplicationDataHelper.formatPlanRealPrice(plan.getCurrency(), plan.getPrice()));
        unitText.setText(ApplicationDataHelper.getCurrencySymbol(plan.getCurrency()));
        // A list price of exactly 0 hides the struck-through original price further down.
        double faceValue = plan.getListPrice();
        // Reset to visible on every bind; only the image coupon tag hides it again.
        topView.setVisibility(View.VISIBLE);
        ImageView exclusiveCommonImage = holder.exclusiveCommonImage;
        ImageView exclusiveSpecialImage = holder.exclusiveSpecialImage;
        TextView exclusiveText = holder.exclusiveText;
        String promoTag = plan.getPromoTag();
        CouponTag couponTag = plan.getCouponTag();
        // A coupon tag takes precedence, and promoTag is shown only when there is no coupon tag.
        if (couponTag != null) {
            // Tag type 0 is text and 1 is an image. Any other type hides the three tag views.
            switch (couponTag.getTagType()) {
                case 0:
                    // 文字活动标签
                    exclusiveText.setVisibility(View.VISIBLE);
                    exclusiveText.setText(couponTag.getTagName());
                    exclusiveCommonImage.setVisibility(View.GONE);
                    exclusiveSpecialImage.setVisibility(View.GONE);
                    // Color.parseColor throws IllegalArgumentException for an unrecognised format.
                    // In that case the text keeps whatever background it already had, which may
                    // come from an earlier bind.
                    try {
                        Color.parseColor(couponTag.getTagBackgroundColor());
                        exclusiveText.setBackgroundColor(Color.parseColor(couponTag.getTagBackgroundColor()));
                        int color = Color.parseColor(couponTag.getTagBackgroundColor());
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(color);
                        // The 3 dp radius is converted to pixels with the screen density, for
                        // example 9 px at density 3.0.
                        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, context.getResources().getDisplayMetrics()));
                        exclusiveText.setBackground(gradientDrawable);
                    } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {
                        // 背景颜色无效时不设置
                    }
                    // Same rule for the font colour: an unparsable value leaves the previous text
                    // colour in place.
                    try {
                        Color.parseColor(couponTag.getTagFontColor());
                        exclusiveText.setTextColor(Color.parseColor(couponTag.getTagFontColor()));
                    } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {
                        // 字体颜色无效时不设置
                    }
                    break;
                // Image tags load the tag's URL with Glide at the image's original size
                // (SIZE_ORIGINAL) instead of the view's size, and they hide topView.
                case 1:
                    // 图片活动标签
                    RequestOptions requestOptions = new RequestOptions()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    exclusiveText.setVisibility(View.GONE);
                    // A height above 88 goes to the special image view; anything else, including
                    // null, goes to the common one. For example, 100 gives 12 > 0 and picks the
                    // special view, while 88 gives 0 and picks the common view.
                    if (couponTag.getHeight() != null && (couponTag.getHeight() - 88) > 0) {
                        exclusiveSpecialImage.setVisibility(View.VISIBLE);
                        exclusiveCommonImage.setVisibility(View.GONE);
                        Glide.with(context).load(couponTag.getUrl()).apply(requestOptions).into(exclusiveSpecialImage);
                    } else {
                        exclusiveCommonImage.setVisibility(View.VISIBLE);
                        exclusiveSpecialImage.setVisibility(View.GONE);
                        Glide.with(context).load(couponTag.getUrl()).apply(requestOptions).into(exclusiveCommonImage);
                    }
                    topView.setVisibility(View.GONE);
                    break;
                // topView stays visible here, unlike the image case.
                default:
                    exclusiveText.setVisibility(View.GONE);
                    exclusiveCommonImage.setVisibility(View.GONE);
                    exclusiveSpecialImage.setVisibility(View.GONE);
                    break;
            }
        } else if (!TextUtils.isEmpty(promoTag)) {
            // promoTag为文字活动标签
            exclusiveText.setVisibility(View.VISIBLE);
            exclusiveText.setText(promoTag);
            exclusiveCommonImage.setVisibility(View.GONE);
            exclusiveSpecialImage.setVisibility(View.GONE);
            // Uses fixed app resources rather than colours taken from the tag data.
            exclusiveText.setBackgroundResource(R.drawable.vip_shape_membership_item_discount_bg);
            exclusiveText.setTextColor(context.getColor(R.color.magic_text_primary_inverse));
        } else {
            exclusiveText.setVisibility(View.GONE);
            exclusiveCommonImage.setVisibility(View.GONE);
            exclusiveSpecialImage.setVisibility(View.GONE);
        }
        GuidePaidTag guidePaidTag = plan.getGuidePaidTag();

        // 设置 guideTipText 的可见性
        if (guidePaidTag != null) {
            guideTipText.setVisibility(View.VISIBLE);
            int tagType = guidePaidTag.getTagType();
            // config is null for a memberLevel with no entry, so the getters on the next lines
            // need a mapped level.
            PackageDetailsLevelConfig config = PackageDetailsLevelConfig.getConfigByLevel(memberLevel);
            int bgColorResId = config.getGuideTextBgColorResId();
            int textColorResId = config.getGuideTextColorResId();
            String tagName = guidePaidTag.getTagName();
            ShareCloudTools.logInfo(TAG, "tagType: " + tagType + " tagName: " + tagName);
            guideTipText.setText(tagName);
            // 设置 Drawable 样式
            GradientDrawable drawable = (GradientDrawable) guideTipText.getBackground().mutate();
            // Level colours apply only to the selected card while selection is enabled; every
            // other card gets the neutral colours.
            if (selectedPosition == position && selectionEnabled) {
                drawable.setColor(ContextCompat.getColor(context, bgColorResId));
                guideTipText.setTextColor(ContextCompat.getColor(context, textColorResId));
            } else {
                drawable.setColor(ContextCompat.getColor(context, R.color.hovered_color_emphasize));
                guideTipText.setTextColor(ContextCompat.getColor(context, R.color.magic_color_text_tertiary));
            }
        } else {
            // 如果 guidePaidTag 为 null，隐藏 guideTipText
            guideTipText.setVisibility(View.GONE);
        }

        // 价格为0时删除线不展示
        if (faceValue != 0) {
            originPriceText.setVisibility(View.VISIBLE);
            // faceValue is a double appended as is, so a list price of 30 shows the symbol, a
            // space and 30.0.
            String originPriceStr = ApplicationDataHelper.getCurrencySymbol(plan.getCurrency()) + " " + faceValue;
            SpannableString spannableString = new SpannableString(originPriceStr);
            // The strike covers the whole string, symbol included.
            spannableString.setSpan(new StrikethroughSpan(), 0, originPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            originPriceText.setText(spannableString);
            // Forced left-to-right so the symbol stays before the number in right-to-left locales.
            originPriceText.setTextDirection(View.TEXT_DIRECTION_LTR);
        } else {
            originPriceText.setVisibility(View.GONE);
        }

        // Same selection rule as the guide tag. The background comes from the level's
        // selected-card drawable resource.
        if (selectedPosition == position && selectionEnabled) {
            itemBackground.setBackgroundResource(PackageDetailsLevelConfig.getConfigByLevel(memberLevel).getMemberPackagesColorResId());
            unitText.setTextColor(ContextCompat.getColor(context, PackageDetailsLevelConfig.getConfigByLevel(memberLevel).getMemberPackagesTextColorResId()));
            realPriceText.setTextColor(ContextCompat.getColor(context, PackageDetailsLevelConfig.getConfigByLevel(memberLevel).getMemberPackagesTextColorResId()));
            // setSelected lets any state-list resources on these views switch to their selected
            // variant.
            periodText.setSelected(true);
            realPriceText.setSelected(true);
            unitText.setSelected(true);
        } else {
            itemBackground.setBackgroundResource(R.drawable.vip_shape_product_packages_default);
            unitText.setTextColor(context.getColor(R.color.magic_color_text_secondary));
            realPriceText.setTextColor(context.getColor(R.color.magic_color_text_secondary));
            periodText.setSelected(false);
            realPriceText.setSelected(false);
            unitText.setSelected(false);
        }
    }

    /**
     * Centres a view when there is exactly one plan and start-aligns it otherwise. It acts only
     * when the parent is a ConstraintLayout or LinearLayout; any other parent leaves the view
     * unchanged. In a ConstraintLayout, centring comes from binding both start and end to the
     * parent, and start alignment from clearing the end constraint with UNSET. A TextView also
     * gets matching text gravity.
     */
    public static void setViewAlignment(ProductPackagesAdapter adapter, View view, int productCount) {
        ViewParent parent = view.getParent();
        // 处理 ConstraintLayout 的逻辑
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (productCount == 1) {
                layoutParams.startToStart = R.id.parent;
                layoutParams.endToEnd = R.id.parent;
                view.setLayoutParams(layoutParams);
                if (view instanceof TextView) {
                    ((TextView) view).setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else {
                layoutParams.startToStart = R.id.parent;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                view.setLayoutParams(layoutParams);
                if (view instanceof TextView) {
                    ((TextView) view).setGravity(Gravity.START);
                }
            }
        }

        // 处理 LinearLayout 的逻辑
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (productCount == 1) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(layoutParams);
                if (view instanceof TextView) {
                    ((TextView) view).setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else {
                layoutParams.gravity = Gravity.START;
                view.setLayoutParams(layoutParams);
                if (view instanceof TextView) {
                    ((TextView) view).setGravity(Gravity.START);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null leaves clicks with only the redraw.
     */
    public void setOnItemClickListener(PositionedViewCallback onItemClick) {
        this.onItemClickListener = onItemClick;
    }
}
