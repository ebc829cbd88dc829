/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.nativ;

/**
 * A feed ad's size in dp; the stand-in's feed views take the size their layout gives them.
 */
public final class ADSize {

    public ADSize(int width, int height) {
    }
}
