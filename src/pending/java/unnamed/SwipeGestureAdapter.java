/*
 * Chooses gesture handling by mode. In mode 0, a long press calls the ZoomableView's long-click
 * listener on its content view, and flings are refused. In mode 1, double taps are consumed, and a
 * single tap may call c(true, true) on the SwipeLayout. Every other case uses the default listener
 * behaviour.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.daimajia.swipe.SwipeLayout;

public final class SwipeGestureAdapter extends GestureDetector.SimpleOnGestureListener {
	/** 0 for a ZoomableView target, 1 for a SwipeLayout target. */
	public final int mode;
	public final Object target;

	public SwipeGestureAdapter(Object target, int mode) {
	    this.mode = mode;
	    this.target = target;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		switch (mode) {
		case 1:
			return true;

		default:
			return super.onDoubleTap(e);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		switch (mode) {
		case 0:
			// Returning false leaves flings over a ZoomableView unhandled.
			return false;

		default:
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
		switch (mode) {
		case 0:
			final ZoomableView zoomableView = (ZoomableView) target;
			if (zoomableView.longClickListener != null) {
				zoomableView.longClickListener.onLongClick(zoomableView.contentView);
			}
			break;

		default:
			super.onLongPress(e);
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		switch (mode) {
		case 0:
			return super.onSingleTapUp(e);

		case 1:
			final SwipeLayout swipePull = (SwipeLayout) target;
			// The tap event is still passed to the default handler after the check.
			if (swipePull.n && swipePull.i(e)) {
				swipePull.c(true, true);
			}
			return super.onSingleTapUp(e);

		default:
			return super.onSingleTapUp(e);
		}


	}
}
