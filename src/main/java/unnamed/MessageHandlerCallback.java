/*
 * Handler callback with two behaviours chosen by kind, and both act only on messages whose what is
 * 1. Kind 0 treats obj as a HandlerImageTarget and asks its target to clear it, while any other
 * kind recycles obj as a RecyclableResource. Other messages return false, so the Handler's own
 * handleMessage still runs for them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {
    public final int kind;

    public MessageHandlerCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean z = true;
        switch (kind) {
            case 0:
                if (message.what == 1) {
                    HandlerImageTarget handlerImageTarget = (HandlerImageTarget) message.obj;
                    handlerImageTarget.target.clear(handlerImageTarget);
                    return true;
                }
                return false;
            default:
                int i = message.what;
                if (i == 1) {
                    ((RecyclableResource) message.obj).recycle();
                } else {
                    z = false;
                }
                return z;
        }
    }
}
