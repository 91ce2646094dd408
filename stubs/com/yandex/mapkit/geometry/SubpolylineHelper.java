// Stand-in for the map SDK class com.yandex.mapkit.geometry.SubpolylineHelper (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

/** Lengths along a polyline, on a sphere. */
public final class SubpolylineHelper {
    private SubpolylineHelper() {}
    static double distance(Point a, Point b) {
        double r = 6371000.0, la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dla = la2 - la1, dlo = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
    private static double at(List<Point> pts, PolylinePosition p) {
        double len = 0;
        for (int i = 0; i < p.getSegmentIndex() && i + 1 < pts.size(); i++) len += distance(pts.get(i), pts.get(i + 1));
        int i = p.getSegmentIndex();
        if (i + 1 < pts.size()) len += distance(pts.get(i), pts.get(i + 1)) * p.getSegmentPosition();
        return len;
    }
    public static double subpolylineLength(Polyline polyline, Subpolyline sub) {
        return at(polyline.getPoints(), sub.getEnd()) - at(polyline.getPoints(), sub.getBegin());
    }
}
