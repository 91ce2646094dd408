/*
 * Four public int constants whose values are consecutive, each one greater than the one before.
 */
package com.yandex.passport.common;

public final class ResourceIds {

    public static final int ID_ONE = 2131951627;
    public static final int ID_TWO = 2131951628;
    public static final int ID_THREE = 2131951629;
    public static final int ID_FOUR = 2131951630;

}
