// Stand-in for the map SDK class com.yandex.runtime.NativeObject (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A handle number standing for the native peer of an SDK object. */
public class NativeObject {
    private static final java.util.concurrent.atomic.AtomicLong NEXT = new java.util.concurrent.atomic.AtomicLong(1);
    private final long nativeObject = NEXT.getAndIncrement();
    public long getHandle() { return nativeObject; }
}
