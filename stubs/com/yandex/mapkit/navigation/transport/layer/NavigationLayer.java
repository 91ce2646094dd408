// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.layer.NavigationLayer (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.transport.layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Draws a transport navigation's routes; it keeps its route views and listeners. */
public class NavigationLayer {
    private final com.yandex.mapkit.map.MapWindow mapWindow; private final com.yandex.mapkit.navigation.transport.Navigation navigation; private final StyleProvider styleProvider;
    private final List<RouteView> routes = new ArrayList<>(); private boolean valid = true;
    private final List<com.yandex.mapkit.navigation.transport.layer.balloons.BalloonViewListener> balloonListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<RequestPointViewListener> requestPointListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<RouteViewListener> routeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public NavigationLayer(com.yandex.mapkit.map.MapWindow mapWindow, StyleProvider styleProvider, com.yandex.mapkit.navigation.transport.Navigation navigation) { this.mapWindow = mapWindow; this.styleProvider = styleProvider; this.navigation = navigation; }
    public com.yandex.mapkit.navigation.transport.Navigation getNavigation() { return navigation; }
    public List<RouteView> getRoutes() { return new ArrayList<>(routes); }
    public boolean isValid() { return valid; }
    public void removeFromMap() { valid = false; routes.clear(); }
    public void addBalloonViewListener(com.yandex.mapkit.navigation.transport.layer.balloons.BalloonViewListener l) { if (!balloonListeners.contains(l)) balloonListeners.add(l); }
    public void removeBalloonViewListener(com.yandex.mapkit.navigation.transport.layer.balloons.BalloonViewListener l) { balloonListeners.remove(l); }
    public void addRequestPointViewListener(RequestPointViewListener l) { if (!requestPointListeners.contains(l)) requestPointListeners.add(l); }
    public void removeRequestPointViewListener(RequestPointViewListener l) { requestPointListeners.remove(l); }
    public void addRouteListener(RouteViewListener l) { if (!routeListeners.contains(l)) routeListeners.add(l); }
    public void removeRouteListener(RouteViewListener l) { routeListeners.remove(l); }
}
