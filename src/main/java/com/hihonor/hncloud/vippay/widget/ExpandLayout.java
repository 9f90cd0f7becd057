/*
 * Shows an introduction text that switches between one ellipsized line and its full height, with
 * the height change animated. bindExpandableText measures both heights with StaticLayout using the
 * TextView's own settings and decides whether a toggle is needed. It then restores the item's
 * state from a position-keyed map shared with the caller, so textWidth and the map must be set
 * before it runs. onClick flips that state in the map, swaps the text and icon, and starts the
 * open or collapse animation, which is built from the measured heights. The animating flag stops a
 * second animation from starting while it is set.
 */
package com.hihonor.hncloud.vippay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.text.LineBreakConfig;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.adapter.CouponCenterAdapter;
import com.hihonor.hncloud.vippay.adapter.ExchangeCodeAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import unnamed.ExpandAnimation;
import unnamed.ExpandAnimationListener;
import unnamed.TextClickListener;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;

@NBSInstrumented
public class ExpandLayout extends RelativeLayout implements View.OnClickListener {
    public final Context context;

    public final View rootView;

    public final TextView introduceText;

    public final ImageView expandIcon;

    public final LinearLayout expandLayout;

    /**
     * Line count above which the toggle is shown; read from the maxLine attribute, default 1. The
     * collapsed form itself always shows one line.
     */
    public int maxLine = 1;

    /**
     * Heights in pixels including vertical padding, computed by bindExpandableText and used both
     * as layout heights and as the animations' start and end values.
     */
    public int collapsedHeight;

    public int openHeight;

    /**
     * Set when an animation is started; while it is true, further open or collapse requests return
     * without starting anything.
     */
    public boolean animating;

    public ExpandAnimation openAnim;

    public ExpandAnimation collapseAnim;

    public String logTag = "ExpandLayout";

    /**
     * Key into dataStatusMap, stored there as String.valueOf(position).
     */
    public int currentPosition;

    /**
     * Position-keyed expansion state from setDataStatus; the stored reference is written to, so
     * the caller's map sees each change.
     */
    public Map dataStatusMap;

    /**
     * Set by bindExpandableText and read by onClick, which takes the target layout, position, text
     * and log source from it.
     */
    public TextClickListener expandInfo;

    /**
     * Available width in pixels including this view's horizontal padding; buildLayout subtracts
     * that padding.
     */
    public int textWidth;

    /**
     * Drawable resource ids; 0 means the attribute was not given, and the icon is then left
     * unchanged.
     */
    public int collapseIconRes;

    public int expandIconRes;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A null context skips attribute reading, leaving maxLine at 1 and both icon ids at 0.
        if (context != null) {
            //获取自定义属性集
            try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout)) {
                maxLine = typedArray.getInt(R.styleable.ExpandLayout_maxLine, 1);
                expandIconRes = typedArray.getResourceId(R.styleable.ExpandLayout_expandIconResourceId, 0);
                collapseIconRes = typedArray.getResourceId(R.styleable.ExpandLayout_collapseIconResourceId, 0);
                // the text attributes below are read but not applied
                typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_textSize, PaymentUtils.spToPx(context, 14f));
                typedArray.getColor(R.styleable.ExpandLayout_textColor, getResources().getColor(R.color.magic_black, null));
                typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_lineSpaceExtra, 0);
                typedArray.getFloat(R.styleable.ExpandLayout_lineSpaceMultiplier, 1.0f);
            }
        }

        // Inflating with this as root attaches the layout's children under this RelativeLayout, so
        // lookups on rootView find them.
        rootView = View.inflate(getContext(), R.layout.vip_coupon_expand_layout, this);
        introduceText = rootView.findViewById(R.id.tv_instroduce);
        expandIcon = rootView.findViewById(R.id.img_expand);
        expandLayout = rootView.findViewById(R.id.llExpand);
    }

    /**
     * Applies the alpha value to the introduction text.
     * @param alpha The alpha value to set (0.0 to 1.0).
     */
    @Override
    public void setAlpha(float alpha) {
        // Only the text fades; super.setAlpha is not called, so the icon and background keep their
        // alpha.
        if (introduceText != null) {
            introduceText.setAlpha(alpha);
        }
    }

    /**
     * Collapsed form is exactly one line with an end ellipsis, whatever maxLine is, and shows the
     * expand icon.
     */
    public final void setCollapsedText(String text) {
        introduceText.setMaxLines(1);
        introduceText.setText(text);
        introduceText.setEllipsize(TextUtils.TruncateAt.END);
        if (this.expandIconRes != 0) {
            expandIcon.setImageResource(this.expandIconRes);
        }
    }

    /**
     * Builds a layout that copies the TextView's paint, spacing, break and justification settings,
     * so the measured height matches what the TextView draws. limitLines true gives one ellipsized
     * line and false gives all lines. Example: textWidth 300 with 16 px start and end padding
     * gives a wrap width of 268.
     */
    public final StaticLayout buildLayout(String text, boolean limitLines) {
        TextPaint textPaint = introduceText.getPaint();
        int padding = this.getPaddingStart() + this.getPaddingEnd();
        int actualWidth = textWidth - padding;

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, actualWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(introduceText.getTextDirectionHeuristic())
                .setLineSpacing(introduceText.getLineSpacingExtra(), introduceText.getLineSpacingMultiplier())
                .setIncludePad(introduceText.getIncludeFontPadding())
                .setUseLineSpacingFromFallbacks(true)
                .setBreakStrategy(introduceText.getBreakStrategy())
                .setHyphenationFrequency(introduceText.getHyphenationFrequency())
                .setJustificationMode(introduceText.getJustificationMode())
                .setMaxLines(limitLines ? 1 : Integer.MAX_VALUE);

        // Line-break style, bounds-based width and font metrics are copied only on API 35 and
        // later, where the builder offers them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            LineBreakConfig.Builder lbcb = new LineBreakConfig.Builder();
            lbcb.setLineBreakStyle(introduceText.getLineBreakStyle())
                    .setLineBreakWordStyle(introduceText.getLineBreakWordStyle());
            builder.setLineBreakConfig(lbcb.build())
                    .setUseBoundsForWidth(introduceText.getUseBoundsForWidth())
                    .setMinimumFontMetrics(null);
        }

        if (limitLines) {
            builder.setEllipsize(TextUtils.TruncateAt.END).setEllipsizedWidth(actualWidth);
        }

        return builder.build();
    }

    /**
     * The animation is created on the first call from the heights and text at that time and reused
     * afterwards; it runs from openHeight down to collapsedHeight, the reverse of executeOpenAnim.
     */
    public final void executeCollapseAnim(int position, String text) {
        if (null == collapseAnim) {
            collapseAnim = new ExpandAnimation(this, openHeight, collapsedHeight);
            ShareCloudTools.logInfo(logTag, "Animation [executeCollapseAnim ] mCollaspeHeght is "
                    + collapsedHeight + " mOpenHeight is " + openHeight + "position  is " + position);
            // setFillAfter keeps the animation's end state applied after it finishes.
            collapseAnim.setFillAfter(true);
            collapseAnim.setAnimationListener(new ExpandAnimationListener(this, text, 1));
        }
        // The animation object is still created during a running animation, but nothing new
        // starts.
        if (animating) {
            return;
        }
        animating = true;
        // Clearing first detaches any animation still attached to this view before the new one
        // starts.
        this.clearAnimation();
        this.startAnimation(collapseAnim);
    }

    /**
     * Mirror of executeCollapseAnim, growing from collapsedHeight to openHeight.
     */
    public final void executeOpenAnim(int position, String text) {
        if (null == openAnim) {
            openAnim = new ExpandAnimation(this, collapsedHeight, openHeight);
            ShareCloudTools.logInfo(logTag, "Animation [executeOpenAnim ] mCollaspeHeght is "
                    + collapsedHeight + " mOpenHeight is " + openHeight
                    + " position is " + position);
            openAnim.setFillAfter(true);
            openAnim.setAnimationListener(new ExpandAnimationListener(this, text, 0));
        }
        if (animating) {
            return;
        }
        animating = true;
        this.clearAnimation();
        this.startAnimation(openAnim);
    }

    /**
     * Expanded form has no line limit and shows the collapse icon; the ellipsize setting is not
     * changed here.
     */
    public final void setExpandedText(String text) {
        introduceText.setMaxLines(Integer.MAX_VALUE);
        introduceText.setText(text);
        if (this.collapseIconRes != 0) {
            expandIcon.setImageResource(this.collapseIconRes);
        }
    }

    //判断当前View是否是展开状态
    public final boolean isExpanded(int position) {
        // Without a map every position reads as collapsed, and a missing key also means collapsed.
        if (dataStatusMap == null) {
            ShareCloudTools.logWarning(logTag, "data status map is null");
            return false;
        }
        String tempKey = String.valueOf(position);
        if (dataStatusMap.containsKey(tempKey)) {
            return (boolean) dataStatusMap.get(tempKey);
        }
        return false;
    }

    //设置当前View的展开状态
    public final void setItemExpanded(int position, Boolean isExpanded) {
        // With no map the new state is dropped. The key is the position as a string, matching
        // isExpanded.
        if (dataStatusMap == null) {
            ShareCloudTools.logWarning(logTag, "data status map is null");
            return;
        }
        String tempKey = String.valueOf(position);
        Boolean value = (Boolean) dataStatusMap.get(tempKey);
        dataStatusMap.keySet();
        if (value == null) {
            ShareCloudTools.logInfo(logTag, "add key:" + position + "||" + isExpanded);
            dataStatusMap.put(tempKey, isExpanded);
        } else {
            ShareCloudTools.logInfo(logTag, "update key:" + position + "||" + isExpanded);
            dataStatusMap.put(tempKey, isExpanded);
        }
    }

    /**
     * get CurrentPosition
     * @return return position
     **/
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * set CurrentPosition
     * @param position pos
     **/
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * set DataStatus
     * @param map map
     **/
    public void setDataStatus(Map<String, Boolean> map) {
        this.dataStatusMap = map;
    }

    /**
     * set LogTag
     * @param string suffix appended to the log tag
     */
    public void setLogTag(String string) {
        // Appends to the current tag, so repeated calls accumulate: "ExpandLayout" plus "_3" gives
        // "ExpandLayout_3".
        this.logTag = logTag + string;
    }

    /**
     * get TextWidth
     * @return textwidth
     **/
    public int getTextWidth() {
        return textWidth;
    }

    /**
     * setTextwidth
     * @param textWidth width
     **/
    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    /**
     *  处理可展开的TextView的点击事件和动画效果
     * @param text text
     * @param state state
     */
    public final void bindExpandableText(String text, TextClickListener state) {
        // Empty or null text leaves the views and both measured heights as they were.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        //计算折叠准备
        StaticLayout layout = buildLayout(text, true);
        // Collapsed height is the one-line ellipsized layout plus vertical padding; for example,
        // an 18 px line with 8 px top and bottom padding gives 34.
        collapsedHeight = layout.getHeight() + getPaddingTop() + getPaddingBottom();
        ShareCloudTools.logInfo(logTag, "Animation [animationTop] mCollapseHeight is " + collapsedHeight);

        //计算展开准备
        introduceText.setText(text);
        layout = buildLayout(text, false);
        // Open height uses the unlimited layout; for example, a 54 px three-line layout with 8 px
        // padding on each side gives 70.
        openHeight = layout.getHeight() + getPaddingTop() + getPaddingBottom();
        ShareCloudTools.logInfo(logTag, "height is " + layout.getHeight()
                +  " paddingTop is " + getPaddingTop()
                + " bottomPadding is " + getPaddingBottom() + "bottomMargin is"
                + PaymentUtils.dpToPx(this.context, 6f));

        expandInfo = state;
        introduceText.setText(text);
        introduceText.setMaxLines(maxLine);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        //判断展开收起的图标逻辑
        if (buildLayout(text, false).getLineCount() <= maxLine) {
            this.expandIcon.setVisibility(View.GONE);
            this.expandLayout.setVisibility(View.GONE);
            this.introduceText.setMaxLines(Integer.MAX_VALUE);
            this.introduceText.setText(text);

            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = openHeight;
            return;
        }

        //使用adapter设置的position值移动动画
        int currentPosition = getCurrentPosition();
        // From here the text overflows maxLine, so the icon row is made visible and clickable.
        this.expandLayout.setOnClickListener(this);
        this.expandIcon.setVisibility(View.VISIBLE);
        this.expandLayout.setVisibility(View.VISIBLE);

        // A recycled view restores the state saved for its current position instead of keeping the
        // previous item's state.
        boolean getItemState = isExpanded(currentPosition);
        ShareCloudTools.logInfo(logTag, "couponItemStatusList is " + getItemState);
        if (getItemState) {
            this.setExpandedText(text);
            ViewGroup.LayoutParams params = this.getLayoutParams();
            // Missing layout params or a height of 0 leave the current height in place.
            if (params != null && openHeight > 0) {
                params.height = openHeight;
            }
            return;
        }
        this.setCollapsedText(text);
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params != null && collapsedHeight > 0) {
            params.height = collapsedHeight;
        }
    }

    /**
     * 处理展开和折叠的点击事件也就是手动触发展开和折叠动画
     * @param view the clicked view
     */
    @Override
    public final void onClick(View view) {
        // The instrumentation enter and exit calls bracket the whole handler.
        NBSActionInstrumentation.onClickEventEnter(view);
        // The state comes from the map entry for this view's position, not from what is currently
        // drawn.
        if (!isExpanded(getCurrentPosition())) { // 检查当前View是否展开
            // The work goes to the ExpandLayout in expandInfo.extra, with expandInfo.count as the
            // position and expandInfo.target as the text. The new state is stored before the
            // animation starts, and this open branch swaps in the full text first.
            if (this.expandInfo != null) {
                // Type 4 marks a CouponCenterAdapter payload and any other type is cast to
                // ExchangeCodeAdapter; either one supplies only the log tag.
                if (this.expandInfo.type == 4) {
                    ShareCloudTools.logInfo(((CouponCenterAdapter)(this.expandInfo.payload)).logTagName, "onExpand");
                } else {
                    ShareCloudTools.logInfo(((ExchangeCodeAdapter)(this.expandInfo.payload)).logTagName, "onExpand");
                }
                ((ExpandLayout) (this.expandInfo.extra)).setItemExpanded(this.expandInfo.count, true);
                ((ExpandLayout) (this.expandInfo.extra)).setExpandedText((String) this.expandInfo.target);
                ((ExpandLayout) (this.expandInfo.extra)).executeOpenAnim(this.expandInfo.count, (String) this.expandInfo.target);
            }
        } else {
            // The collapse branch stores false and starts the animation without changing the text
            // itself.
            if (this.expandInfo != null) {
                if (this.expandInfo.type == 4) {
                    ShareCloudTools.logInfo(((CouponCenterAdapter)(this.expandInfo.payload)).logTagName, "onCollapse");
                } else {
                    ShareCloudTools.logInfo(((ExchangeCodeAdapter)(this.expandInfo.payload)).logTagName, "onCollapse");
                }
                ((ExpandLayout) (this.expandInfo.extra)).setItemExpanded(this.expandInfo.count, false);
                ((ExpandLayout) (this.expandInfo.extra)).
                        executeCollapseAnim(this.expandInfo.count, (String) this.expandInfo.target);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
