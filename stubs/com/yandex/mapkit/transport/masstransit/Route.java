// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Route (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** A transit or walking route: geometry, sections and metadata. */
public class Route {
    private final com.yandex.mapkit.geometry.Polyline geometry; private final RouteMetadata metadata; private final List<Section> sections;
    private final com.yandex.mapkit.uri.UriObjectMetadata uriMetadata;
    public Route(com.yandex.mapkit.geometry.Polyline geometry, RouteMetadata metadata, List<Section> sections, com.yandex.mapkit.uri.UriObjectMetadata uriMetadata) {
        this.geometry = geometry; this.metadata = metadata; this.sections = sections; this.uriMetadata = uriMetadata;
    }
    public com.yandex.mapkit.geometry.Polyline getGeometry() { return geometry; }
    public RouteMetadata getMetadata() { return metadata; }
    public List<Section> getSections() { return sections; }
    public com.yandex.mapkit.uri.UriObjectMetadata getUriMetadata() { return uriMetadata; }
    public List<WayPoint> getWayPoints() { return metadata.getWayPoints(); }
    /** Length in meters along the route geometry between two positions. */
    public double distanceBetweenPolylinePositions(com.yandex.mapkit.geometry.PolylinePosition from, com.yandex.mapkit.geometry.PolylinePosition to) {
        return com.yandex.mapkit.geometry.SubpolylineHelper.subpolylineLength(geometry, new com.yandex.mapkit.geometry.Subpolyline(from, to));
    }
}
