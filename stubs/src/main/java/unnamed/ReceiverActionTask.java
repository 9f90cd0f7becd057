// Stand-in for the analytics SDK's broadcast-action task; the stand-in SDK sends nothing.
package unnamed;

import android.content.Intent;

public final class ReceiverActionTask implements Runnable {
    public ReceiverActionTask(Object monitor, Intent intent, String action) { }

    @Override
    public void run() { }
}
