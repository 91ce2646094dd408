// Stand-in for the map SDK class com.yandex.mapkit.road_events.RoadEventMetadata (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.road_events;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class RoadEventMetadata implements java.io.Serializable {
    private String eventId; private List<EventTag> tags; private String description;
    public RoadEventMetadata() {}
    public RoadEventMetadata(String eventId, List<EventTag> tags, String description) { this.eventId = eventId; this.tags = tags; this.description = description; }
    public String getEventId() { return eventId; }
    public List<EventTag> getTags() { return tags; }
    public String getDescription() { return description; }
}
