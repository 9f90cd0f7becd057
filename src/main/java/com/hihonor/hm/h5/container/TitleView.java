/*
 * Title bar with a back icon, title text and close icon, inflated from a layout into itself by
 * every constructor. The close icon gets its click handler here, while the caller must supply the
 * back icon's listener through setBackClickListener.
 */
package com.hihonor.hm.h5.container;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ClickDispatcher;

@NBSInstrumented
public class TitleView extends LinearLayout {
    public static final int DEFAULT_STYLE = 0;
    public ImageView backButton;
    public TextView titleView;
    public ImageView closeButton;

    public TitleView(Context context) {
        super(context);
        initViews();
    }

    public TitleView(Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public TitleView(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Passing this as the parent makes the layout's views children of this LinearLayout, so
        // findViewById finds them right after.
        inflate(getContext(), R.layout.container_title_view_layout, this);
        this.backButton = findViewById(R.id.iv_back);
        this.titleView = findViewById(R.id.tv_title);
        this.closeButton = findViewById(R.id.iv_close);
        this.closeButton.setOnClickListener(new ClickDispatcher(this, 13));
    }

    public void setBackClickListener(OnClickListener listener) {
        this.backButton.setOnClickListener(listener);
    }

    public void setBackImg(@DrawableRes int resId) {
        // A resource id of 0 means none and keeps the current image.
        if (resId != 0) {
            this.backButton.setImageResource(resId);
        }
    }

    public void setCloseImg(@DrawableRes int resId) {
        if (resId != 0) {
            this.closeButton.setImageResource(resId);
        }
    }

    public void setBackImageColor(ColorStateList colorStateList) {
        // Takes a state list, so pressed or disabled states can tint differently.
        this.backButton.setImageTintList(colorStateList);
    }

    public void setCloseImageColor(ColorStateList colorStateList) {
        this.closeButton.setImageTintList(colorStateList);
    }

    public void setTitleColor(@ColorInt int color) {
        this.titleView.setTextColor(color);
    }

    public final void setTitleAndCloseVisible(CharSequence title, boolean visible) {
        titleView.setText(title);
        // GONE rather than INVISIBLE, so the hidden icon takes no space.
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
