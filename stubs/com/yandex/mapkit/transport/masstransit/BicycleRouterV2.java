// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.BicycleRouterV2 (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class BicycleRouterV2 {
    public Session requestRoutes(List<com.yandex.mapkit.RequestPoint> points, TimeOptions timeOptions, RouteOptions routeOptions, Session.RouteListener listener) { return new Session(listener); }
}
