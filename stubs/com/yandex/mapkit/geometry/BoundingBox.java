// Stand-in for the map SDK class com.yandex.mapkit.geometry.BoundingBox (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

public class BoundingBox implements java.io.Serializable {
    private Point southWest;
    private Point northEast;
    public BoundingBox() { this(new Point(), new Point()); }
    public BoundingBox(Point southWest, Point northEast) { this.southWest = southWest; this.northEast = northEast; }
    public Point getSouthWest() { return southWest; }
    public Point getNorthEast() { return northEast; }
}
