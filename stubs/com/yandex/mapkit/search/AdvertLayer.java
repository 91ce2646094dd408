// Stand-in for the map SDK class com.yandex.mapkit.search.AdvertLayer (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Ads along a route on a map window: it keeps the route, the position on it and the selection. */
public class AdvertLayer {
    private final String collectionId; private final com.yandex.mapkit.map.MapWindow mapWindow;
    private com.yandex.mapkit.geometry.Polyline route; private com.yandex.mapkit.geometry.PolylinePosition routePosition; private String selected;
    public AdvertLayer(String collectionId, com.yandex.mapkit.map.MapWindow mapWindow) { this.collectionId = collectionId; this.mapWindow = mapWindow; }
    public String getCollectionId() { return collectionId; }
    public void setRoute(com.yandex.mapkit.geometry.Polyline route) { this.route = route; }
    public com.yandex.mapkit.geometry.Polyline getRoute() { return route; }
    public void resetRoute() { route = null; routePosition = null; }
    public void setRoutePosition(com.yandex.mapkit.geometry.PolylinePosition position) { routePosition = position; }
    public com.yandex.mapkit.geometry.PolylinePosition getRoutePosition() { return routePosition; }
    public void select(String id) { selected = id; }
    public void clearSelection() { selected = null; }
    public String getSelected() { return selected; }
}
