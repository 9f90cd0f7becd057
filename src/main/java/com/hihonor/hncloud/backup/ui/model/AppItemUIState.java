/*
 * Source-retained annotation that groups the int states of an app item, from pending (0) through
 * no data (7). It leaves nothing in compiled code.
 */
package com.hihonor.hncloud.backup.ui.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppItemUIState {
    public static final int STATE_COLLATE = 1;
    public static final int STATE_FAIL = 6;
    public static final int STATE_FOREGROUND_APP = 5;
    public static final int STATE_NO_DATA = 7;
    public static final int STATE_PENDING = 0;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_UNINSTALL = 4;
}
