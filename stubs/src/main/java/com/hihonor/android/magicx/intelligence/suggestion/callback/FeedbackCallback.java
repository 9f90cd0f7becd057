// Stand-in for the vendor suggestion feedback callback.
package com.hihonor.android.magicx.intelligence.suggestion.callback;

public interface FeedbackCallback {
    void onResult(int code);
}
