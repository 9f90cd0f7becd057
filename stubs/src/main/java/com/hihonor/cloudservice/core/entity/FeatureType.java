// Stand-in for the account SDK's optional account-app features.
package com.hihonor.cloudservice.core.entity;

public enum FeatureType {
    REAL_NAME_VERIFY, COLLABORATIVE_LOGIN_LOW_LOGIN_LEVEL
}
