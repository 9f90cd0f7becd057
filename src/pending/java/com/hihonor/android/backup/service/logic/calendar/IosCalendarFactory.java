/*
 * Picks the calendar parser for a calendar's version pair; the version is only logged, and each
 * call returns a new IosCalendarParser whatever the version, even for a null pair.
 */
package com.hihonor.android.backup.service.logic.calendar;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import unnamed.CalendarParser;
import unnamed.StringPair;

public class IosCalendarFactory {
    private static final String TAG = "IosCalendarFactory";

    private static final String VERSION_CODE = "2.0";

    private IosCalendarFactory() {
    }

    public static CalendarParser getCalendarParser(final StringPair version) {
        String strVersion = version == null ? null : version.value;
        LogUtil.i(TAG, "getCalendarParser version = ", strVersion);
        return new IosCalendarParser();
    }
}
