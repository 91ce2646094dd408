// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.UpcomingManoeuvre (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class UpcomingManoeuvre implements java.io.Serializable {
    private ManoeuvreAnnotation annotation;
    private com.yandex.mapkit.navigation.RoutePosition position;
    public UpcomingManoeuvre() {}
    public UpcomingManoeuvre(ManoeuvreAnnotation annotation, com.yandex.mapkit.navigation.RoutePosition position) {
        this.annotation = annotation;
        this.position = position;
    }
    public ManoeuvreAnnotation getAnnotation() { return annotation; }
    public com.yandex.mapkit.navigation.RoutePosition getPosition() { return position; }
}
