/*
 * A frame container that inflates a window holding an image and a close button and can slide that
 * window back into place. Both buttons get an NpsClickListener bound to this layout, with
 * different int arguments. recoverRunnable runs on a main-looper handler and compares the clock
 * with lastHideTime. It reposts itself until more than 100 ms have passed, then animates the
 * window's horizontal offset back to zero. clearNpsPushMessage removes the stored URL and
 * expiration entries from the account's shared preferences.
 */
package com.hihonor.hncloud.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hncloud.home.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import unnamed.AccountUtil;
import unnamed.NpsClickListener;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;

/**
 * 展示/收起Nps的容器
 */
@NBSInstrumented
public class NpsShowLayout extends FrameLayout {
    private static final int ANIMATOR_DURATION = 300;

    private static final int TIME_DISTANCE = 100;

    public static final int DEFAULT_VALUE = 0;

    /**
     * The view that recoverRunnable slides along X; translation 0 is its shown position.
     */
    public final FrameLayout showWindow;

    public final View showImage;

    public final View closeButton;

    public boolean showing;

    /**
     * Bound to the main looper, so recoverRunnable's reposts and the animator it starts run on the
     * UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With this -1 default, now minus lastHideTime is always above 100, so a run with no recorded
     * hide animates at once.
     */
    public long lastHideTime = -1;

    public final Context context;

    /**
     * Moves a hidden window back into view once more than TIME_DISTANCE ms have passed since
     * lastHideTime, checking again every TIME_DISTANCE ms until then.
     */
    public final Runnable recoverRunnable;

    public NpsShowLayout(@NonNull Context context) {
        this(context, null);
    }

    public NpsShowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NpsShowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built before the views are inflated; showWindow is only read inside run(), not here.
        recoverRunnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // For example, if the window was hidden at t=1000, a run at 1050 gives 50 and
                // reposts, and a run at 1150 gives 150 and animates.
                if (System.currentTimeMillis() - lastHideTime > TIME_DISTANCE) {
                    // Resetting to -1 means a later run with no new hide time goes straight to the
                    // animation branch.
                    lastHideTime = -1;
                    ShareCloudTools.logDebug("NpsShowLayout", "recoverNpsView");
                    // 移到初始位置显示整个界面
                    ObjectAnimator anim = ObjectAnimator
                        .ofFloat(showWindow, "translationX", showWindow.getTranslationX(), 0);
                    anim.setDuration(ANIMATOR_DURATION);
                    anim.start();
                } else {
                    handler.postDelayed(this, TIME_DISTANCE);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nps_showing_window, this, true);
        showWindow = findViewById(R.id.nps_show_window);
        showImage = findViewById(R.id.nps_show_image);
        closeButton = findViewById(R.id.nps_close_button);
        showImage.setOnClickListener(new NpsClickListener(this, 0));
        closeButton.setOnClickListener(new NpsClickListener(this, 1));
    }

    public final void clearNpsPushMessage() {
        ShareCloudTools.logDebug("NpsShowLayout", "clearNpsPushMsg");
        // Both keys live in the per-account preference file whose name AccountUtil resolves from
        // "accountSpName".
        SpUtils.remove(context,
            AccountUtil.getSpName(context, "accountSpName"),
            "npsUrl");
        SpUtils.remove(context,
            AccountUtil.getSpName(context, "accountSpName"),
            "npsExpiration");
    }
}
