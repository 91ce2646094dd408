// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.Summary (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Summary implements java.io.Serializable {
    private Weight weight;
    private Flags flags;
    private String drivingArrivalPointId;
    public Summary() {}
    public Summary(Weight weight, Flags flags, String drivingArrivalPointId) {
        this.weight = weight;
        this.flags = flags;
        this.drivingArrivalPointId = drivingArrivalPointId;
    }
    public Weight getWeight() { return weight; }
    public Flags getFlags() { return flags; }
    public String getDrivingArrivalPointId() { return drivingArrivalPointId; }
}
