/*
 * Source-retained annotation that names the int states of a progress display, from -1 for none
 * through 4 for pause.
 */
package com.hihonor.hncloud.backup.ui.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProgressUIState {
    public static final int STATE_FAIL = 3;
    public static final int STATE_NONE = -1;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_READY = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_SUCCESS = 2;
}
