// Stand-in for the map SDK class com.yandex.runtime.any.Collection (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.any;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Items kept by their class. */
public class Collection implements java.io.Serializable {
    private final java.util.Map<Class<?>, Object> items = new java.util.LinkedHashMap<>();
    public <T> T getItem(Class<T> cls) { return cls.cast(items.get(cls)); }
    public void putItem(Object item) { items.put(item.getClass(), item); }
}
