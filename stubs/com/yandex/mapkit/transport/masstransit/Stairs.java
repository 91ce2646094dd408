// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Stairs (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Stairs implements java.io.Serializable {
    private StairsDirection direction;
    private boolean hasRamp;
    public Stairs() {}
    public Stairs(StairsDirection direction, boolean hasRamp) {
        this.direction = direction;
        this.hasRamp = hasRamp;
    }
    public StairsDirection getDirection() { return direction; }
    public boolean getHasRamp() { return hasRamp; }
}
