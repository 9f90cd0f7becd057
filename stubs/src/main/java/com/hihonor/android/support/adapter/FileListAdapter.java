package com.hihonor.android.support.adapter;

import android.view.View;

// Stand-in for the support SDK's log file list adapter; only its item click is referenced.
public class FileListAdapter {
    public static void onItemViewClick(FileListAdapter adapter, View view) {
    }
}
