/*
 * Status row for a mobile network condition. Only the two-argument constructor, which is the one
 * XML inflation calls, inflates layout_mobile_network and binds statusText. setStatusName
 * therefore needs an instance built that way. It ignores null or empty text and keeps the current
 * label.
 */
package com.hihonor.hncloud.backup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;

public class MobileNetworkExceptionView extends LinearLayoutCompat {
    public TextView statusText;

    public MobileNetworkExceptionView(@NonNull Context context) {
        super(context);
    }

    public MobileNetworkExceptionView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.layout_mobile_network, this, true);
        View viewFindViewById = findViewById(R.id.mobileNetworkStatusWrap);
        this.statusText =  findViewById(R.id.networkStatus);
        // The status wrapper is forced visible whatever the layout file sets.
        viewFindViewById.setVisibility(View.VISIBLE);
    }

    public MobileNetworkExceptionView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setStatusName(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.statusText.setText(str);
        }
    }
}
