// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.layer.RouteView (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive.layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class RouteView {
    private final com.yandex.mapkit.directions.driving.DrivingRoute route;
    private final List<BalloonView> balloonViews = new ArrayList<>();
    public RouteView(com.yandex.mapkit.directions.driving.DrivingRoute route) { this.route = route; }
    public com.yandex.mapkit.directions.driving.DrivingRoute getRoute() { return route; }
    public List<BalloonView> getBalloonViews() { return balloonViews; }
    public boolean isValid() { return true; }
}
