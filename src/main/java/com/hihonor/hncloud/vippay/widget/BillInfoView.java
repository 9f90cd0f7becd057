/*
 * A compound view that inflates a layout into itself and stacks a title and a content text
 * vertically. getTitleWidth measures the title text and caps it at two thirds of the suggested
 * width, or of the screen width when none is set, minus 24dp. It caches that result, which
 * getTitleTargetWidth then returns. setTitleWidth applies a chosen width to the title's layout
 * params, so callers can give several of these views one title width. setButtonClickListener
 * restyles the content text and makes it clickable.
 */
package com.hihonor.hncloud.vippay.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hihonor.hncloud.vippay.R;

import org.jetbrains.annotations.NotNull;

import unnamed.ShareCloudTools;
import unnamed.PaymentUtils;

public class BillInfoView extends LinearLayout {

    public final TextView titleView;

    public final TextView contentView;

    /**
     * Holds the last result of getTitleWidth; stays -1 until that method has run.
     */
    public int cachedTitleWidth = -1;

    /**
     * suggest width
     */
    public int suggestWith = 0;

    public BillInfoView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public BillInfoView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillInfoView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Inflating with this view as an attached root makes the inflated children part of this
        // view, so the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.vip_bill_info_layout,this, true);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public final float measureTextWidth(CharSequence chars) {
        if (chars != null && !TextUtils.isEmpty(chars) && null != titleView.getPaint()) {
            String str = chars.toString();
            return titleView.getPaint().measureText(str);
        }

        // For null or empty text, or a missing paint, falls back to the title view's current
        // width, which is 0 before it has been laid out.
        return titleView.getWidth();
    }

    /**
     * set title and content
     *
     * @param titleId integer
     * @param content string
     */
    public final void setTitleAndContent(int titleId, String content) {
        titleView.setText(titleId);
        contentView.setText(content);
    }

    /**
     * 限定标题的宽度
     *
     * @return int
     */
    public int getLimiteTitleWidth() {
        if (null != titleView) {
            ShareCloudTools.logDebug("BillInfoView", "suggestWith:" + suggestWith);
            // Integer math multiplies before dividing: with suggestWith 900 and 24dp equal to
            // 72px, 900 * 2 / 3 = 600 and 600 - 72 = 528. A suggestWith of 0 or less uses the
            // screen width instead.
            int maxWith = (suggestWith > 0 ? suggestWith : PaymentUtils.getScreenWidth(getContext())) * 2 / 3 - PaymentUtils.dpToPx(getContext(), 24f);
            return maxWith;
        }

        return 0;
    }

    public int getTitleTargetWidth() {
        return cachedTitleWidth;
    }

    /**
     * 当限定标题宽度时，返回限定后的宽度，否则返回测量标题的宽度
     *
     * @return int
     */
    public int getTitleWidth() {
        if (null == titleView) {
            return 0;
        }

        if (null != titleView) {
            // The cap here is the same formula as getLimiteTitleWidth, so a title wider than the
            // cap is stored as the cap, and a narrower one keeps its measured width truncated to
            // an int.
            if ((int) measureTextWidth(titleView.getText())
                    > (suggestWith > 0 ? suggestWith : PaymentUtils.getScreenWidth(getContext())) * 2 / 3
                    - PaymentUtils.dpToPx(getContext(), 24f)) {
                cachedTitleWidth = getLimiteTitleWidth();
            } else {
                cachedTitleWidth = (int) measureTextWidth(titleView.getText());
            }
        } else {
            cachedTitleWidth = (int) measureTextWidth(titleView.getText());
        }

        return cachedTitleWidth;
    }

    /**
     * button click listener
     *
     * @param onClickListener View.OnClickListener
     */
    public void setButtonClickListener(View.OnClickListener onClickListener) {
        int colorFunctionalBlue = getResources().getColor(R.color.magic_functional_blue);
        contentView.setTextColor(colorFunctionalBlue);
        contentView.setTextSize(14f);
        try {
            Typeface typeface = Typeface.create("HnChinese-medium", Typeface.NORMAL);
            contentView.setTypeface(typeface);
        } catch (Error e) {
            ShareCloudTools.logError("BillInfoView", e.getMessage());
        }

        if (null != contentView) {
            contentView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置建议宽度
     *
     * @param suggestWith  width
     */
    public void setSuggestWith(int suggestWith) {
        this.suggestWith = suggestWith;
    }


    /**
     * 设置标题宽度
     *
     * @param width int
     */
    public void setTitleWidth(int width) {
        if (null == titleView) {
            return;
        }

        // The cast requires the title's parent to supply LinearLayout.LayoutParams; any other type
        // throws ClassCastException.
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.width = width;
        titleView.setLayoutParams(titleParams);
    }

}
