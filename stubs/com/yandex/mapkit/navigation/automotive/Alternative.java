// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.Alternative (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Alternative implements java.io.Serializable {
    private com.yandex.mapkit.directions.driving.DrivingRoute alternative;
    private com.yandex.mapkit.navigation.RoutePosition forkPositionOnAlternative;
    private com.yandex.mapkit.navigation.RoutePosition forkPositionOnCurrentRoute;
    public Alternative() {}
    public Alternative(com.yandex.mapkit.directions.driving.DrivingRoute alternative, com.yandex.mapkit.navigation.RoutePosition forkPositionOnAlternative, com.yandex.mapkit.navigation.RoutePosition forkPositionOnCurrentRoute) {
        this.alternative = alternative;
        this.forkPositionOnAlternative = forkPositionOnAlternative;
        this.forkPositionOnCurrentRoute = forkPositionOnCurrentRoute;
    }
    public com.yandex.mapkit.directions.driving.DrivingRoute getAlternative() { return alternative; }
    public com.yandex.mapkit.navigation.RoutePosition getForkPositionOnAlternative() { return forkPositionOnAlternative; }
    public com.yandex.mapkit.navigation.RoutePosition getForkPositionOnCurrentRoute() { return forkPositionOnCurrentRoute; }
}
