// Stand-in for the map SDK class com.yandex.mapkit.road_events.EventTag (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.road_events;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public enum EventTag { OTHER, FEEDBACK, CHAT, LOCAL_CHAT, DRAWBRIDGE, CLOSED, RECONSTRUCTION, ACCIDENT, TRAFFIC_ALERT, DANGER, SCHOOL, OVERTAKING_DANGER, PEDESTRIAN_DANGER, CROSS_ROAD_DANGER, POLICE, LANE_CONTROL, ROAD_MARKING_CONTROL, CROSS_ROAD_CONTROL, NO_STOPPING_CONTROL, MOBILE_CONTROL, SPEED_CONTROL }
