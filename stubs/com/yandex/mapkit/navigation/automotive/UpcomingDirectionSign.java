// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.UpcomingDirectionSign (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.navigation.automotive;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class UpcomingDirectionSign implements java.io.Serializable {
    private com.yandex.mapkit.directions.driving.DirectionSign directionSign;
    private com.yandex.mapkit.navigation.RoutePosition position;
    public UpcomingDirectionSign() {}
    public UpcomingDirectionSign(com.yandex.mapkit.directions.driving.DirectionSign directionSign, com.yandex.mapkit.navigation.RoutePosition position) {
        this.directionSign = directionSign;
        this.position = position;
    }
    public com.yandex.mapkit.directions.driving.DirectionSign getDirectionSign() { return directionSign; }
    public com.yandex.mapkit.navigation.RoutePosition getPosition() { return position; }
}
