// Stand-in for the map SDK class com.yandex.mapkit.search.Entrance (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Entrance implements java.io.Serializable {
    private String name;
    private Point point;
    private com.yandex.mapkit.geometry.Direction direction;
    public Entrance() {}
    public Entrance(String name, Point point, com.yandex.mapkit.geometry.Direction direction) {
        this.name = name;
        this.point = point;
        this.direction = direction;
    }
    public String getName() { return name; }
    public Point getPoint() { return point; }
    public com.yandex.mapkit.geometry.Direction getDirection() { return direction; }
}
