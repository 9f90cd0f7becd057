/*
 * Advances an XmlPullParser to start tags: beginDocument is called first to reach and check the
 * root element, then nextElement steps from one start tag to the next; both only log and return
 * when the parser is null.
 */
package com.hihonor.android.backup.common.utils;

import android.text.TextUtils;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xml自定义解析器
 *
 */
public final class XMLAnalyser {
    private static final String TAG = "XMLAnalyser";

    private XMLAnalyser() {}

    public static void beginDocument(XmlPullParser parser, String fisrtElementName)
            throws XmlPullParserException, IOException {
        if (parser == null) {
            LogUtil.i(TAG, "beginDocument parser is null");
            return;
        }
        int type;
        // Discards every event that is not a start tag before the root element.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        // A null or empty tag name passes, so only a different non-empty name throws.
        if (!TextUtils.isEmpty(parser.getName()) && !parser.getName().equals(fisrtElementName)) {
            throw new XmlPullParserException(
                    "Unexpected start tag, found: " + parser.getName() + ", expected: "
                            + fisrtElementName);
        }
    }

    public static void nextElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser == null) {
            LogUtil.i(TAG, "nextElement parser is null");
            return;
        }
        int type;
        // Reaching the end is not an error here; callers must check the event type for
        // END_DOCUMENT.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
    }

}
