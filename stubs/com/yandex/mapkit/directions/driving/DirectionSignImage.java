// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DirectionSignImage (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public enum DirectionSignImage { AIRPORT, BUS_STATION, FOOD, FUEL, HOSPITAL, PARKING, TRAIN_STATION, TOURISM, UNKNOWN }
