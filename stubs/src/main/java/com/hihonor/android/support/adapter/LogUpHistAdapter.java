package com.hihonor.android.support.adapter;

import android.view.View;

import com.hihonor.android.support.logservice.bean.LogUploadLog;

// Stand-in for the support SDK's log upload history adapter; only its item click is referenced.
public class LogUpHistAdapter {
    public static void onItemClick(LogUpHistAdapter adapter, LogUploadLog log, View view) {
    }
}
