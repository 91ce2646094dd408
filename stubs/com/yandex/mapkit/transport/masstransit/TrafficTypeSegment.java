// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.TrafficTypeSegment (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class TrafficTypeSegment implements java.io.Serializable {
    private TrafficType trafficType;
    private com.yandex.mapkit.geometry.Subpolyline subpolyline;
    public TrafficTypeSegment() {}
    public TrafficTypeSegment(TrafficType trafficType, com.yandex.mapkit.geometry.Subpolyline subpolyline) {
        this.trafficType = trafficType;
        this.subpolyline = subpolyline;
    }
    public TrafficType getTrafficType() { return trafficType; }
    public com.yandex.mapkit.geometry.Subpolyline getSubpolyline() { return subpolyline; }
}
