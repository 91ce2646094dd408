// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.RouteMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class RouteMetadata implements java.io.Serializable {
    private Weight weight;
    private RouteSettings settings;
    private TravelEstimation estimation;
    private List<WayPoint> wayPoints;
    private String routeId;
    private Flags flags;
    public RouteMetadata() {}
    public RouteMetadata(Weight weight, RouteSettings settings, TravelEstimation estimation, List<WayPoint> wayPoints, String routeId, Flags flags) {
        this.weight = weight;
        this.settings = settings;
        this.estimation = estimation;
        this.wayPoints = wayPoints;
        this.routeId = routeId;
        this.flags = flags;
    }
    public Weight getWeight() { return weight; }
    public RouteSettings getSettings() { return settings; }
    public TravelEstimation getEstimation() { return estimation; }
    public List<WayPoint> getWayPoints() { return wayPoints; }
    public String getRouteId() { return routeId; }
    public Flags getFlags() { return flags; }
}
