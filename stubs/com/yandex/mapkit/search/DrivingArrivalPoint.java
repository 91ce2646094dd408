// Stand-in for the map SDK class com.yandex.mapkit.search.DrivingArrivalPoint (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * Holds a driving arrival point's seven fields exactly as passed to the constructor and returns
 * them unchanged; the no-argument constructor leaves every field null.
 */
public class DrivingArrivalPoint implements java.io.Serializable {
    private String id;
    private Point anchor;
    private com.yandex.mapkit.geometry.Geometry geometry;
    private com.yandex.mapkit.LocalizedValue walkingTime;
    private String description;
    private List<String> tags;
    private ParkingAttributes parkingAttributes;
    public DrivingArrivalPoint() {}
    public DrivingArrivalPoint(String id, Point anchor, com.yandex.mapkit.geometry.Geometry geometry, com.yandex.mapkit.LocalizedValue walkingTime, String description, List<String> tags, ParkingAttributes parkingAttributes) {
        this.id = id;
        this.anchor = anchor;
        this.geometry = geometry;
        this.walkingTime = walkingTime;
        this.description = description;
        this.tags = tags;
        this.parkingAttributes = parkingAttributes;
    }
    public String getId() { return id; }
    public Point getAnchor() { return anchor; }
    public com.yandex.mapkit.geometry.Geometry getGeometry() { return geometry; }
    public com.yandex.mapkit.LocalizedValue getWalkingTime() { return walkingTime; }
    public String getDescription() { return description; }
    public List<String> getTags() { return tags; }
    public ParkingAttributes getParkingAttributes() { return parkingAttributes; }
}
