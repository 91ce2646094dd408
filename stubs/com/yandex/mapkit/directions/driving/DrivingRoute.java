// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DrivingRoute (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A driving route: geometry, its parts and where the driver is on it; it keeps its conditions listeners. */
public class DrivingRoute {
    private final String routeId; private final com.yandex.mapkit.geometry.Polyline geometry; private final DrivingRouteMetadata metadata;
    private final List<com.yandex.mapkit.RequestPoint> requestPoints;
    private List<Event> events = new ArrayList<>(); private List<TollRoad> tollRoads = new ArrayList<>(); private List<com.yandex.mapkit.navigation.JamSegment> jamSegments = new ArrayList<>();
    private com.yandex.mapkit.geometry.PolylinePosition position = new com.yandex.mapkit.geometry.PolylinePosition(0, 0.0);
    /**
     * Listeners are held by strong reference here, and nothing in this stub ever calls
     * onConditionsUpdated or onConditionsOutdated. The SDK does not retain conditions listeners,
     * so callers must keep their own reference, and it notifies them when the route's traffic
     * conditions are updated or go out of date.
     */
    private final List<ConditionsListener> conditionsListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public DrivingRoute(String routeId, com.yandex.mapkit.geometry.Polyline geometry, DrivingRouteMetadata metadata, List<com.yandex.mapkit.RequestPoint> requestPoints) {
        this.routeId = routeId; this.geometry = geometry; this.metadata = metadata; this.requestPoints = requestPoints;
    }
    public String getRouteId() { return routeId; }
    public com.yandex.mapkit.geometry.Polyline getGeometry() { return geometry; }
    public DrivingRouteMetadata getMetadata() { return metadata; }
    public List<com.yandex.mapkit.RequestPoint> getRequestPoints() { return requestPoints; }
    public List<Event> getEvents() { return events; }
    public List<TollRoad> getTollRoads() { return tollRoads; }
    public List<com.yandex.mapkit.navigation.JamSegment> getJamSegments() { return jamSegments; }
    public void setJamSegments(List<com.yandex.mapkit.navigation.JamSegment> jamSegments) { this.jamSegments = jamSegments; }
    public com.yandex.mapkit.geometry.PolylinePosition getPosition() { return position; }
    public void setPosition(com.yandex.mapkit.geometry.PolylinePosition position) { this.position = position; }
    public com.yandex.mapkit.navigation.RoutePosition getRoutePosition() {
        Point p = geometry.getPoints().isEmpty() ? new Point() : geometry.getPoints().get(Math.min(position.getSegmentIndex(), geometry.getPoints().size() - 1));
        java.util.Map<String, com.yandex.mapkit.geometry.PolylinePosition> on = new java.util.HashMap<>();
        on.put(routeId, position);
        double left = com.yandex.mapkit.geometry.SubpolylineHelper.subpolylineLength(geometry,
                new com.yandex.mapkit.geometry.Subpolyline(position, new com.yandex.mapkit.geometry.PolylinePosition(Math.max(0, geometry.getPoints().size() - 2), 1.0)));
        return new com.yandex.mapkit.navigation.RoutePosition(p, 0.0, left, 0.0, on);
    }
    public void addConditionsListener(ConditionsListener listener) { if (!conditionsListeners.contains(listener)) conditionsListeners.add(listener); }
    public void removeConditionsListener(ConditionsListener listener) { conditionsListeners.remove(listener); }
    public List<ConditionsListener> getConditionsListeners() { return new ArrayList<>(conditionsListeners); }
}
