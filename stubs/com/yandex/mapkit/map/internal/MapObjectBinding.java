// Stand-in for the map SDK class com.yandex.mapkit.map.internal.MapObjectBinding (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map.internal;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Binds a map object to its native peer. */
public abstract class MapObjectBinding {
    private final com.yandex.runtime.NativeObject nativeObject = new com.yandex.runtime.NativeObject();
}
