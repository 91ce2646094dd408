// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DrivingRouter (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class DrivingRouter {
    private final DrivingRouterType type;
    public DrivingRouter(DrivingRouterType type) { this.type = type; }
    public DrivingRouterType getType() { return type; }
    public DrivingSession requestRoutes(List<com.yandex.mapkit.RequestPoint> points, DrivingOptions drivingOptions, VehicleOptions vehicleOptions, DrivingSession.DrivingRouteListener listener) {
        return new DrivingSession(listener);
    }
}
