/*
 * Pre-draw listener that waits until a view has usable dimensions and then reports the width and
 * height to every pending size request held by its target. Mode 0 serves ViewTargetHolder and mode
 * 1 serves ViewTargetHolder2, through two branches that do the same work. The target is held
 * weakly, so the listener does not keep it alive. Once sizes are delivered, the listener
 * unregisters itself and empties the request list.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    /**
     * If the target has been garbage-collected, onPreDraw does nothing except return true.
     */
    public final WeakReference target;

    public ViewSizeListener(ViewTargetHolder viewTargetHolder) {
        this.mode = 0;
        this.target = new WeakReference(viewTargetHolder);
    }

    public ViewSizeListener(ViewTargetHolder2 viewTargetHolder2) {
        this.mode = 1;
        this.target = new WeakReference(viewTargetHolder2);
    }

    @Override
    public final boolean onPreDraw() {
        // Any mode other than 0 falls to the default branch and is treated as a ViewTargetHolder2.
        switch (this.mode) {
            case 0:
                if (Log.isLoggable("CustomViewTarget", 2)) {
                    Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewTargetHolder viewTargetHolder = (ViewTargetHolder) this.target.get();
                if (viewTargetHolder != null) {
                    ArrayList arrayList = viewTargetHolder.requests;
                    View view = viewTargetHolder.view;
                    if (!arrayList.isEmpty()) {
                        // Horizontal padding is passed as left plus right. A missing LayoutParams
                        // counts as a requested width of 0.
                        int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int computeSize = viewTargetHolder.computeSize(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingLeft);
                        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int computeSize2 = viewTargetHolder.computeSize(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingBottom);
                        // Proceeds only when both sizes are positive or equal to
                        // Integer.MIN_VALUE. Otherwise, for example when the width is still 0,
                        // nothing changes and the check repeats on the next pre-draw.
                        if ((computeSize > 0 || computeSize == Integer.MIN_VALUE) && (computeSize2 > 0 || computeSize2 == Integer.MIN_VALUE)) {
                            // Works on a copy, so callbacks that change the requests list cannot
                            // disturb this loop.
                            ArrayList arrayList2 = new ArrayList(arrayList);
                            int size = arrayList2.size();
                            for (int i = 0; i < size; i++) {
                                ((com.bumptech.glide.request.SingleRequest) ((SizeCallback) arrayList2.get(i))).onSizeReady(computeSize, computeSize2);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                // Unregistering and clearing the list means later pre-draws do no
                                // work until new requests register again.
                                viewTreeObserver.removeOnPreDrawListener(viewTargetHolder.preDrawListener);
                            }
                            viewTargetHolder.preDrawListener = null;
                            arrayList.clear();
                        }
                    }
                }
                // Returning true lets the current draw pass go ahead.
                return true;
            default:
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewTargetHolder2 viewTargetHolder2 = (ViewTargetHolder2) this.target.get();
                if (viewTargetHolder2 != null) {
                    ArrayList arrayList3 = viewTargetHolder2.requests;
                    View view2 = viewTargetHolder2.view;
                    if (!arrayList3.isEmpty()) {
                        int paddingLeft2 = view2.getPaddingLeft() + view2.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
                        int computeSize3 = viewTargetHolder2.computeSize(view2.getWidth(), layoutParams3 != null ? layoutParams3.width : 0, paddingLeft2);
                        int paddingBottom2 = view2.getPaddingBottom() + view2.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams4 = view2.getLayoutParams();
                        int computeSize4 = viewTargetHolder2.computeSize(view2.getHeight(), layoutParams4 != null ? layoutParams4.height : 0, paddingBottom2);
                        if ((computeSize3 > 0 || computeSize3 == Integer.MIN_VALUE) && (computeSize4 > 0 || computeSize4 == Integer.MIN_VALUE)) {
                            ArrayList arrayList4 = new ArrayList(arrayList3);
                            int size2 = arrayList4.size();
                            for (int i2 = 0; i2 < size2; i2++) {
                                ((com.bumptech.glide.request.SingleRequest) ((SizeCallback) arrayList4.get(i2))).onSizeReady(computeSize3, computeSize4);
                            }
                            ViewTreeObserver viewTreeObserver2 = view2.getViewTreeObserver();
                            if (viewTreeObserver2.isAlive()) {
                                viewTreeObserver2.removeOnPreDrawListener(viewTargetHolder2.preDrawListener);
                            }
                            viewTargetHolder2.preDrawListener = null;
                            arrayList3.clear();
                        }
                    }
                }
                return true;
        }
        
    }
}
