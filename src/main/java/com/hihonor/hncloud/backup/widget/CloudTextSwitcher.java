/*
 * Text switcher that cycles through an array of strings, showing each for five seconds with a 300
 * ms fade in and out. A main-looper handler drives the loop with message 0. Each message shows the
 * entry at the shared index, advances it modulo the array length and reschedules itself. Becoming
 * visible restarts the loop at the current index; becoming hidden resets the index to 0 and stops
 * it. Detaching removes pending messages.
 */
package com.hihonor.hncloud.backup.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

import unnamed.LogUtil2;
import unnamed.SwitcherViewFactory;

public class CloudTextSwitcher extends TextSwitcher {
    /**
     * Static, so every instance shares the same position; only hiding a switcher resets it.
     */
    public static int currentIndex;
    public String[] contents;
    public final SwitcherHandler handler;

    public static class SwitcherHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        /**
         * Held weakly, so queued messages don't keep a removed view alive.
         */
        final private WeakReference<CloudTextSwitcher> cloudTextSwitcherWeakReference;

        public SwitcherHandler(CloudTextSwitcher cloudTextSwitcher) {
            super(Looper.getMainLooper());
            this.cloudTextSwitcherWeakReference = new WeakReference<>(cloudTextSwitcher);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            CloudTextSwitcher cloudTextSwitcher = this.cloudTextSwitcherWeakReference.get();
            if (cloudTextSwitcher != null) {
                int what = msg.what;
                LogUtil2.logIntTag(what, "msgId: ", "CloudTextSwitcher");
                if (what == 0) {
                    // Show the next entry and schedule the following switch
                    LogUtil2.logBuilderInt(new StringBuilder("index: "), CloudTextSwitcher.currentIndex, "CloudTextSwitcher");
                    cloudTextSwitcher.setText(cloudTextSwitcher.contents[CloudTextSwitcher.currentIndex]);
                    // With three entries the index runs 0, 1, 2, 0.
                    CloudTextSwitcher.currentIndex = (CloudTextSwitcher.currentIndex + 1) % cloudTextSwitcher.contents.length;
                    // Each message schedules the next, so the cycle runs until message 0 is
                    // removed.
                    sendEmptyMessageDelayed(0, 5000);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public CloudTextSwitcher(Context context) {
        this(context, null);
    }

    public CloudTextSwitcher(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both fades use this curve.
        PathInterpolator pathInterpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
        this.handler=new SwitcherHandler(this);
        setFactory(new SwitcherViewFactory(this));
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(pathInterpolator);
        alphaAnimation.setDuration(300);
        setInAnimation(alphaAnimation);
        Animation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setInterpolator(pathInterpolator);
        alphaAnimation2.setDuration(300);
        setOutAnimation(alphaAnimation2);
    }

    /**
     * Must be a non-empty array before the view becomes visible; the handler indexes it and takes
     * its length as a modulus.
     */
    public void setContents(String[] contents) {
        this.contents = contents;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler.removeMessages(0);
    }

    @Override // android.view.View
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        LogUtil2.logBoolean("isVisible: ", "CloudTextSwitcher", isVisible);
        if (isVisible) {
            // Removing first keeps a single message 0 queued, so repeated visibility callbacks
            // don't speed up the cycle.
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessage(0);
            return;
        }
        // Restarts the shared cycle from the first entry next time.
        currentIndex = 0;
        this.handler.removeMessages(0);
    }
}
