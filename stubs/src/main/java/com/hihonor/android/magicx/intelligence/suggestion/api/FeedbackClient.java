// Stand-in for the vendor suggestion feedback client: without the service nothing is accepted.
package com.hihonor.android.magicx.intelligence.suggestion.api;

import com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback;
import com.hihonor.android.magicx.intelligence.suggestion.model.EventFeedbackReq;

public class FeedbackClient {
    public boolean feedbackEvent(EventFeedbackReq req, FeedbackCallback callback) {
        return false;
    }
}
