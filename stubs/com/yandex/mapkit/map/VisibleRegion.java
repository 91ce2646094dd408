// Stand-in for the map SDK class com.yandex.mapkit.map.VisibleRegion (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class VisibleRegion implements java.io.Serializable {
    private Point topLeft; private Point topRight; private Point bottomLeft; private Point bottomRight;
    public VisibleRegion() {}
    public VisibleRegion(Point topLeft, Point topRight, Point bottomLeft, Point bottomRight) { this.topLeft = topLeft; this.topRight = topRight; this.bottomLeft = bottomLeft; this.bottomRight = bottomRight; }
    public Point getTopLeft() { return topLeft; }
    public Point getTopRight() { return topRight; }
    public Point getBottomLeft() { return bottomLeft; }
    public Point getBottomRight() { return bottomRight; }
}
