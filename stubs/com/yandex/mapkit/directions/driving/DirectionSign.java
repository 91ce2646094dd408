// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DirectionSign (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class DirectionSign implements java.io.Serializable {
    private com.yandex.mapkit.geometry.PolylinePosition position;
    private DirectionSignDirection direction;
    private List<DirectionSignItem> items;
    public DirectionSign() {}
    public DirectionSign(com.yandex.mapkit.geometry.PolylinePosition position, DirectionSignDirection direction, List<DirectionSignItem> items) {
        this.position = position;
        this.direction = direction;
        this.items = items;
    }
    public com.yandex.mapkit.geometry.PolylinePosition getPosition() { return position; }
    public DirectionSignDirection getDirection() { return direction; }
    public List<DirectionSignItem> getItems() { return items; }
}
