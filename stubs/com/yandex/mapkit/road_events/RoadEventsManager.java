// Stand-in for the map SDK class com.yandex.mapkit.road_events.RoadEventsManager (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.road_events;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Road events reported by users; the stand-in keeps what is added. */
public class RoadEventsManager {
    private final List<RoadEventMetadata> events = new ArrayList<>();
    public void addEvent(RoadEventMetadata event) { events.add(event); }
    public List<RoadEventMetadata> getEvents() { return events; }
}
