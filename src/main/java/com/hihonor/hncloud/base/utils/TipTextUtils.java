/*
 * Builds the text "  " followed by the message and covers the first space with the drawable as an
 * ImageSpan. The second space keeps a gap between the icon and the message.
 */
package com.hihonor.hncloud.base.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import unnamed.CommonUtils4;

/** Tip texts: an icon, a space, then the message. */
public final class TipTextUtils {
    public static SpannableStringBuilder buildTipText(int iconRes, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder("  ").append(text);
        Drawable icon = CommonUtils4.context.getDrawable(iconRes);
        // ImageSpan draws the drawable at its bounds, so they are set to the intrinsic size to
        // keep the icon from drawing with empty bounds.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        builder.setSpan(new ImageSpan(icon), 0, 1, 33);
        return builder;
    }
}
