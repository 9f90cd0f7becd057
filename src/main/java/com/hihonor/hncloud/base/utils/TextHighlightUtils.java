/*
 * Returns text with the first occurrence of part set in bold. If part does not occur, indexOf
 * gives -1 and the text comes back unstyled. Example: text "abcde" and part "cd" give start 2 and
 * bold over indices 2 to 4.
 */
package com.hihonor.hncloud.base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

/** Text with one part set in bold. */
public final class TextHighlightUtils {
    public static SpannableString highlight(Context context, String text, String part) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), 33);
        }
        return spannable;
    }
}
