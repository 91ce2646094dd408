// Stand-in for the map SDK class com.yandex.mapkit.geometry.Circle (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.geometry;

import java.util.List;
import java.util.ArrayList;

public class Circle implements java.io.Serializable {
    private Point center;
    private float radius;
    public Circle() { this(new Point(), 0f); }
    public Circle(Point center, float radius) { this.center = center; this.radius = radius; }
    public Point getCenter() { return center; }
    public float getRadius() { return radius; }
}
