// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.UpcomingManoeuvre (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.transport;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class UpcomingManoeuvre implements java.io.Serializable {
    private com.yandex.mapkit.geometry.PolylinePosition position;
    private ManoeuvreDetails details;
    public UpcomingManoeuvre() {}
    public UpcomingManoeuvre(com.yandex.mapkit.geometry.PolylinePosition position, ManoeuvreDetails details) {
        this.position = position;
        this.details = details;
    }
    public com.yandex.mapkit.geometry.PolylinePosition getPosition() { return position; }
    public ManoeuvreDetails getDetails() { return details; }
}
