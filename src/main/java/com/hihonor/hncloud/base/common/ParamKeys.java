package com.hihonor.hncloud.base.common;

/**
 * Parameter names of analytics events.
 */
public final class ParamKeys {
    public static final class Key {
        public static final String LOCATION = "location";
    }
}
