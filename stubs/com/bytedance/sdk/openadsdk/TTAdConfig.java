/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served: it starts, and never
 * serves an ad; loading a splash ad ends in onSplashLoadFail.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
