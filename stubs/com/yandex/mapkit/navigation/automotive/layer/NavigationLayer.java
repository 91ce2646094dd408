// Stand-in for the map SDK class com.yandex.mapkit.navigation.automotive.layer.NavigationLayer (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.navigation.automotive.layer;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Draws a navigation's routes on a map window; it keeps its routes, selection, settings and listeners. */
public class NavigationLayer {
    private final com.yandex.mapkit.map.MapWindow mapWindow; private final com.yandex.mapkit.navigation.automotive.Navigation navigation;
    /**
     * Both providers are only stored and never read here, while the SDK's layer draws its routes
     * and road events with them.
     */
    private final Object roadEventsStyleProvider; private final Object styleProvider;
    private final List<RouteView> routes = new ArrayList<>(); private RouteView selected;
    private boolean visible = true; private boolean mode2D; private boolean showRequestPoints = true; private String selectedRoadEvent; private boolean valid = true;
    private final java.util.Map<com.yandex.mapkit.road_events.EventTag, Boolean> roadEventsOnRoute = new java.util.EnumMap<>(com.yandex.mapkit.road_events.EventTag.class);
    private final List<BalloonViewListener> balloonListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<RequestPointListener> requestPointListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private int styleRefreshes;
    private final com.yandex.mapkit.navigation.guidance_camera.Camera camera = new com.yandex.mapkit.navigation.guidance_camera.Camera();
    NavigationLayer(com.yandex.mapkit.map.MapWindow mapWindow, Object roadEventsStyleProvider, Object styleProvider, com.yandex.mapkit.navigation.automotive.Navigation navigation) {
        this.mapWindow = mapWindow; this.roadEventsStyleProvider = roadEventsStyleProvider; this.styleProvider = styleProvider; this.navigation = navigation;
    }
    public com.yandex.mapkit.navigation.automotive.Navigation getNavigation() { return navigation; }
    public com.yandex.mapkit.navigation.guidance_camera.Camera getCamera() { return camera; }
    public List<RouteView> getRoutes() { return new ArrayList<>(routes); }
    /** Adds a route view, as a built route would, and tells the balloon listeners. */
    public RouteView addRoute(com.yandex.mapkit.directions.driving.DrivingRoute route) {
        RouteView v = new RouteView(route); routes.add(v);
        for (BalloonViewListener l : balloonListeners) l.onBalloonViewsChanged(v);
        return v;
    }
    public RouteView selectedRoute() { return selected; }
    public void selectRoute(RouteView route) { selected = route; }
    public void selectRoadEvent(String eventId) { selectedRoadEvent = eventId; }
    public void deselectRoadEvent() { selectedRoadEvent = null; }
    public String getSelectedRoadEvent() { return selectedRoadEvent; }
    public void set2DMode(boolean enabled) { mode2D = enabled; }
    public boolean is2DMode() { return mode2D; }
    public boolean isIsVisible() { return visible; }
    public void setIsVisible(boolean visible) { this.visible = visible; }
    public void setShowRequestPoints(boolean show) { showRequestPoints = show; }
    public boolean getShowRequestPoints() { return showRequestPoints; }
    public void setRoadEventVisibleOnRoute(com.yandex.mapkit.road_events.EventTag tag, boolean on) { roadEventsOnRoute.put(tag, on); }
    public Boolean isRoadEventVisibleOnRoute(com.yandex.mapkit.road_events.EventTag tag) { return roadEventsOnRoute.get(tag); }
    /**
     * Only counts calls; the SDK's layer redraws with its current styles instead.
     */
    public void refreshStyle() { styleRefreshes++; }
    public int getStyleRefreshes() { return styleRefreshes; }
    /**
     * Only marks this stub invalid and drops its routes and selection; the SDK's layer also takes
     * its drawings off the map.
     */
    public void removeFromMap() { valid = false; routes.clear(); selected = null; }
    public boolean isValid() { return valid; }
    public void addBalloonViewListener(BalloonViewListener l) { if (!balloonListeners.contains(l)) balloonListeners.add(l); }
    public void removeBalloonViewListener(BalloonViewListener l) { balloonListeners.remove(l); }
    public void addRequestPointListener(RequestPointListener l) { if (!requestPointListeners.contains(l)) requestPointListeners.add(l); }
    public void removeRequestPointListener(RequestPointListener l) { requestPointListeners.remove(l); }
}
