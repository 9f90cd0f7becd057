// Stand-in for the account SDK: whether the account app supports a feature.
package com.hihonor.cloudservice.core.entity;

public enum SupportFeatureState {
    HNID_IS_SUPPORT, HNID_NOT_SUPPORT, HNID_NOT_INSTALLED
}
