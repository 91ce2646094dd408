// Stand-in for the map SDK class com.yandex.mapkit.styling.roadevents.RoadEventsLayerDefaultStyleProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.styling.roadevents;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class RoadEventsLayerDefaultStyleProvider implements com.yandex.mapkit.road_events_layer.RoadEventsLayerStyleProvider {
    private final android.content.Context context;
    public RoadEventsLayerDefaultStyleProvider(android.content.Context context) { this.context = context; }
}
