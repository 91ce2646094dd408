// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.TrafficType (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public enum TrafficType { REGULAR, BICYCLE, PEDESTRIAN, SCOOTER, HIGHWAY, AUTO_ROAD }
