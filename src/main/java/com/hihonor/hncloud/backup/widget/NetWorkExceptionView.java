/*
 * Network error banner with a status line, a tip line and a settings image. Only the two-argument
 * constructor inflates layout_network, binds these views, shows the state wrapper and attaches a
 * ClickDispatcher to the settings row. The setters and visibility toggles therefore need an
 * instance built that way. The banner also stores an error type and an IntStateListener set by
 * callers.
 */
package com.hihonor.hncloud.backup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ClickDispatcher;
import unnamed.IntStateListener;

@NBSInstrumented
public class NetWorkExceptionView extends LinearLayoutCompat {
    /**
     * The errorType field also starts at 0 through Java's default for int fields.
     */
    public static final int DEFAULT_ERROR_TYPE = 0;
    public int errorType;
    public IntStateListener networkSettingListener;
    public TextView exceptionTipText;
    public TextView statusText;
    public ImageView settingImage;

    public NetWorkExceptionView(@NonNull Context context) {
        super(context);
    }

    public NetWorkExceptionView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.layout_network, this, true);
        View viewFindViewById = findViewById(R.id.ll_network_setting);
        this.statusText =  findViewById(R.id.networkStatus);
        this.exceptionTipText =  findViewById(R.id.setNetworkTip);
        this.settingImage =  findViewById(R.id.setNetworkImg);
        findViewById(R.id.networkStateWrap).setVisibility(View.VISIBLE);
        // The dispatcher gets this view and 1.
        viewFindViewById.setOnClickListener(new ClickDispatcher(this, 1));
    }

    public NetWorkExceptionView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public int getErrorType() {
        return this.errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setExceptionTipName(String str) {
        // Null or empty text is skipped, so the current tip stays.
        if (!TextUtils.isEmpty(str)) this.exceptionTipText.setText(str);
    }

    public void setNetWorkSettingListener(IntStateListener networkSettingListener) {
        this.networkSettingListener = networkSettingListener;
    }

    public void setStatusName(String str) {
        if (!TextUtils.isEmpty(str)) this.statusText.setText(str);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setVisibilityNetworkTip(int visibility) {
        this.exceptionTipText.setVisibility(visibility);
    }

    public void setVisibilitySetNetworkImg(int visibility) {
        this.settingImage.setVisibility(visibility);
    }
}
