/*
 * Stand-in for the WN ad SDK's config, not the real SDK: only the members the module calls.
 * The stand-in serves no ads of its own, so the builder keeps the context alone.
 */
package com.pelridex.sdk;

import android.content.Context;

public final class WNAdConfig {
    final Context context;

    private WNAdConfig(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private Context context;

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder supportMultiProcess(boolean multiProcess) {
            return this;
        }

        public WNAdConfig build() {
            return new WNAdConfig(context);
        }
    }
}
