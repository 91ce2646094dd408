// Stand-in for the map SDK class com.yandex.mapkit.search.Properties (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Properties implements java.io.Serializable {
    private List<com.yandex.runtime.KeyValuePair> items;
    public Properties() {}
    public Properties(List<com.yandex.runtime.KeyValuePair> items) {
        this.items = items;
    }
    public List<com.yandex.runtime.KeyValuePair> getItems() { return items; }
}
