// Stand-in for the map SDK class com.yandex.mapkit.traffic.TrafficLevel (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.traffic;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class TrafficLevel implements java.io.Serializable {
    private TrafficColor color; private int level;
    public TrafficLevel() {}
    public TrafficLevel(TrafficColor color, int level) { this.color = color; this.level = level; }
    public TrafficColor getColor() { return color; }
    public int getLevel() { return level; }
}
