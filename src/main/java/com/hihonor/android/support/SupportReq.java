/*
 * Holds the settings as public fields; the Builder fills one request object through chained
 * setters, and build returns it.
 */
package com.hihonor.android.support;

import com.hihonor.android.support.callback.JumpCallback;

/** What the host app passes to SupportSDK.init. */
public final class SupportReq {
    /**
     * Fields not set through the Builder stay null, and because the fields are public they can
     * also be changed after build.
     */
    public String appCode, appKey, logPath, yoChannelCode, countryCode, languageCode, defaultLanguageCode, supportServerUrl;
    public JumpCallback jumpCallback;

    public static final class Builder {
        private final SupportReq req = new SupportReq();

        public Builder setAppCode(String v) { req.appCode = v; return this; }
        public Builder setAppKey(String v) { req.appKey = v; return this; }
        public Builder setLogPath(String v) { req.logPath = v; return this; }
        public Builder setYoChannelCode(String v) { req.yoChannelCode = v; return this; }
        public Builder setCountryCode(String v) { req.countryCode = v; return this; }
        public Builder setLanguageCode(String v) { req.languageCode = v; return this; }
        public Builder setDefaultLanguageCode(String v) { req.defaultLanguageCode = v; return this; }
        public Builder setSupportServerUrl(String v) { req.supportServerUrl = v; return this; }
        public Builder setJumpCallback(JumpCallback v) { req.jumpCallback = v; return this; }
        /**
         * Each call returns the same instance rather than a copy, so setters called after build
         * still change a request already handed out.
         */
        public SupportReq build() { return req; }
    }
}
