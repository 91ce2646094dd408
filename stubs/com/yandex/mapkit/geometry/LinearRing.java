// Stand-in for the map SDK class com.yandex.mapkit.geometry.LinearRing (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

public class LinearRing implements java.io.Serializable {
    private List<Point> points;
    public LinearRing() { this(new ArrayList<>()); }
    public LinearRing(List<Point> points) { this.points = points; }
    public List<Point> getPoints() { return points; }
}
