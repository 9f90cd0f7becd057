// Stand-in for the object-storage SDK's transfer states.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, CANCELED, COMPLETED, FAILED
}
