/*
 * Assigned in a static block, so layoutId is not a compile-time constant and other classes read it
 * at run time.
 */
package com.yandex.passport.sloth.ui;

public final class ResourceIds {
    public static final int layoutId;

    static {
        layoutId = 2131233501;
    }
}
