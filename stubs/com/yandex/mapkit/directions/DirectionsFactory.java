// Stand-in for the map SDK class com.yandex.mapkit.directions.DirectionsFactory (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public final class DirectionsFactory {
    private DirectionsFactory() {}
    private static final Directions INSTANCE = new Directions();
    public static Directions getInstance() { return INSTANCE; }
}
