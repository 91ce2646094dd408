// Stand-in for the map SDK class com.yandex.mapkit.directions.driving.RouteHelper (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.directions.driving;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Colours a route line: jams become stroke colour indices per segment, with the jam style as palette. */
public final class RouteHelper {
    private RouteHelper() {}
    private static final java.util.Map<com.yandex.mapkit.map.PolylineMapObject, ManeuverStyle> MANEUVERS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    public static void addJams(com.yandex.mapkit.map.PolylineMapObject polyline, DrivingRoute route) {
        List<Integer> colors = new ArrayList<>();
        for (com.yandex.mapkit.navigation.JamSegment s : route.getJamSegments()) colors.add(s.getJamType().ordinal());
        polyline.setStrokeColors(colors);
    }
    public static void applyJamStyle(com.yandex.mapkit.map.PolylineMapObject polyline, JamStyle style) {
        for (JamTypeColor c : style.getColors()) polyline.setPaletteColor(c.getJamType().ordinal(), c.getJamColor());
    }
    public static void addManeuvers(com.yandex.mapkit.map.PolylineMapObject polyline, DrivingRoute route) { MANEUVERS.putIfAbsent(polyline, new ManeuverStyle()); }
    public static void applyManeuverStyle(com.yandex.mapkit.map.PolylineMapObject polyline, ManeuverStyle style) { MANEUVERS.put(polyline, style); }
    public static ManeuverStyle getManeuverStyle(com.yandex.mapkit.map.PolylineMapObject polyline) { return MANEUVERS.get(polyline); }
}
