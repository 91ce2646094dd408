// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.DrivingRouteMetadata (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class DrivingRouteMetadata implements java.io.Serializable {
    private Weight weight; private Flags flags; private String description;
    public DrivingRouteMetadata() { this(new Weight(), new Flags(), null); }
    public DrivingRouteMetadata(Weight weight, Flags flags, String description) { this.weight = weight; this.flags = flags; this.description = description; }
    public Weight getWeight() { return weight; }
    public Flags getFlags() { return flags; }
    public String getDescription() { return description; }
}
