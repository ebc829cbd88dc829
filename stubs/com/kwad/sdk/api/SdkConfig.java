/*
 * Stand-in for the KS ad network SDK, not the real SDK: only the members the module calls.
 */
package com.kwad.sdk.api;

/**
 * The stand-in shows no notification and has no debug mode: the builder keeps nothing.
 */
public final class SdkConfig {

    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
