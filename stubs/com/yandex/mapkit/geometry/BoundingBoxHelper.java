// Stand-in for the map SDK class com.yandex.mapkit.geometry.BoundingBoxHelper (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

/** Bounds computed from the points handed in. */
public final class BoundingBoxHelper {
    private BoundingBoxHelper() {}
    private static BoundingBox of(List<Point> pts) {
        double s = 90, w = 180, n = -90, e = -180;
        for (Point p : pts) {
            s = Math.min(s, p.getLatitude()); n = Math.max(n, p.getLatitude());
            w = Math.min(w, p.getLongitude()); e = Math.max(e, p.getLongitude());
        }
        return new BoundingBox(new Point(s, w), new Point(n, e));
    }
    public static BoundingBox getBounds(Polyline polyline) { return of(polyline.getPoints()); }
    public static BoundingBox getBounds(LinearRing ring) { return of(ring.getPoints()); }
    public static BoundingBox getBounds(Polygon polygon) { return of(polygon.getOuterRing().getPoints()); }
    public static BoundingBox getBounds(Point point) { return new BoundingBox(point, point); }
    public static BoundingBox getBounds(BoundingBox first, BoundingBox second) {
        List<Point> pts = new ArrayList<>();
        pts.add(first.getSouthWest()); pts.add(first.getNorthEast()); pts.add(second.getSouthWest()); pts.add(second.getNorthEast());
        return of(pts);
    }
    public static BoundingBox getBounds(Geometry geometry) {
        if (geometry.getPolyline() != null) return getBounds(geometry.getPolyline());
        if (geometry.getPolygon() != null) return getBounds(geometry.getPolygon());
        if (geometry.getBoundingBox() != null) return geometry.getBoundingBox();
        if (geometry.getCircle() != null) return getBounds(geometry.getCircle().getCenter());
        return getBounds(geometry.getPoint());
    }
}
