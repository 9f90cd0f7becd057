/*
 * Drives a value along a spring, keeping the spring in coordinates relative to startValue: each
 * start resets the spring to 0 and sets its end position to endValue minus startValue. A new
 * target while running is stored in pendingEndValue, with Float.MAX_VALUE meaning none, and
 * applied mid-frame by doAnimationFrame. reset detaches the animation from the shared
 * AnimationHandler and clears its pending lists.
 */
package unnamed;

import android.os.Trace;
import android.util.Log;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;

public class SpringAnimationImpl extends DynamicAnimation {
    public SpringAnimationImpl(HwViewPager hwViewPager) {
        super(hwViewPager);
    }

    public SpringAnimationImpl(MutableFloat mutableFloat) {
        super(mutableFloat);
    }

    @Override
    public boolean doAnimationFrame(long j) {
        SpringForce springForce = this.spring;
        if (this.pendingEndValue != Float.MAX_VALUE) {
            // The frame is split: e.g. j = 17 runs 8 ms toward the old target, then 9 ms (j - j/2)
            // toward the new one, so no time is lost.
            FloatPoint computeState = springForce.computeState(j / 2);
            float f = computeState.x + this.startValue;
            this.value = f;
            this.velocity = computeState.y;
            this.endValue = this.pendingEndValue;
            // Rebasing the start to the current value lets the spring restart from offset 0 while
            // carrying over the velocity.
            this.startValue = f;
            springForce.lastValue = 0.0f;
            FloatPoint floatPoint = springForce.lastPosition;
            floatPoint.x = 0.0f;
            floatPoint.y = 0.0f;
            springForce.setEndValue(this.endValue - this.startValue, this.velocity);
            FloatPoint computeState2 = springForce.computeState(j - j / 2);
            this.value = computeState2.x + this.startValue;
            this.velocity = computeState2.y;
            this.pendingEndValue = Float.MAX_VALUE;
            setValueInternal(this.value);
            Log.i("HWSpringAnimation", "updatePending: mStartValue=" + this.startValue + ", mEndValue=" + this.endValue + ", mValue=" + this.value + ", mVelocity=" + this.velocity + ", deltaT=" + j);
            return false;
        }
        try {
            FloatPoint computeState3 = springForce.computeState(j);
            this.value = computeState3.x + this.startValue;
            this.velocity = computeState3.y;
            // This section is closed by the finally block; the nested one below closes itself
            // before returning.
            Trace.beginSection("updateValueAndVelocity mValue=" + this.value + " mVelocity=" + this.velocity);
            Log.i("HWSpringAnimation", "updateValueAndVelocity: mStartValue=" + this.startValue + ", mEndValue=" + this.endValue + ", mValue=" + this.value + ", mVelocity=" + this.velocity + ", deltaT=" + j);
            if (springForce.isAtEquilibrium(this.value - this.startValue, this.velocity)) {
                // Snaps exactly onto the end so the last value has no residual error.
                this.value = this.startValue + springForce.getEndPosition();
                this.velocity = 0.0f;
                Trace.beginSection("updateValueAndVelocity:isAtEquilibrium mValue=" + this.value + " mVelocity=" + this.velocity);
                Log.i("HWSpringAnimation", "updateValueAndVelocity: isAtEquilibrium=true, EquilibriumValue=" + this.value);
                Trace.endSection();
                return true;
            }
            return false;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Float.MAX_VALUE here means no retarget is waiting.
     */
    public float pendingEndValue;
    public SpringForce spring;
    public float startValue;
    public float endValue;

    public final void animateToValue(float f, float f2) {
        // onStart fires even when the call only retargets a running animation.
        AnimationCallback animationCallback = this.callback;
        if (animationCallback != null) {
            animationCallback.onStart(this, true, f, f2);
        }
        if (this.running) {
            // While running, only the target is stored; the velocity f2 passed in is ignored.
            this.pendingEndValue = f;
            return;
        }
        this.pendingEndValue = Float.MAX_VALUE;
        this.startValue = this.property.getValue(this.target);
        this.velocity = f2;
        this.endValue = f;
        SpringForce springForce = this.spring;
        springForce.lastValue = 0.0f;
        FloatPoint floatPoint = springForce.lastPosition;
        floatPoint.x = 0.0f;
        floatPoint.y = 0.0f;
        // The end is relative, e.g. start 100 and end 300 set the spring to move from 0 to 200.
        springForce.snap(0.0f).setEndPosition(this.endValue - this.startValue, f2, -1L);
        startAnimationInternal();
    }

    /**
     * Puts the spring back to a target of 1 from 0 and leaves the handler's list slot null with
     * needsCleanup set, instead of removing it, so the list's indices stay as they are.
     */
    public SpringAnimationImpl reset() {
        this.target = null;
        this.property = null;
        this.velocity = 0.0f;
        this.endValue = 0.0f;
        this.startValue = 0.0f;
        SpringForce springForce = this.spring;
        springForce.lastValue = 0.0f;
        FloatPoint floatPoint = springForce.lastPosition;
        floatPoint.x = 0.0f;
        floatPoint.y = 0.0f;
        springForce.snap(0.0f).setEndPosition(1.0f, 0.0f, -1L);
        AnimationHandler animationHandler = AnimationHandler.getInstance();
        animationHandler.animationCallbacks.remove(this);
        ArrayList<DynamicAnimation> arrayList = animationHandler.animationList;
        int indexOf = arrayList.indexOf(this);
        if (indexOf >= 0) {
            arrayList.set(indexOf, null);
            animationHandler.needsCleanup = true;
        }
        this.pendingStarts.clear();
        this.pendingEnds.clear();
        this.pendingUpdates.clear();
        return this;
    }

    /**
     * Sets stiffness f, damping f2, end f3 and velocity f4 after attaching, but does not start the
     * animation. Without a target the start is 0 and an existing property is set to 0; with one,
     * e.g. property value 50 and f3 80, the spring end position becomes 30.
     */
    public final void startWithSpring(HwViewPager hwViewPager, ViewProperty viewProperty, float f, float f2, float f3, float f4) {
        attach(hwViewPager, viewProperty);
        this.velocity = f4;
        this.endValue = f3;
        if (this.target == null) {
            if (this.property == null) {
                this.property = new FloatValueHolderProperty(new MutableFloat(), 1);
            } else {
                this.property.setValue(this.target, 0.0f);
            }
            this.startValue = 0.0f;
        } else {
            this.startValue = this.property.getValue(this.target);
        }
        SpringForce springForce = this.spring;
        springForce.lastValue = 0.0f;
        FloatPoint floatPoint = springForce.lastPosition;
        floatPoint.x = 0.0f;
        floatPoint.y = 0.0f;
        springForce.setStiffness(f).setDamping(f2).snap(0.0f).setEndPosition(f3 - this.startValue, f4, -1L);
    }
}
