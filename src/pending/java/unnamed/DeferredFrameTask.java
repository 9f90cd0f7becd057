/*
 * Pending task that sets a frame on a lottie drawable, or queues itself again when the drawable is
 * not ready for it.
 */
package unnamed;

public final class DeferredFrameTask implements PendingTask {

    public final com.airbnb.lottie.b drawable;
    public final int layer;
    public final int frame;

    public DeferredFrameTask(com.airbnb.lottie.b drawable, int layer, int frame) {
        this.drawable = drawable;
        this.layer = layer;
        this.frame = frame;
    }

    @Override
    public void run() {
        com.airbnb.lottie.b drawable = this.drawable;
        
        // When field a is null, a new task with the same layer and frame is added to g instead of
        // being applied now.
        if (drawable.a == null) {
            drawable.g.add(new DeferredFrameTask(drawable, layer, frame));
        } else {
            // Adds 0.99 to the frame, so frame 12 is passed as 12.99.
            drawable.b.k(layer, ((float)frame) + 0.99f);
        }
    }
}
