/*
 * A text view that marks chosen substrings of a string as clickable spans in a medium font.
 * Optionally, it also marks other substrings with LinkSpan and the primary text colour. The
 * constructor reads a span font family and two colours from XML. spanColor falls back to the
 * text's default colour, and spanClickColor falls back to spanColor. Each setter stores the
 * listener in spanClickListener and passes this view to every span. If any substring can't be
 * placed, the setter shows the plain string with no spans and leaves the movement method
 * unchanged.
 */
package com.hihonor.hncloud.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import com.hihonor.hncloud.home.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.LinkSpan;
import unnamed.NoRepeatClickSpan;
import unnamed.SpanMovementMethod;
import unnamed.ThumbnailDownBatchMonitor;

/**
 * 带有点击事件的Text
 */
public class SpanClickText extends HwTextView {
    public int spanClickColor;

    public int spanColor;

    public String spanFamily;

    /**
     * Replaced on each setter call; the spans get this view, not the listener itself.
     */
    public ThumbnailDownBatchMonitor spanClickListener;

    public SpanClickText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorStateList textColor = getTextColors();
        // Returning here skips the styled attributes, so the span fields keep 0 or null and the
        // highlight colour stays unchanged.
        if (textColor == null) {
            return;
        }
        int defaultColor = textColor.getDefaultColor();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpanClickText);
        spanFamily = typedArray.getString(R.styleable.SpanClickText_spanFamily);
        spanColor = typedArray.getColor(R.styleable.SpanClickText_spanColor, defaultColor);
        spanClickColor = typedArray.getColor(R.styleable.SpanClickText_spanClickColor, spanColor);
        typedArray.recycle();
        // Makes the highlight TextView paints behind a selected or pressed span invisible.
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * <li> 展示点击事件的文字
     */
    public final void setClickSpanText(String textContent,
        ThumbnailDownBatchMonitor spanClickListener,
        HashMap<Integer, String> clickSpanContents) {
        SpannableString spannableString = new SpannableString(textContent);
        int contentLength = textContent.length();
        this.spanClickListener = spanClickListener;
        // Each key is the int handed to that substring's click span, and each value is the
        // substring to mark.
        for (Map.Entry<Integer, String> entry : clickSpanContents.entrySet()) {
            int clickSpan = entry.getKey();
            String subStr = entry.getValue();
            // Uses the last occurrence; in "Terms and more Terms" the second "Terms" becomes
            // clickable.
            int start = textContent.lastIndexOf(subStr);
            int end = start + subStr.length();
            // An empty substring gives start equal to the text length and end equal to start, so
            // it falls back here. Spans already set in earlier iterations are dropped with the
            // rest.
            if (start < 0 || start >= end || end > contentLength) {
                setText(textContent);
                return;
            }
            spannableString.setSpan(new NoRepeatClickSpan(clickSpan, this), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                new TypefaceSpan(getContext()
                    .getString(R.string.magic_text_font_family_medium)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
        // setMovementMethod turns focusable, clickable and long-clickable back on, so the next
        // three calls switch them off again. Span taps still go through the movement method.
        setMovementMethod(new SpanMovementMethod());
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

    /**
     * <li> 展示点击事件文字和变色的文字
     */
    public final void setColoredSpanText(String textContent,
        ThumbnailDownBatchMonitor spanClickListener,
        HashMap<Integer, String> clickSpanContents, HashMap<Integer, String> colorSpanContents) {
        SpannableString spannableString = new SpannableString(textContent);
        int contentLength = textContent.length();
        this.spanClickListener = spanClickListener;
        for (Map.Entry<Integer, String> entry : clickSpanContents.entrySet()) {
            int clickSpan = entry.getKey();
            String subStr = entry.getValue();
            int start = textContent.lastIndexOf(subStr);
            int end = start + subStr.length();
            if (start < 0 || start >= end || end > contentLength) {
                setText(textContent);
                return;
            }
            spannableString.setSpan(new NoRepeatClickSpan(clickSpan, this), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                new TypefaceSpan(getContext()
                    .getString(R.string.magic_text_font_family_medium)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 变色的文字
        for (Map.Entry<Integer, String> entry : colorSpanContents.entrySet()) {
            int clickSpan = entry.getKey();
            String subStr = entry.getValue();
            // Unlike the click loop, this takes the first occurrence, so a repeated phrase is
            // coloured at its start.
            int start = textContent.indexOf(subStr);
            int end = start + subStr.length();
            if (start < 0 || start >= end || end > contentLength) {
                // A failure here also throws away every click span set by the first loop, leaving
                // plain text.
                setText(textContent);
                return;
            }
            // The LinkSpan, medium typeface and primary-colour span all cover the same range.
            spannableString.setSpan(new LinkSpan(clickSpan, this), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                new TypefaceSpan(getContext()
                    .getString(R.string.magic_text_font_family_medium)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                new ForegroundColorSpan(getContext().getColor(R.color.magic_color_text_primary)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
        setMovementMethod(new SpanMovementMethod());
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }
}
