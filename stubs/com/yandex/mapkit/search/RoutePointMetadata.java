// Stand-in for the map SDK class com.yandex.mapkit.search.RoutePointMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class RoutePointMetadata implements java.io.Serializable {
    private String routePointContext;
    private List<Entrance> entrances;
    private List<DrivingArrivalPoint> drivingArrivalPoints;
    public RoutePointMetadata() {}
    public RoutePointMetadata(String routePointContext, List<Entrance> entrances, List<DrivingArrivalPoint> drivingArrivalPoints) {
        this.routePointContext = routePointContext;
        this.entrances = entrances;
        this.drivingArrivalPoints = drivingArrivalPoints;
    }
    public String getRoutePointContext() { return routePointContext; }
    public List<Entrance> getEntrances() { return entrances; }
    public List<DrivingArrivalPoint> getDrivingArrivalPoints() { return drivingArrivalPoints; }
}
