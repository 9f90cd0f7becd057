/*
 * Tracks single-pointer drags and flings on a ZoomableView and holds a ScaleGestureDetector built
 * around a ZoomScaleListener. handleTouchEvent dispatches on the masked action: a down starts
 * tracking, a move pans the view's supportMatrix once the touch slop is passed, an up may start a
 * FlingRunnable, a cancel resets, and a pointer-up hands tracking to another pointer.
 * activePointerId, the last touch position, isDragging and the VelocityTracker carry state between
 * events. activePointerIndex is recomputed at the end of every call for use by the next one.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchGestureHandler {

    public final ZoomableView attacher;

    /**
     * Id of the pointer being followed, or -1 when no gesture is active.
     */
    public int activePointerId;

    public final ScaleGestureDetector scaleDetector;

    public VelocityTracker velocityTracker;

    /**
     * Set once movement from the last recorded point reaches touchSlop, and kept until the next
     * down event.
     */
    public boolean isDragging;

    public float lastTouchX;

    public float lastTouchY;

    public final int touchSlop;

    /**
     * Both thresholds come from ViewConfiguration in pixels scaled for the screen.
     */
    public final int minimumFlingVelocity;

    public TouchGestureHandler(ZoomableView zoomableView, Context context) {
        Preconditions2.checkParameterIsNotNull(context, "context");
        this.activePointerId = -1;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minimumFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.attacher = zoomableView;
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(zoomableView));
    }

    public final void handleTouchEvent(MotionEvent ev) {
        float f;
        float f2;
        // The mask strips the pointer index bits, so multi-touch events compare as plain actions:
        // 0 down, 1 up, 2 move, 3 cancel and 6 pointer up.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action != 0) {
            ZoomableView zoomableView = this.attacher;
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action == 6) {
                            // A pointer went up: continue tracking with the other one if it was the active pointer
                            int action2 = (ev.getAction() & 65280) >> 8;
                            if (ev.getPointerId(action2) == this.activePointerId) {
                                // The other of the first two pointers takes over, so with three or
                                // more pointers only index 0 or 1 can be chosen.
                                this.activePointerId = ev.getPointerId(action2 == 0 ? 1 : 0);
                                this.lastTouchX = ev.getX(action2 == 0 ? 1 : 0);
                                this.lastTouchY = ev.getY(action2 == 0 ? 1 : 0);
                            }
                        }
                    } else {
                        // A cancel resets tracking and drops the tracker without a fling.
                        this.activePointerId = -1;
                        VelocityTracker velocityTracker = this.velocityTracker;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            this.velocityTracker = null;
                        }
                    }
                } else {
                    // activePointerIndex was computed at the end of the previous event. If it is
                    // invalid here, getX throws and the first pointer's position is used instead.
                    try {
                        f2 = ev.getX(this.activePointerIndex);
                    } catch (Exception unused) {
                        f2 = ev.getX();
                    }
                    try {
                        f = ev.getY(this.activePointerIndex);
                    } catch (Exception unused2) {
                        f = ev.getY();
                    }
                    float f3 = f2 - this.lastTouchX;
                    float f4 = f - this.lastTouchY;
                    // A drag starts when the straight-line distance reaches touchSlop. For
                    // example, a slop of 8 with dx 6 and dy 6 gives about 8.49, so dragging
                    // begins.
                    if (!this.isDragging) {
                        this.isDragging = Math.sqrt((double) ((f4 * f4) + (f3 * f3))) >= this.touchSlop;
                    }
                    if (this.isDragging) {
                        TouchGestureHandler touchGestureHandler = zoomableView.gestureHandler;
                        // Panning is suspended while the view's scale detector reports a pinch in
                        // progress.
                        if (!touchGestureHandler.scaleDetector.isInProgress()) {
                            zoomableView.supportMatrix.postTranslate(f3, f4);
                            zoomableView.checkAndDisplayMatrix();
                            ViewParent parent = zoomableView.imageView.getParent();
                            if (zoomableView.allowParentIntercept && !touchGestureHandler.scaleDetector.isInProgress() && !zoomableView.blockParentIntercept) {
                                int i = zoomableView.scrollEdge;
                                // The parent may intercept when scrollEdge is 2, when it is 0 and
                                // the finger moved right by at least one pixel, or when it is 1
                                // and the finger moved left by at least one pixel.
                                if ((i == 2 || (i == 0 && f3 >= 1.0f) || (i == 1 && f3 <= -1.0f)) && parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            } else if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        // The last point advances only while dragging, so before the slop is
                        // reached the deltas are measured from the down point.
                        this.lastTouchX = f2;
                        this.lastTouchY = f;
                        VelocityTracker velocityTracker2 = this.velocityTracker;
                        if (velocityTracker2 != null) {
                            velocityTracker2.addMovement(ev);
                        }
                    }
                }
            } else {
                this.activePointerId = -1;
                if (this.isDragging && this.velocityTracker != null) {
                    try {
                        f2 = ev.getX(this.activePointerIndex);
                    } catch (Exception unused3) {
                        f2 = ev.getX();
                    }
                    this.lastTouchX = f2;
                    try {
                        f = ev.getY(this.activePointerIndex);
                    } catch (Exception unused4) {
                        f = ev.getY();
                    }
                    this.lastTouchY = f;
                    VelocityTracker velocityTracker3 = this.velocityTracker;
                    Preconditions2.checkNotNull(velocityTracker3);
                    velocityTracker3.addMovement(ev);
                    VelocityTracker velocityTracker4 = this.velocityTracker;
                    Preconditions2.checkNotNull(velocityTracker4);
                    // An argument of 1000 gives velocities in pixels per second.
                    velocityTracker4.computeCurrentVelocity(1000);
                    VelocityTracker velocityTracker5 = this.velocityTracker;
                    Preconditions2.checkNotNull(velocityTracker5);
                    float xVelocity = velocityTracker5.getXVelocity();
                    VelocityTracker velocityTracker6 = this.velocityTracker;
                    Preconditions2.checkNotNull(velocityTracker6);
                    float yVelocity = velocityTracker6.getYVelocity();
                    // Either axis alone can trigger a fling. For example, a minimum of 50 with
                    // velocities -30 and 80 flings, because 80 is at least 50.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= ((float) this.minimumFlingVelocity)) {
                        View view = zoomableView.imageView;
                        FlingRunnable flingRunnable = new FlingRunnable(zoomableView, view.getContext());
                        zoomableView.flingRunnable = flingRunnable;
                        // The bounds are the view size minus padding, and the velocities are
                        // negated before being passed to the fling.
                        flingRunnable.fling(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(), (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom(), (int) (-xVelocity), (int) (-yVelocity));
                        view.post(zoomableView.flingRunnable);
                    }
                }
                // Recycled on every up, with or without a fling, so the next down obtains a fresh
                // tracker.
                VelocityTracker velocityTracker7 = this.velocityTracker;
                if (velocityTracker7 != null) {
                    velocityTracker7.recycle();
                    this.velocityTracker = null;
                }
            }
        } else {
            // A down always starts a new gesture with the first pointer and a fresh tracker, and
            // isDragging is cleared below.
            this.activePointerId = ev.getPointerId(0);
            VelocityTracker obtain = VelocityTracker.obtain();
            this.velocityTracker = obtain;
            if (obtain != null) {
                obtain.addMovement(ev);
            }
            try {
                f2 = ev.getX(this.activePointerIndex);
            } catch (Exception unused5) {
                f2 = ev.getX();
            }
            this.lastTouchX = f2;
            try {
                f = ev.getY(this.activePointerIndex);
            } catch (Exception unused6) {
                f = ev.getY();
            }
            this.lastTouchY = f;
            this.isDragging = false;
        }
        // Runs after every action. With no active pointer, id 0 is looked up instead, and
        // findPointerIndex yields -1 when the id is absent.
        int pointerId = this.activePointerId;
        if (pointerId == -1) {
            pointerId = 0;
        }
        this.activePointerIndex = ev.findPointerIndex(pointerId);
    }

    /**
     * Index of activePointerId within the most recent event, used by the next call to read
     * coordinates.
     */
    public int activePointerIndex;
}
