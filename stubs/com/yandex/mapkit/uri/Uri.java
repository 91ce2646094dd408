// Stand-in for the map SDK class com.yandex.mapkit.uri.Uri (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.uri;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Uri implements java.io.Serializable {
    private String value;
    public Uri() {}
    public Uri(String value) {
        this.value = value;
    }
    public String getValue() { return value; }
}
