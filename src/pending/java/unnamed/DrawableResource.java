/*
 * Wraps a Drawable, treating it as a GifDrawable in mode 0 and as a plain drawable in any other
 * mode. It reports its class and byte size, hands out copies, warms the first bitmap, and in mode
 * 0 hands frames, buffers and bitmaps back to their pools on recycle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableResource implements RecyclableResource, InitializableResource {
    public final int mode;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int mode) {
        this.mode = mode;
        // The drawable must be non-null, and BackupPrefs.checkNotNull is called on it before it is
        // stored.
        BackupPrefs.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void noop(){}

    @Override
    public final Class getResourceClass() {
        // Mode 0 reports GifDrawable whatever the runtime class is; other modes report the
        // drawable's own class.
        switch (mode) {
            case 0:
                return GifDrawable.class;
            default:
                return drawable.getClass();
        }
    }

    @Override
    public final Object get() {
        // Both branches do the same thing. They return a new drawable from the constant state, so
        // callers don't share its mutable state, or the wrapped drawable itself when it has none.
        switch (mode) {
            case 0:
            default:
                Drawable.ConstantState constantState = drawable.getConstantState();
                if (constantState == null) {
                    return drawable;
                }
                return constantState.newDrawable();
        }
    }

    @Override
    public final int getSize() {
        switch (mode) {
            case 0:
                // GIF size in bytes is the raw data limit plus the pixel bytes plus four bytes per
                // scratch int plus frameSize, e.g. 1000 + 400 + 4*400 + frameSize. After recycle
                // rawData is null, so this branch can't run then.
                FrameLoader frameLoader = ((GifDrawable) drawable).state.frameLoader;
                FrameDecoder state = frameLoader.gifDecoder;
                int size = state.rawData.limit() + state.mainPixels.length;
                return state.mainScratch.length * 4 + size + frameLoader.frameSize;
            default:
                Drawable drawable2 = drawable;
                // Width times height times four bytes per pixel, with a floor of 1. A drawable
                // with no intrinsic width (-1) and a positive height gives a negative product,
                // which becomes 1.
                return Math.max(1, drawable2.getIntrinsicWidth() * drawable2.getIntrinsicHeight() * 4);
        }
    }

    @Override
    public void initialize() {
        switch (mode) {
            case 0:
                ((GifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable2 = drawable;
                if (drawable2 instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable2).getBitmap().prepareToDraw();
                    return;
                } else if (drawable2 instanceof GifDrawable) {
                    ((GifDrawable) drawable2).state.frameLoader.firstFrame.prepareToDraw();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void recycle() {
        // Only mode 0 frees anything. Playback is stopped and marked recycled before the frame
        // loader is torn down: callbacks are cleared, the first frame goes back to the bitmap
        // pool, and pending loads are cleared through the scheduler.
        switch (mode) {
            case 0:
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                FrameLoader frameLoader = gifDrawable.state.frameLoader;
                TaskScheduler requestManager = frameLoader.requestManager;
                frameLoader.callbacks.clear();
                Bitmap bitmap = frameLoader.firstFrame;
                if (bitmap != null) {
                    frameLoader.bitmapPool.put(bitmap);
                    frameLoader.firstFrame = null;
                }
                frameLoader.isRunning = false;
                Event delayTarget = frameLoader.current;
                if (delayTarget != null) {
                    requestManager.clear(delayTarget);
                    frameLoader.current = null;
                }
                Event delayTarget2 = frameLoader.next;
                if (delayTarget2 != null) {
                    requestManager.clear(delayTarget2);
                    frameLoader.next = null;
                }
                Event delayTarget3 = frameLoader.pendingTarget;
                if (delayTarget3 != null) {
                    requestManager.clear(delayTarget3);
                    frameLoader.pendingTarget = null;
                }
                FrameDecoder state = frameLoader.gifDecoder;
                // The decoder's ConfigMonitor carries the array pool in holder and the bitmap pool
                // in target. The array pool may be null, in which case the buffers are just
                // dropped.
                ConfigMonitor bitmapProvider = state.bitmapProvider;
                state.header = null;
                byte[] bArr = state.mainPixels;
                if (bArr != null) {
                    ImageParserPool arrayPool = (ImageParserPool) bitmapProvider.holder;
                    if (arrayPool != null) {
                        arrayPool.put(bArr);
                    }
                }
                int[] iArr = state.mainScratch;
                if (iArr != null) {
                    ImageParserPool arrayPool2 = (ImageParserPool) bitmapProvider.holder;
                    if (arrayPool2 != null) {
                        arrayPool2.put(iArr);
                    }
                }
                Bitmap bitmap2 = state.previousImage;
                if (bitmap2 != null) {
                    ((Request3) bitmapProvider.target).put(bitmap2);
                }
                state.previousImage = null;
                state.rawData = null;
                state.isFirstFrameTransparent = null;
                byte[] bArr2 = state.workBuffer;
                if (bArr2 != null) {
                    ImageParserPool arrayPool3 = (ImageParserPool) bitmapProvider.holder;
                    if (arrayPool3 != null) {
                        arrayPool3.put(bArr2);
                    }
                }
                // isCleared is set last, after every frame, buffer and bitmap has been handed back
                // or dropped.
                frameLoader.isCleared = true;
                return;
            default:
                return;
        }
    }
}
