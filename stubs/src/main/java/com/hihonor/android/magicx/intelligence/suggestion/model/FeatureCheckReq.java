// Stand-in for the vendor suggestion feature query.
package com.hihonor.android.magicx.intelligence.suggestion.model;

public class FeatureCheckReq {
    private String featureName, packageName;

    public void setFeatureName(String v) { featureName = v; }

    public void setPackageName(String v) { packageName = v; }
}
