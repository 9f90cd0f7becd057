/*
 * Shows a space-related exception tip next to a clickable control and keeps an integer status type
 * that callers set and read back. The two-argument constructor inflates the layout and hands
 * control clicks to a ClickDispatcher built with this view, and a listener set through
 * setClickIntentListener is kept in a public field. Setting the tip also posts a check that may
 * narrow the control.
 */
package com.hihonor.hncloud.backup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hihonor.hncloud.backup.R;

import unnamed.ClickDispatcher;
import unnamed.IntResultListener;
import unnamed.PaymentUtils;

public class SpaceExceptionView extends LinearLayout {
    /**
     * It equals the int default, so statusType reads as this value until a setter runs.
     */
    public static final int DEFAULT_STATUS_TYPE = 0;
    public IntResultListener clickIntentListener;

    public int statusType;
    public TextView exceptionTipView;
    public TextView controlView;

    public SpaceExceptionView(@NonNull Context context) {
        super(context);
    }

    public SpaceExceptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_exception_tip_view, this, true);
        exceptionTipView = findViewById(R.id.tv_exception_tip);
        controlView = findViewById(R.id.tv_control);
        // Only this constructor inflates the layout and finds the views, so the setters need an
        // instance built this way; the other constructors leave both text views null.
        controlView.setOnClickListener(new ClickDispatcher(this, 9));
    }

    public SpaceExceptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStatusType() {
        return statusType;
    }

    public void setClickIntentListener(IntResultListener intentListener) {
        this.clickIntentListener = intentListener;
    }

    public void setExceptionTipName(String exceptionTip) {
        if (!TextUtils.isEmpty(exceptionTip)) {
            exceptionTipView.setText(exceptionTip);
            // Once laid out, a wrapped tip narrows the control to a third of the screen width.
            Runnable tipViewRunnable = new Runnable() {
                @Override
                public void run() {
                    LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) controlView.getLayoutParams();
                    // Line counts exist only after layout, hence the posted runnable. On a
                    // 1080-pixel screen the control becomes 360 wide, and single-line tips leave
                    // it unchanged.
                    int third = PaymentUtils.getScreenWidth(getContext()) / 3;
                    if (exceptionTipView.getLineCount() > 1) {
                        layoutParams.width = third;
                        controlView.setLayoutParams(layoutParams);
                        controlView.setGravity(Gravity.START);
                    }
                }
            };
            exceptionTipView.post(tipViewRunnable);
        }
    }

    /**
     * This int overload stores the status type exactly as setStatusType does.
     */
    public void setStatusName(int statusType) {
        this.statusType = statusType;
    }

    public void setStatusName(String statusText) {
        if (!TextUtils.isEmpty(statusText)) {
            controlView.setText(statusText);
        }
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }
}
