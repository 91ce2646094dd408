// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.RestrictedEntry (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class RestrictedEntry implements java.io.Serializable {
    private com.yandex.mapkit.geometry.PolylinePosition position;
    public RestrictedEntry() {}
    public RestrictedEntry(com.yandex.mapkit.geometry.PolylinePosition position) {
        this.position = position;
    }
    public com.yandex.mapkit.geometry.PolylinePosition getPosition() { return position; }
}
