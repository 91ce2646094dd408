// Stand-in for the map SDK class com.yandex.mapkit.map.Cluster (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Placemarks drawn as one; the appearance is the placemark shown for them. */
public class Cluster {
    private final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    private final List<ClusterTapListener> tapListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean valid = true;
    public Cluster(List<PlacemarkMapObject> placemarks, PlacemarkMapObject appearance) { this.placemarks = placemarks; this.appearance = appearance; }
    public List<PlacemarkMapObject> getPlacemarks() { return placemarks; }
    public int getSize() { return placemarks.size(); }
    public PlacemarkMapObject getAppearance() { return appearance; }
    public boolean isValid() { return valid; }
    void invalidate() { valid = false; }
    public void addClusterTapListener(ClusterTapListener listener) { tapListeners.add(listener); }
    public void removeClusterTapListener(ClusterTapListener listener) { tapListeners.remove(listener); }
    public boolean tap() { for (ClusterTapListener l : tapListeners) if (l.onClusterTap(this)) return true; return false; }
}
