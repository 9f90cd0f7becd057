// Stand-in for the updater SDK's constants: the system updater app, the forced-update flag, the
// agreement callback id and the click-guard ids.
package com.dorbebex.updater.upsdk;

public final class ErrorCode {
    public static final String UPDATER_PACKAGE_NAME = "com.hihonor.systemappsupdater";
    public static final String FORCE_FLAG = "Y";
    public static final int CODE_AGREEMENT_CALLBACK = 6201;
    public static final int CLICK_GUARD_UPDATE = 1;
    public static final int CLICK_GUARD_PERMISSION = 2;
    public static final int CLICK_GUARD_DIRECTED = 3;
}
