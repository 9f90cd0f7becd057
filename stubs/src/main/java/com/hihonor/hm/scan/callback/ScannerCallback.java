// Stand-in for the Honor hm scan library's ScannerCallback (served by no registry).
package com.hihonor.hm.scan.callback;

public interface ScannerCallback {
    void onScanResult(String result);

    void onScanError(int errorCode, String message);

    void onScanCanceled();
}
