// Stand-in for the IAP SDK task success listener.
package com.hihonor.iap.sdk.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
