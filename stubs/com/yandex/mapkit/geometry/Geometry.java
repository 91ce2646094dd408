// Stand-in for the map SDK class com.yandex.mapkit.geometry.Geometry (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

/** One of point, polyline, polygon, bounding box or circle. */
public class Geometry implements java.io.Serializable {
    private Point point; private Polyline polyline; private Polygon polygon; private BoundingBox boundingBox; private Circle circle;
    private Geometry() {}
    public static Geometry fromPoint(Point point) { Geometry g = new Geometry(); g.point = point; return g; }
    public static Geometry fromPolyline(Polyline polyline) { Geometry g = new Geometry(); g.polyline = polyline; return g; }
    public static Geometry fromPolygon(Polygon polygon) { Geometry g = new Geometry(); g.polygon = polygon; return g; }
    public static Geometry fromBoundingBox(BoundingBox box) { Geometry g = new Geometry(); g.boundingBox = box; return g; }
    public static Geometry fromCircle(Circle circle) { Geometry g = new Geometry(); g.circle = circle; return g; }
    public Point getPoint() { return point; }
    public Polyline getPolyline() { return polyline; }
    public Polygon getPolygon() { return polygon; }
    public BoundingBox getBoundingBox() { return boundingBox; }
    public Circle getCircle() { return circle; }
}
