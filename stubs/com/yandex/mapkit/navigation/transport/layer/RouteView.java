// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.layer.RouteView (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.transport.layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class RouteView {
    private final com.yandex.mapkit.transport.masstransit.Route route;
    private final List<com.yandex.mapkit.navigation.transport.layer.balloons.BalloonView> balloons = new ArrayList<>();
    public RouteView(com.yandex.mapkit.transport.masstransit.Route route) { this.route = route; }
    public com.yandex.mapkit.transport.masstransit.Route getRoute() { return route; }
    public List<com.yandex.mapkit.navigation.transport.layer.balloons.BalloonView> getBalloons() { return balloons; }
}
