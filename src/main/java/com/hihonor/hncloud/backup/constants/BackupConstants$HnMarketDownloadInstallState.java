/*
 * Source-only int states for a download-and-install flow, numbered 0 to 14 without gaps. Download
 * states 1 to 6 come before install states 7 to 9, and further states follow. SOURCE retention
 * adds no runtime check, so any int compiles where these are meant.
 */
package com.hihonor.hncloud.backup.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackupConstants$HnMarketDownloadInstallState {
    int INIT = 0;
    int DOWNLOAD_START = 1;
    int DOWNLOAD_PROGRESS = 2;
    int DOWNLOAD_PAUSE = 3;
    int DOWNLOAD_WAITING = 4;
    int DOWNLOAD_FAIL = 5;
    int DOWNLOAD_SUCCESS = 6;
    int INSTALL_START = 7;
    int INSTALL_FAIL = 8;
    int INSTALL_SUCCESS = 9;
    int SERVICE_SHUTDOWN = 10;
    int DISAGREE_AGREEMENT = 11;
    int DOWNLOAD_CANCEL = 12;
    int DOWNLOAD_PAUSE_NETWORK_ERROR = 13;
    int INSTALL_FAILED_VERSION_DOWNGRADE = 14;
}
