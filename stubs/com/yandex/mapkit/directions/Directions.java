// Stand-in for the map SDK class com.yandex.mapkit.directions.Directions (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Directions {
    public com.yandex.mapkit.directions.driving.DrivingRouter createDrivingRouter(com.yandex.mapkit.directions.driving.DrivingRouterType type) { return new com.yandex.mapkit.directions.driving.DrivingRouter(type); }
    public com.yandex.mapkit.directions.carparks.CarparksLayer createCarparksLayer(com.yandex.mapkit.map.MapWindow mapWindow) { return new com.yandex.mapkit.directions.carparks.CarparksLayer(mapWindow); }
}
