/*
 * Replaces the measured width of a list item's left part with its text width plus 64dp of padding,
 * clamped to a limit. Each of the three constructors inflates the same layout into this view and
 * keeps its text view. onMeasure lets the parent class measure first, then computes the limit as
 * two thirds of the available width minus 32dp. It keeps the parent's measured height.
 */
package com.hihonor.hncloud.vippay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

import unnamed.ShareCloudTools;
import unnamed.PaymentUtils;
import unnamed.LogUtil2;
import unnamed.ScreenLayoutUtils;

/**
 * 限制标题字符串宽度的左侧视图
 */
public class BillListItemLeftView extends HwColumnLinearLayout {
    public final Context context;
    public final TextView textView;
    /**
     * Created per view and only consulted in onMeasure on wide column layouts.
     */
    public final HwColumnSystem columnSystem;
    public BillListItemLeftView(@NonNull Context context) {
        super(context);
        this.context = context;
        this.columnSystem = new HwColumnSystem(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout here, so the text view is looked up from
        // the returned root.
        View view = layoutInflater.inflate(R.layout.vip_hwlistpattern_two_line_left_img_72, this);
        textView = view.findViewById(R.id.hwlistpattern_text1);
    }

    public BillListItemLeftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.columnSystem = new HwColumnSystem(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.vip_hwlistpattern_two_line_left_img_72, this);
        textView = view.findViewById(R.id.hwlistpattern_text1);
    }

    public BillListItemLeftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.columnSystem = new HwColumnSystem(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.vip_hwlistpattern_two_line_left_img_72, this);
        textView = view.findViewById(R.id.hwlistpattern_text1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling the parent first supplies the measured height kept below and the fallback width
        // used when the text cannot be read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**
         * 获取最大宽度
         */
        int screenWidth = PaymentUtils.getScreenWidth(context);
        if (ScreenLayoutUtils.isWideScreen(context) && ScreenLayoutUtils.isColumnLayout()) {
            // On wide column layouts, the column system's suggested width for type 15, plus 24dp
            // on each side, replaces the screen width as the base.
            columnSystem.setColumnType(15);
            int suggestWidth = columnSystem.getSuggestWidth();
            ShareCloudTools.logInfo("BillListItemLeftView", "suggest:" + suggestWidth);
            suggestWidth = suggestWidth + (PaymentUtils.dpToPx(context, 24f)) * 2;
            screenWidth = suggestWidth;
        }

        // Example with a 1080px screen and 3px per dp: 1080 * 2 / 3 = 720, and subtracting 72 and
        // 24 gives a limit of 624.
        int maxWith = screenWidth * 2 / 3 - PaymentUtils.dpToPx(context, 24f) - PaymentUtils.dpToPx(context, 8f);
        LogUtil2.logValue(maxWith, "maxWith:", "BillListItemLeftView");
        /**
         * 获取自身宽度
         */
        float with = 0f;
        if (null != textView && null != textView.getPaint() && null != textView.getText()) {
            // Text measuring 300px, plus 144px and 48px, gives 492, which is under the 624 limit,
            // so 492 is used; a 600px text gives 792 and is cut to 624.
            with = textView.getPaint().measureText(textView.getText().toString()) + PaymentUtils.dpToPx(context, 48f) + PaymentUtils.dpToPx(context, 16f);
            ShareCloudTools.logInfo("BillListItemLeftView", "measureTextWidth:" + with);
        } else {
            with = this.getMeasuredWidth();
        }

        int measuredWith = (int) with <= maxWith ? (int) with : maxWith;
        ShareCloudTools.logInfo("BillListItemLeftView", "with:" + measuredWith);
        setMeasuredDimension(measuredWith, getMeasuredHeight());
    }
}
