/*
 * Wraps a server-error layout inflated into this linear layout and exposes its status icon,
 * loading view, network tip text and exception root as public fields that callers show, hide or
 * update directly.
 */
package com.hihonor.hncloud.backup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hihonor.hncloud.backup.R;

public class ServerExceptionView extends LinearLayoutCompat {
    public ImageView statusIcon;
    public View loadingView;
    public TextView networkTipView;
    public LinearLayout exceptionRoot;

    public ServerExceptionView(@NonNull Context context) {
        super(context);
    }

    public ServerExceptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor, the one Android uses when inflating from XML,
        // attaches the layout and fills the fields; the other two constructors leave all four
        // fields null.
        LayoutInflater.from(context).inflate(R.layout.recover_server_error_layout, this, true);
        statusIcon = findViewById(R.id.img_status);
        loadingView = findViewById(R.id.pb_loading);
        networkTipView = findViewById(R.id.networkTip);
        exceptionRoot = findViewById(R.id.recover_exception_root);
    }

    public ServerExceptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
