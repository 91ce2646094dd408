// Stand-in for the map SDK class com.yandex.mapkit.geometry.geo.Projections (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry.geo;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public final class Projections {
    private Projections() {}
    private static final Projection WGS84_MERCATOR = new Projection() {};
    public static Projection getWgs84Mercator() { return WGS84_MERCATOR; }
}
