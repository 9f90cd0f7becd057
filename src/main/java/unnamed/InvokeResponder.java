package unnamed;

import android.os.RemoteException;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;

/** Answers an orb call through the caller's callback with a reply buffer of the call's protocol. */
public final class InvokeResponder {
    public final AidlCallbackProxy callback;
    public int protocol;

    public InvokeResponder(AidlCallbackProxy callback) {
        this.callback = callback;
    }

    public final void sendBuffer() {
        if (callback == null) {
            return;
        }
        try {
            callback.sendData(new DataBuffer(null, protocol));
        } catch (RemoteException e) {
            CloudAppUtils.logError("InvokeResponder", "sendBuffer: " + e.getMessage());
        }
    }
}
