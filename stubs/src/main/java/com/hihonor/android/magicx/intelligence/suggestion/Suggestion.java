// Stand-in for the vendor suggestion (assistant card) service. A plain device supports no feature.
package com.hihonor.android.magicx.intelligence.suggestion;

import android.content.Context;

import com.hihonor.android.magicx.intelligence.suggestion.api.FeedbackClient;
import com.hihonor.android.magicx.intelligence.suggestion.model.FeatureCheckReq;

public final class Suggestion {
    private static Suggestion instance;
    private final FeedbackClient feedbackClient = new FeedbackClient();

    public static synchronized Suggestion getInstance(Context context) {
        if (instance == null) instance = new Suggestion();
        return instance;
    }

    public boolean hasFeature(FeatureCheckReq req) {
        return false;
    }

    public FeedbackClient getFeedbackClient() {
        return feedbackClient;
    }
}
