// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.RouteManoeuvre (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.transport;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class RouteManoeuvre implements java.io.Serializable {
    private com.yandex.mapkit.transport.masstransit.Action action;
    public RouteManoeuvre() {}
    public RouteManoeuvre(com.yandex.mapkit.transport.masstransit.Action action) {
        this.action = action;
    }
    public com.yandex.mapkit.transport.masstransit.Action getAction() { return action; }
}
