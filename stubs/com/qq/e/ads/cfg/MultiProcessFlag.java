/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.cfg;

/**
 * The stand-in runs in one process whatever the flag says.
 */
public final class MultiProcessFlag {

    public static void setMultiProcess(boolean multiProcess) {
    }
}
