// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.WayPoint (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class WayPoint implements java.io.Serializable {
    private Point position;
    private Point selectedArrivalPoint;
    private Point selectedDeparturePoint;
    private String context;
    public WayPoint() {}
    public WayPoint(Point position, Point selectedArrivalPoint, Point selectedDeparturePoint, String context) {
        this.position = position;
        this.selectedArrivalPoint = selectedArrivalPoint;
        this.selectedDeparturePoint = selectedDeparturePoint;
        this.context = context;
    }
    public Point getPosition() { return position; }
    public Point getSelectedArrivalPoint() { return selectedArrivalPoint; }
    public Point getSelectedDeparturePoint() { return selectedDeparturePoint; }
    public String getContext() { return context; }
}
