// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DirectionSignItem (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class DirectionSignItem implements java.io.Serializable {
    private DirectionSignToponym toponym;
    private DirectionSignRoad road;
    private DirectionSignExit exit;
    private DirectionSignIcon icon;
    public DirectionSignItem() {}
    public DirectionSignItem(DirectionSignToponym toponym, DirectionSignRoad road, DirectionSignExit exit, DirectionSignIcon icon) {
        this.toponym = toponym;
        this.road = road;
        this.exit = exit;
        this.icon = icon;
    }
    public DirectionSignToponym getToponym() { return toponym; }
    public DirectionSignRoad getRoad() { return road; }
    public DirectionSignExit getExit() { return exit; }
    public DirectionSignIcon getIcon() { return icon; }
}
