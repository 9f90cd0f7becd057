// Stand-in for the object-storage SDK's service settings.
package com.tencent.cos.xml;

import java.util.concurrent.Executor;

public class CosXmlServiceConfig {
    final String region, hostFormat;
    final boolean https;
    final Executor executor;

    private CosXmlServiceConfig(Builder b) {
        region = b.region;
        hostFormat = b.hostFormat;
        https = b.https;
        executor = b.executor;
    }

    public static class Builder {
        private String region, hostFormat;
        private boolean https;
        private Executor executor;

        public Builder setRegion(String v) { region = v; return this; }
        public Builder setHostFormat(String v) { hostFormat = v; return this; }
        public Builder isHttps(boolean v) { https = v; return this; }
        /**
         * Ignores its argument, while the SDK turns on debug logging when it is true.
         */
        public Builder setDebuggable(boolean v) { return this; }
        public Builder setExecutor(Executor v) { executor = v; return this; }
        public Builder setTransferThreadControl(boolean v) { return this; }
        public CosXmlServiceConfig builder() { return new CosXmlServiceConfig(this); }
    }
}
