// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.Event (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class Event implements java.io.Serializable {
    private com.yandex.mapkit.geometry.PolylinePosition polylinePosition; private String eventId; private String descriptionText; private List<String> tags; private Point location; private Float speedLimit;
    public Event() {}
    public Event(com.yandex.mapkit.geometry.PolylinePosition polylinePosition, String eventId, String descriptionText, List<String> tags, Point location, Float speedLimit) {
        this.polylinePosition = polylinePosition; this.eventId = eventId; this.descriptionText = descriptionText; this.tags = tags; this.location = location; this.speedLimit = speedLimit;
    }
    public com.yandex.mapkit.geometry.PolylinePosition getPolylinePosition() { return polylinePosition; }
    public String getEventId() { return eventId; }
    public String getDescriptionText() { return descriptionText; }
    public List<String> getTags() { return tags; }
    public Point getLocation() { return location; }
    public Float getSpeedLimit() { return speedLimit; }
}
