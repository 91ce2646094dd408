// Stand-in for the map SDK class com.yandex.mapkit.geometry.Point (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

public class Point implements java.io.Serializable {
    private double latitude;
    private double longitude;
    public Point() {}
    public Point(double latitude, double longitude) { this.latitude = latitude; this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    @Override public boolean equals(Object o) { return o instanceof Point && ((Point) o).latitude == latitude && ((Point) o).longitude == longitude; }
    @Override public int hashCode() { return Double.hashCode(latitude) * 31 + Double.hashCode(longitude); }
    @Override public String toString() { return "Point(" + latitude + ", " + longitude + ")"; }
}
