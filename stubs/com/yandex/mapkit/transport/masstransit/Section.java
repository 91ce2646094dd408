// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Section (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Section implements java.io.Serializable {
    private SectionMetadata metadata;
    private com.yandex.mapkit.geometry.Subpolyline geometry;
    private List<RouteStop> stops;
    private List<com.yandex.mapkit.geometry.Subpolyline> rideLegs;
    public Section() {}
    public Section(SectionMetadata metadata, com.yandex.mapkit.geometry.Subpolyline geometry, List<RouteStop> stops, List<com.yandex.mapkit.geometry.Subpolyline> rideLegs) {
        this.metadata = metadata;
        this.geometry = geometry;
        this.stops = stops;
        this.rideLegs = rideLegs;
    }
    public SectionMetadata getMetadata() { return metadata; }
    public com.yandex.mapkit.geometry.Subpolyline getGeometry() { return geometry; }
    public List<RouteStop> getStops() { return stops; }
    public List<com.yandex.mapkit.geometry.Subpolyline> getRideLegs() { return rideLegs; }
}
