// Stand-in for the object-storage SDK's transfer state callback.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
