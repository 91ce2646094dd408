// Stand-in for the map SDK class com.yandex.mapkit.road_events_layer.RoadEventsLayerStyleProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.road_events_layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Styles the road events drawn on a layer. */
public interface RoadEventsLayerStyleProvider {}
