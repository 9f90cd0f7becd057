/*
 * Text view for OOBE navigation that turns off all-caps right after construction, so labels show
 * in the case they are given.
 */
package com.hihonor.hncloud.oobe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * OOBE导航按钮，禁用文字大写
 *
 */
public class OOBENavButton extends HwTextView {
    public OOBENavButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 设置textView文字不存在大写
        setAllCaps(false);
    }
}
