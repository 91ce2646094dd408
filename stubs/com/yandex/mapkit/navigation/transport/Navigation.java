// Stand-in for the map SDK class com.yandex.mapkit.navigation.transport.Navigation (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.transport;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Navigation for one transport type: its listeners and routes. */
public class Navigation {
    private final Type type;
    private final List<NavigationListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private List<com.yandex.mapkit.transport.masstransit.Route> routes = new ArrayList<>();
    public Navigation(Type type) { this.type = type; }
    public Type getType() { return type; }
    private final Guidance guidance = new Guidance();
    public Guidance getGuidance() { return guidance; }
    public void addListener(NavigationListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(NavigationListener l) { listeners.remove(l); }
    public List<com.yandex.mapkit.transport.masstransit.Route> getRoutes() { return routes; }
    /** Keeps the routes and tells the listeners they are built. */
    public void setRoutes(List<com.yandex.mapkit.transport.masstransit.Route> routes) { this.routes = routes; for (NavigationListener l : listeners) l.onRoutesBuilt(); }
    public void resetRoutes() { routes = new ArrayList<>(); for (NavigationListener l : listeners) l.onResetRoutes(); }
}
