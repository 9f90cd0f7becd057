package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Client callback that the sync and file download services send their messages to.
 */
public interface DownloadCallback extends IInterface {
    void sendMessage(int msgId, Bundle params) throws RemoteException;
}
