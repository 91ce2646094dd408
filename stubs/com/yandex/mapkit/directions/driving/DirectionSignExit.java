// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DirectionSignExit (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class DirectionSignExit implements java.io.Serializable {
    private String name;
    private DirectionSignStyle style;
    public DirectionSignExit() {}
    public DirectionSignExit(String name, DirectionSignStyle style) {
        this.name = name;
        this.style = style;
    }
    public String getName() { return name; }
    public DirectionSignStyle getStyle() { return style; }
}
