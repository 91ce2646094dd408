// Stand-in for the map SDK class com.yandex.mapkit.search.Snippet (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public enum Snippet {
    NONE(0), PHOTOS(1), BUSINESS_RATING1X(2), ROUTE_POINT(128), MASSTRANSIT(256);
    public final int value;
    Snippet(int value) { this.value = value; }
}
