// Stand-in for the map SDK class com.yandex.mapkit.navigation.RoutePosition (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A place on a route: the point, heading and what remains to the finish. */
public class RoutePosition {
    private final Point point; private final double heading; private final double distanceToFinish; private final double timeToFinish;
    private final java.util.Map<String, com.yandex.mapkit.geometry.PolylinePosition> positionsOnRoutes;
    public RoutePosition(Point point, double heading, double distanceToFinish, double timeToFinish, java.util.Map<String, com.yandex.mapkit.geometry.PolylinePosition> positionsOnRoutes) {
        this.point = point; this.heading = heading; this.distanceToFinish = distanceToFinish; this.timeToFinish = timeToFinish; this.positionsOnRoutes = positionsOnRoutes;
    }
    public Point getPoint() { return point; }
    public double heading() { return heading; }
    public double distanceToFinish() { return distanceToFinish; }
    public double timeToFinish() { return timeToFinish; }
    public com.yandex.mapkit.geometry.PolylinePosition positionOnRoute(String routeId) { return positionsOnRoutes.get(routeId); }
}
