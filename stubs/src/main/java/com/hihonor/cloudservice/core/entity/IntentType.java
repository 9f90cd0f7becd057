// Stand-in for the account SDK's account-app pages, each with the feature it needs.
package com.hihonor.cloudservice.core.entity;

public enum IntentType {
    REAL_NAME_VERIFY("realNameVerify", FeatureType.REAL_NAME_VERIFY);

    private final String type;
    private final FeatureType featureType;

    IntentType(String type, FeatureType featureType) {
        this.type = type;
        this.featureType = featureType;
    }

    public String getType() { return type; }

    public FeatureType getFeatureType() { return featureType; }
}
