/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.cfg;

/**
 * How a video ad plays; the stand-in's ads have no video, so it keeps nothing.
 */
public final class VideoOption {

    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static final class Builder {

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
