// Stand-in for the map SDK class com.yandex.mapkit.traffic.TrafficLayer (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.traffic;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** The traffic layer of a map window: shown or not, and its listeners. */
public class TrafficLayer {
    private final com.yandex.mapkit.map.MapWindow mapWindow; private boolean visible;
    private final List<TrafficListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public TrafficLayer(com.yandex.mapkit.map.MapWindow mapWindow) { this.mapWindow = mapWindow; }
    public boolean isTrafficVisible() { return visible; }
    public void setTrafficVisible(boolean on) { visible = on; if (on) for (TrafficListener l : listeners) l.onTrafficLoading(); }
    public void addTrafficListener(TrafficListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeTrafficListener(TrafficListener l) { listeners.remove(l); }
}
