// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.RouteStopMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class RouteStopMetadata implements java.io.Serializable {
    private Stop stop;
    private Stop stopExit;
    private Point exitPoint;
    public RouteStopMetadata() {}
    public RouteStopMetadata(Stop stop, Stop stopExit, Point exitPoint) {
        this.stop = stop;
        this.stopExit = stopExit;
        this.exitPoint = exitPoint;
    }
    public Stop getStop() { return stop; }
    public Stop getStopExit() { return stopExit; }
    public Point getExitPoint() { return exitPoint; }
}
