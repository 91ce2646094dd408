// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Landmark (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public enum Landmark { UNKNOWN, AT_TRAFFIC_LIGHTS, AT_PEDESTRIAN_CROSSING, TO_STAIRS, TO_UNDERPASS, TO_OVERPASS, TO_SQUARE, TO_BRIDGE, TO_TUNNEL }
