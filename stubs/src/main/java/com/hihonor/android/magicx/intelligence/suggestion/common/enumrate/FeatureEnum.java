// Stand-in for the vendor suggestion features.
package com.hihonor.android.magicx.intelligence.suggestion.common.enumrate;

public enum FeatureEnum {
    FEEDBACK_EVENT("feedbackEvent");

    private final String value;

    FeatureEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
