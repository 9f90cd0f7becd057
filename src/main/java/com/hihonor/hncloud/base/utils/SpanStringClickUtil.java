/*
 * Builds SpannableStrings that style parts of a text or make them clickable, and puts them on
 * TextViews. Each helper finds its target with indexOf(), so only the first occurrence of a
 * substring is affected. Spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
 * added to them. setPortalLink joins a localized string, a URL looked up through GrsUtil for the
 * current locale code, and a click handler that gives that URL to the caller's callback.
 */
package com.hihonor.hncloud.base.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.ui.R;

import java.util.ArrayList;

import unnamed.CollectionUtils;
import unnamed.MediumFontSpan;
import unnamed.PortalLinkCallback;
import unnamed.RichTextSpan;
import unnamed.ShareCloudTools;
import unnamed.StringCallback;

/**
 * @description:变色，加粗，点击，事件
 */
public abstract class SpanStringClickUtil {

    private static final String TAG = "SpanStringClickUtil";


    public static SpannableString getBoldSpannableString(Context context, String formatString, String boldString) {
        SpannableString spannableString = new SpannableString(formatString);
        // Example: "Agree to Terms" with "Terms" gives startIndex 9 and endIndex 14, so only that
        // word gets the medium font span; a boldString that is not found returns the text
        // unstyled.
        int startIndex = formatString.indexOf(boldString);

        if (startIndex == -1) {
            ShareCloudTools.logWarning(TAG, "getBoldSpannableString: boldString not exist in formatString");
            return spannableString;
        }
        int endIndex = startIndex + boldString.length();
        if (endIndex > formatString.length()) {
            ShareCloudTools.logWarning(TAG, "getBoldSpannableString: indexOutOfBounds, endIndex = " + endIndex);
            return spannableString;
        }
        ShareCloudTools.logDebug(TAG, "getBoldSpannableString, startIndex = " + startIndex + ", endIndex = " + endIndex);
        spannableString.setSpan(new MediumFontSpan(context), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * @param textView       需要设置点击字符串的文本框
     * @param showstring     需要显示的文字内容
     * @param callback       点击之后的回调接口
     * @param clickstringArr 点击的字符串数组
     */
    public static void handlerStringClick(Context context, TextView textView, ArrayList clickstringArr, String showstring, StringCallback callback) {

        // Returns early, leaving the TextView untouched, when any input is missing or the list is
        // empty.
        if (context == null || textView == null || TextUtils.isEmpty(showstring) || CollectionUtils.isEmpty(clickstringArr)) {
            ShareCloudTools.logWarning(TAG, "handlerStringClick parameter is null");
            return;
        }

        SpannableString spannableString = new SpannableString(showstring);
        for (int i = 0; i < clickstringArr.size(); i++) {

            // Elements must be Strings; the cast fails on anything else.
            final String textString = (String) clickstringArr.get(i);
            int startIndex = showstring.indexOf(textString);
            // 显示文字中不包含该点击字符串时跳过
            if (startIndex == -1) {
                continue;
            }
            int endIndex = startIndex + textString.length();
            spannableString.setSpan(new RichTextSpan(textString, callback, context, 2), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Text is set inside the loop, so the view changes only once a clickable string is
            // found; every span goes on the same SpannableString, so the last setText shows all of
            // them.
            textView.setText(spannableString);
            // 链接事件必须加上这句，否则点击不生效
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * 设置门户点击链接
     *
     * @param context
     * @param textView
     * @param callback
     */
    public static void setPortalLink(final Context context, TextView textView, final PortalLinkCallback callback) {

        // A null context returns before the TextView is touched.
        if (context == null) {
            return;
        }

        // The host text is formatted into the resource string and then searched for, so the
        // clickable range covers the first place where the host appears.
        final String showstring = context.getString(R.string.portal_str, "portal.example").trim();
        // 根据语言获取门户URL
        final String portalUrl = GrsUtil.getUrlByPageName(context, "URL_MAIN_PORTAL", CountryUtil.getCountryAndLanguageCode());

        final String PORTAL_HOST = "portal.example";
        SpannableString spannableString = new SpannableString(showstring);
        int startIndex = showstring.indexOf(PORTAL_HOST);

        // The handler passes the URL resolved when this method ran, so a later locale change has
        // no effect until setPortalLink is called again.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callback.onClick(context, portalUrl);
            }
        }, startIndex, startIndex + PORTAL_HOST.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // 链接事件必须加上这句，否则点击不生效
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
