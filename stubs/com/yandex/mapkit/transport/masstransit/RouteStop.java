// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.RouteStop (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class RouteStop implements java.io.Serializable {
    private RouteStopMetadata metadata;
    private Point position;
    public RouteStop() {}
    public RouteStop(RouteStopMetadata metadata, Point position) {
        this.metadata = metadata;
        this.position = position;
    }
    public RouteStopMetadata getMetadata() { return metadata; }
    public Point getPosition() { return position; }
}
