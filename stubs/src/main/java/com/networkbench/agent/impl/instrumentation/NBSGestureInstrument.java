// Stand-in for the APM agent's touch instrumentation: calls pass through.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;

public final class NBSGestureInstrument {
    public static void dispatchTouchEvent(MotionEvent event) {
    }
}
