/*
 * Shows a server-limit message by reusing the network-status layout. Each constructor funnels into
 * the three-argument one, which inflates the layout, hides the settings tip text and image, and
 * forces the status wrapper visible. Callers then set the message through setStatusName.
 */
package com.hihonor.hncloud.backup.widget;

import android.content.Context;
import android.text.TextUtils;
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

public class ServerLimitExceptionView extends LinearLayoutCompat {
    public final TextView statusText;

    public ServerLimitExceptionView(@NonNull Context context) {
        this(context, null);
    }

    public ServerLimitExceptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServerLimitExceptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_network, this, true);
        statusText = findViewById(R.id.networkStatus);
        TextView tipView = findViewById(R.id.setNetworkTip);
        ImageView tipImage = findViewById(R.id.setNetworkImg);
        // Both settings hints are set GONE rather than INVISIBLE so they take no space, which
        // leaves the status wrapper as the only visible part.
        tipView.setVisibility(View.GONE);
        tipImage.setVisibility(View.GONE);
        LinearLayout statusWrap = findViewById(R.id.networkStateWrap);
        statusWrap.setVisibility(VISIBLE);
    }

    public void setStatusName(String exceptionTip) {
        // A null or empty tip keeps whatever text the layout or an earlier call already set.
        if (!TextUtils.isEmpty(exceptionTip)) {
            statusText.setText(exceptionTip);
        }
    }
}
