package com.hihonor.android.support.logservice.bean;

// Stand-in for the support SDK's log upload history entry.
public class LogUploadLog {
}
