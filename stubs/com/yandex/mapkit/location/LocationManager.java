// Stand-in for the map SDK class com.yandex.mapkit.location.LocationManager (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Keeps its subscribers; it has no device, so only a location handed to {@link #deliver} reaches them. */
public class LocationManager {
    protected final java.util.Map<LocationListener, SubscriptionSettings> listeners = new java.util.concurrent.ConcurrentHashMap<>();
    private Location lastLocation;
    private boolean suspended;
    public void subscribeForLocationUpdates(SubscriptionSettings settings, LocationListener listener) { listeners.put(listener, settings); }
    public void requestSingleUpdate(LocationListener listener) { if (lastLocation != null) listener.onLocationUpdated(lastLocation); }
    public void unsubscribe(LocationListener listener) { listeners.remove(listener); }
    public void suspend() { suspended = true; }
    public void resume() { suspended = false; }
    public boolean isSuspended() { return suspended; }
    public Location getLastLocation() { return lastLocation; }
    protected void deliver(Location location) {
        lastLocation = location;
        if (suspended) return;
        for (LocationListener l : listeners.keySet()) l.onLocationUpdated(location);
    }
}
